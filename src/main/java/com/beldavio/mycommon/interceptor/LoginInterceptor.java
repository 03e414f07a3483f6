/*
 * Gates ARouter navigation on the doctor's audit status. process compares the target path with two
 * fixed lists of RouterActivityPath constants: splash and login first, then a set of account,
 * qualification and settings pages, and lets those through at once. Any other path passes only
 * when the status stored under "DoctorExamineStatus" equals 2. Otherwise navigation is
 * interrupted, and a posted task asks the QualificationsService provider to show the prompt that
 * matches that status.
 */
package com.beldavio.mycommon.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beldavio.mycommon.router.RouterActivityPath;
import com.beldavio.mycommon.router.RouterProviderPath;
import com.beldavio.mycommon.service.QualificationsService;
import com.orhanobut.logger.Logger;

import unnamed.KvStore;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ThreadPool;

/**
 * The annotation registers this class with ARouter, so it runs during routed navigation without
 * being called from app code.
 */
@Interceptor(name = "登录状态拦截器",priority = 1)
public class LoginInterceptor implements IInterceptor {
    /**
     * Only logs; the interceptor keeps no state between calls.
     */
    @Override
    public void init(Context context) {
        Logger.e("登录拦截器被初始化了init");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        //放行SplashActivity和LoginActivity
        Logger.e("拦截器生效LoginInterceptor"+postcard.getPath());

        // Splash and login are let through before any status is read, so they stay reachable
        // whatever status is stored.
        if (postcard.getPath().equals(RouterActivityPath.Main.PAGER_SPASH)||postcard.getPath().equals(RouterActivityPath.Login.PAGER_LOGIN)){
            callback.onContinue(postcard);
        }else if (postcard.getPath().equals(RouterActivityPath.Main.PAGER_MAIN)||
                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_SETTING)||
                        postcard.getPath().equals(RouterActivityPath.Login.PAGER_PRACTICECERTIFICATION)||
                                postcard.getPath().equals(RouterActivityPath.Login.PAGER_CHOOSEIDENTITY)||
                                postcard.getPath().equals(RouterActivityPath.Login.PAGER_PSYCHOLOGISTQUALIFICATION)||
                                postcard.getPath().equals(RouterActivityPath.Web.PAGER_WEB)||
                                postcard.getPath().equals(RouterActivityPath.Login.PAGER_HOSPITAL_SEARCH)||
                                postcard.getPath().equals(RouterActivityPath.Login.PAGER_DEPARTMENT_SEARCH)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_ABOUTUS)||
                                postcard.getPath().equals(RouterActivityPath.Main.PAGER_LOW_BATTERY)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_TEST_SETTING)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_ACCOUNT_SECURITY)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_ACCOUNT_LOGOUT_CODE)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_MODIFYPHONE)||
                                postcard.getPath().equals(RouterActivityPath.Mine.PAGER_MODIFYPHONECODE)||
                                postcard.getPath().equals(RouterActivityPath.Login.PAGER_PICTUREVIEW)||
                                postcard.getPath().equals(RouterActivityPath.Patient.PAGER_SEARCHPATIENT)
                ){
            // These pages open whatever the status. For example, "/mine/SettingActivity" continues
            // even when the stored status is 0.
            callback.onContinue(postcard);
        }else {
            //需要在这里做一个拦截处理,根据操作结果做一个判断-审核通过才能放行

            int status = KvStore.getInstance().getStore().decodeInt("DoctorExamineStatus");
            // Example: status 1 with target "/home/InvitePatientActivity" takes the else branch.
            // Navigation is interrupted and the posted task later shows the in-review toast.
            if (status == 2)//审核通过
                callback.onContinue(postcard);
            else {
                //审核没通过的话,弹窗
                ThreadPool.init();
                // The prompt is posted rather than run here, so process does not wait for it;
                // onInterrupt below is called right after posting.
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("审核状态未通过:"+status);
                        // Looking up a provider does not re-enter this interceptor, since ARouter
                        // routes providers without running interceptors.
                        QualificationsService qualificationsService=
                                (QualificationsService)ARouter.getInstance()
                                        .build(RouterProviderPath.QualificationsService.PAGER_QUALIFICATIONS)
                                        .navigation();
                        // Turns the status into a dialog, a toast or nothing, as
                        // QualificationsServiceImpl defines.
                        qualificationsService.handleAuditStatus(status);
                    }
                });
                //做一个拦截处理
                callback.onInterrupt(new RuntimeException("审核状态未通过"));
            }
        }
    }
}
