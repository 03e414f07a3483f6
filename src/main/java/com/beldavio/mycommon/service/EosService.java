package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

/**
 * Provider looked up by the EOS path; connect must be called before startCall.
 */
public interface EosService extends IProvider {
    boolean isConnected();

    void connect(String token, UploadCallback callback);

    void startCall(String account, String userName, String userPic, String sessionId, String destAccount, String tabContent);
}
