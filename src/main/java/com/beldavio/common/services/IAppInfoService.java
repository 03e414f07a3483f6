package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App信息服务接口
 * 提供App相关信息
 */
public interface IAppInfoService extends IProvider {

    /**
     * 获取应用名称
     */
    String getAppName();

    /**
     * 获取应用版本名（versionName）
     */
    String getAppVersion();

    /**
     * 获取应用渠道标识
     */
    String getAppChannel();

    /**
     * 是否为调试版本
     */
    boolean isDebugBuild();

    /** 服务注册键 */
    String APP_INFO_SERVICE_KEY = "app_info_service";
}
