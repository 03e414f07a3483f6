/*
 * Provider contract with a setup call that takes credentials, endpoint and bucket, and a connect
 * call that uploads a file path and reports through UploadCallback.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

public interface ObsService extends IProvider {
    boolean isConnected();

    void connect(String filePath, UploadCallback callback);

    void startCall(String accessKey, String secretKey, String endpoint, String resourceUrl, String bucketName, String defaultDir);
}
