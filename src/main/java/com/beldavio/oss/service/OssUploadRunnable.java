/*
 * Deferred body of OssServiceImpl.upload. When run, it checks that the shared OSS client is ready,
 * shows the optional dialog, then subscribes to an Observable whose source starts the upload. The
 * single result arrives on the main thread at UploadResultConsumer. The public fields carry the
 * caller's arguments to those helper classes, which read them back through their runnable
 * reference.
 */
package com.beldavio.oss.service;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import unnamed.AppManager;
import unnamed.LoadingDialog;
import unnamed.OssClientManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UploadCallback;
import io.reactivex.Observable;

public class OssUploadRunnable implements Runnable {
    public final OssServiceImpl service;
    public final boolean showLoading;
    public final String filePath;
    public final UploadCallback callback;

    public OssUploadRunnable(OssServiceImpl service, boolean showLoading, String filePath, UploadCallback callback) {
        this.service = service;
        this.showLoading = showLoading;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        //防止OSSClient为空
        if (OssClientManager.getInstance().isClientReady()) {
            final Dialog dialog = new LoadingDialog.Builder((FragmentActivity) AppManager.getInstance().getTopActivity()).create();
            if (showLoading) {
                dialog.show();
            }
            Observable.create(new UploadEmitterSource(this)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UploadResultConsumer(this, dialog));
        } else {
            Logger.e("getOssClient为空");
        }
    }
}
