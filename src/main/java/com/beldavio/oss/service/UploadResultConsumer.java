/*
 * Receives the single upload result on the main thread, closes the loading dialog and turns the
 * string back into a call on the caller's callback.
 */
package com.beldavio.oss.service;

import android.app.Dialog;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import unnamed.DialogUtils;

public class UploadResultConsumer implements Consumer<String> {
    public final OssUploadRunnable runnable;
    public final Dialog dialog;

    public UploadResultConsumer(OssUploadRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void accept(String url) {
        Logger.e("返回结果=" + url);
        DialogUtils.dismiss(dialog);
        // A null or empty string means failure, as with the empty string from
        // UploadCallbackEmitter.onFailure, and yields onFailure with the original path. Any other
        // string is passed on as the URL.
        boolean isSuccess = !TextUtils.isEmpty(url);
        if (!isSuccess && runnable.callback != null) {
            runnable.callback.onFailure(runnable.filePath, "fail");
        }
        if (runnable.callback != null && isSuccess) {
            runnable.callback.onSuccess(url);
        }
    }
}
