/*
 * Implements EosService as a thin pass-through to the OssManager singleton, registered for router
 * lookup under the @Route path. startCall hands credentials, endpoint, service URL, bucket and
 * region to init; connect passes a file path and callback to upload; isConnected is true only
 * while getClient is non-null; init does nothing.
 */
package com.beldavio.eos.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.service.EosService;

import unnamed.OssManager;
import unnamed.UploadCallback;

@Route(path = "/eosservice/Eos")
public class EosServiceImpl implements EosService {

    @Override
    public void connect(String filePath, UploadCallback callback) {
        OssManager.getInstance().upload(filePath, callback);
    }

    @Override
    public boolean isConnected() {
        return (OssManager.getInstance().getClient() != null);
    }

    @Override
    public void startCall(String keyId, String keySecret, String endPoint, String serviceUrl, String bucketName, String region) {
        OssManager.getInstance().init(keyId, keySecret, endPoint, serviceUrl, bucketName, region);
    }

    @Override
    public void init(Context context) {

    }
}
