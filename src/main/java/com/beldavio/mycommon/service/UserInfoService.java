/*
 * Provider contract with one asynchronous call that reports user info to UserInfoCallback.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UserInfoCallback;

public interface UserInfoService extends IProvider {
    void getUserInfo(UserInfoCallback callback);
}
