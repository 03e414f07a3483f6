package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

/**
 * Provider looked up by the EOS path; startCall sets up the client that connect uploads a file through.
 */
public interface EosService extends IProvider {
    boolean isConnected();

    void connect(String filePath, UploadCallback callback);

    void startCall(String keyId, String keySecret, String endPoint, String serviceUrl, String bucketName, String region);
}
