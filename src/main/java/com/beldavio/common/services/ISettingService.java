/*
 * Provider interface for a setting that reports its type as one of the TYPE constants and accepts
 * a string value. It also declares a key string constant.
 */
package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description: 设置相关服务
 * <p>
 */
public interface ISettingService extends IProvider {
    String SETTINGS_SERVICE_KEY = "settings_service";

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;

    /** 获取设置选项的类型 */
    int getSettingType();

    /** 设置选项的值 */
    void setSettingValue(String value);
}
