/*
 * Exposes the shared ObsClientManager singleton as a routed service. startCall passes credentials,
 * endpoint, resource URL, bucket and default directory to the manager. isConnected checks whether
 * the manager now holds a client, and connect hands a file path and callback to the manager's
 * upload.
 */
package com.beldavio.obs.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.service.ObsService;

import unnamed.ObsClientManager;
import unnamed.UploadCallback;

/**
 * Registered under this path so the router can look the implementation up by path rather than by
 * class.
 */
@Route(path = "/obsservice/Obs")
public class ObsServiceImpl implements ObsService {
    @Override
    public void connect(String filePath,UploadCallback callback) {
        ObsClientManager.getInstance().upload(filePath,callback);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isConnected() {
        // Counts as connected when the manager's client reference is non-null; no network check is
        // made here.
        return ObsClientManager.getInstance().getClient() != null;
    }

    @Override
    public void startCall(String accessKey, String secretKey, String endpoint, String resourceUrl, String bucketName, String defaultDir) {
        ObsClientManager.getInstance().connect(accessKey,secretKey,endpoint,resourceUrl,bucketName,defaultDir);
    }
}
