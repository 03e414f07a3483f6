/*
 * Routed upload service with two routes for files. pickAndUpload and uploadList post files under
 * the multipart field "files" to a batch upload endpoint through HttpClient, with an optional
 * loading dialog, and report through the caller's callback. upload instead waits 600 ms and hands
 * an OssUploadRunnable the job of sending the file through the shared OssClientManager, via
 * uploadFrom and uploadToOss. pickAndUpload and upload check the file before sending, while
 * uploadList sends the paths it is given as they are.
 */
package com.beldavio.oss.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.entity.FileUploadDTO;
import com.beldavio.mycommon.service.OssService;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ApiException;
import unnamed.UploadListCallback;
import unnamed.LoadingDialog;
import unnamed.OssClientManager;
import unnamed.ProgressListener;
import unnamed.UploadCallback;
import unnamed.UploadRequest;

@Route(path = "/ossservice/Oss")
public class OssServiceImpl implements OssService {

    /**
     * init, clear and release have empty bodies, so no setup or teardown happens here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void pickAndUpload(FragmentActivity activity, String filePath, UploadCallback callback, boolean isShowLoading) {
        final File file = new File(filePath);
        if (!file.exists() || file.length() <= 0) {
            Logger.e("文件不存在");
            if (callback != null) {
                callback.onFailure(filePath, "fail");
            }
            return;
        } else {
            Logger.e("filePath=" + filePath);
            // The dialog is built in every case, so both result handlers can pass it to
            // DialogUtils.dismiss whether or not it was shown.
            final Dialog dialog = new LoadingDialog.Builder(activity).create();
            if (isShowLoading) {
                dialog.show();
            }
            UploadRequest uploadRequest = HttpClient.post("/sampleapp-yyxq-api//sampleapp-yyxq-comp/batchUploadImages");
            ProgressListener listener = new ProgressListener() {
                @Override
                public void onProgress(long currentBytes, long totalBytes, boolean done) {
                    //上传进度回调,可以根据这些数据刷新上度条
                    long progress = currentBytes * 100 / totalBytes;
                }
            };
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(filePath));
            uploadRequest.addFiles("files", fileList, listener);
            // The reply is parsed as a list of FileUploadDTO. On error the dialog is closed and
            // the caller gets onFailure with the same path.
            uploadRequest.execute(new JsonCallback<List<FileUploadDTO>>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    DialogUtils.dismiss(dialog);
                    if (callback != null) {
                        callback.onFailure(filePath, "fail");
                    }
                }

                @Override
                public void onSuccess(List<FileUploadDTO> fileNows) {
                    //支持批量上传 但是目前返回数据区第一个成员
                    Logger.e("上传返回地址=" + new Gson().toJson(fileNows));
                    DialogUtils.dismiss(dialog);
                    // A null or empty reply list leads to no callback at all, neither success nor
                    // failure.
                    if (callback != null && fileNows != null && fileNows.size()>0) {
                        callback.onSuccess(fileNows.get(0).getOriginUrl());
                    }
                }
            });
        }
    }

    // lets the upload source class reach the private uploadToOss
    public static void uploadFrom(OssServiceImpl service, String filePath, UploadCallback callback) {
        service.uploadToOss(filePath, callback);
    }

    /**
     * Sends the file straight through the shared OssClientManager. Since the method is private, it
     * is reached from outside this class only through uploadFrom, which UploadEmitterSource calls
     * when its Observable is subscribed.
     */
    private void uploadToOss(String filePath, final UploadCallback onOSSCallback) {
        OssClientManager.getInstance().upload(filePath, onOSSCallback);
    }

    @Override
    public void upload(String filePath, final UploadCallback callback, final boolean isShowLoading) {
        File file = new File(filePath);
        if (!file.exists() || file.length() <= 0) {
            Logger.e("文件不存在");
            if (callback != null) {
                callback.onFailure(filePath, "fail");
            }
        } else {
            Logger.e("filePath=" + filePath);
            // The upload starts 600 ms later on this thread's Handler, so this method must run on
            // a thread with a Looper.
            new Handler().postDelayed(new OssUploadRunnable(this, isShowLoading, filePath, callback), 600);
        }
    }

    @Override
    public void uploadList(List<String> filePaths, UploadListCallback callback, boolean isShowLoading) {
        final Dialog dialog = new LoadingDialog.Builder((FragmentActivity) AppManager.getInstance().getTopActivity()).create();
        if (isShowLoading) {
            dialog.show();
        }
        UploadRequest uploadRequest = HttpClient.post("/sampleapp-yyxq-api//sampleapp-yyxq-comp/batchUploadImages");
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                //上传进度回调,可以根据这些数据刷新上度条
                long progress = currentBytes * 100 / totalBytes;
            }
        };
        List<File> fileList=new ArrayList<>();
        // Files are added in the order of filePaths, so the request carries them in the caller's
        // order.
        for (String string:filePaths) {
            File file=new File(string);
            fileList.add(file);
        }
        uploadRequest.addFiles("files", fileList, listener);
        uploadRequest.execute(new JsonCallback<List<FileUploadDTO>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                DialogUtils.dismiss(dialog);
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(List<FileUploadDTO> fileUploadDTOS) {
                DialogUtils.dismiss(dialog);
                Logger.e("上传返回地址=" + new Gson().toJson(fileUploadDTOS));
                if (callback != null) {
                    callback.onSuccess(fileUploadDTOS);
                }
            }
        });
    }

    @Override
    public void clear() {

    }

    @Override
    public void release() {

    }
}
