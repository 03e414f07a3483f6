/*
 * Implements the qualification provider that ARouter resolves at "/Qualifications/Qualifications".
 * queryCertificationInfo sends one request and passes the raw string result, or null on error, to
 * the callback. handleAuditStatus turns an audit status into UI. Statuses 0 and 3 show a confirm
 * dialog whose confirm button opens the audit page with that status, status 1 shows a toast, and
 * any other status shows nothing. LoginInterceptor calls it when it blocks a page.
 */
package com.beldavio.mycommon.service;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.mycommon.router.RouterProviderPath;

import unnamed.AppManager;
import unnamed.ApiException;
import unnamed.AppRouterHelper;
import unnamed.CertificationCallback;
import unnamed.ConfirmDialog;
import unnamed.HttpCallback;
import unnamed.HttpManager;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * The path must match the RouterProviderPath constant exactly, because LoginInterceptor looks this
 * class up by it.
 */
@Route(path = RouterProviderPath.QualificationsService.PAGER_QUALIFICATIONS)
public class QualificationsServiceImpl implements QualificationsService {

    @Override
    public void queryCertificationInfo(CertificationCallback callback) {
        // On failure the error is shown as for any request and the callback gets null.
        HttpManager.request(
                        "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/doctorCertificationInfoQuery")
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * The current activity is cast to FragmentActivity for the dialog, so cases 0 and 3 expect the
     * top activity to be one; any other type throws ClassCastException.
     */
    @Override
    public void handleAuditStatus(int status) {
        // Statuses outside 0 to 3 match no case and show nothing.
        switch (status) {
            case 0:
                //先完善资质
                new ConfirmDialog.ConfirmDialogBuilder((FragmentActivity) AppManager.getInstance().getCurrentActivity())
                        .setColor(BaseApplication.getAppContext().getResources().getColor(R.color.theme_color_3F6FFF))
                        .setMessage("您的资质还未完善，请先完善资质")
                        .setConfirmText("去完善")
                        .setCancelText("取消")
                        .setListener(confirmed -> {
                            // Cancel does nothing more; confirm passes the same status, 0 here, to
                            // openAudit.
                            if (confirmed) {
                                AppRouterHelper.INSTANCE.openAudit(status);
                            }
                        })
                        .show();
                break;
            case 1://1-待审核
                ToastUtils.show(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.mycommon_status_in_review_tip));
                break;
            // Approved needs no prompt, and LoginInterceptor never calls this with 2, because it
            // lets that navigation through.
            case 2://2-审核通过
                break;
            case 3:
                //3审核不通过,跳转修改认证信息界面
                new ConfirmDialog.ConfirmDialogBuilder((FragmentActivity) AppManager.getInstance().getCurrentActivity())
                        .setColor(BaseApplication.getAppContext().getResources().getColor(R.color.theme_color_3F6FFF))
                        .setMessage("您的资质被驳回，请修改后重新提交审核")
                        .setConfirmText("去修改")
                        .setCancelText("取消")
                        .setListener(confirmed -> {
                            if (confirmed) {
                                // Passes 3, so openAudit receives the rejected status.
                                AppRouterHelper.INSTANCE.openAudit(status);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * No setup is needed; ARouter calls init once when it first creates the provider.
     */
    @Override
    public void init(Context context) {

    }
}
