package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UserInfo;

/**
 * 登录服务接口
 * 提供登录状态查询、用户信息获取、登出等功能
 */
public interface ILoginService extends IProvider {

    /**
     * 检查用户是否已登录
     * 
     * @return true=已登录, false=未登录
     */
    boolean isLoggedIn();

    /**
     * 检查用户登录状态，未登录时自动跳转到登录页
     * 
     * @param autoRedirect 是否自动跳转登录页
     * @return true=已登录, false=未登录
     */
    boolean checkLoginState(boolean autoRedirect);

    /**
     * 获取当前登录用户信息
     * 
     * @return 用户信息
     */
    UserInfo getUserInfo();

    /**
     * 获取当前用户ID
     */
    String getUserId();

    /**
     * 获取用户token
     */
    String getToken();

    /**
     * 刷新用户token
     */
    void refreshToken();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 通知登录成功
     */
    void onLoginSuccess();

    /**
     * 通知登录过期
     */
    void onLoginExpired();

    /**
     * 设置自动登录
     * 
     * @param autoLogin true=自动登录, false=手动登录
     */
    void setAutoLogin(boolean autoLogin);

    /**
     * 清除登录会话
     */
    void clearSession();

    /** 服务注册键 */
    String LOGIN_SERVICE_KEY = "login_service";
}
