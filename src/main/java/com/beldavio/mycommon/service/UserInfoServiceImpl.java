/*
 * Sends a GET for the doctor info and, on success, calls saveInfo on a non-null entity before
 * passing it to the callback. init is empty, so getUserInfo needs no setup first. Only onSuccess
 * is overridden here.
 */
package com.beldavio.mycommon.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;
import com.beldavio.mycommon.router.RouterProviderPath;

import unnamed.Http;
import unnamed.HttpCallback;
import unnamed.UserInfoCallback;

/**
 * 取医生信息并存到本地，再回调（只处理成功）
 */
@Route(path = RouterProviderPath.DoctorInfoService.PAGER_USERINFOSERVICE)
public class UserInfoServiceImpl implements UserInfoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void getUserInfo(UserInfoCallback callback) {
        Http.get("/sample-api/sample-doctor/doctor/getDoctorInfo")
                .execute(new HttpCallback<DoctorInfomationEntity>() {
                    @Override
                    public void onSuccess(DoctorInfomationEntity entity) {
                        if (entity != null) {
                            entity.saveInfo();
                        }
                        // Also reached with a null entity, so the callback must accept null.
                        callback.onResult(entity);
                    }
                });
    }
}
