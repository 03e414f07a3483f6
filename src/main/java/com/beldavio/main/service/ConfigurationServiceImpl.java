/*
 * Provides a ConfigurationService under the FileProvider route path. init ignores its Context, and
 * getConfigValue returns the same constant string on every call.
 */
package com.beldavio.main.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.service.ConfigurationService;

/**
 * <pre>
 *   ConfigurationService 获取配置信息
 * </pre>
 */
@Route(path = "/service/FileProvider")
public class ConfigurationServiceImpl implements ConfigurationService {

    @Override
    public void init(Context context) {
    }

    @Override   // 获取Key
    public String getConfigValue() {
        return "com.beldavio.depression.fileprovider";
    }
}
