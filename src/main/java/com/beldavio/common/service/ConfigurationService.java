package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description ConfigurationService
 * 配置项
 */
public interface ConfigurationService extends IProvider {
    /**
     * 获取配置项中的值
     */
    String getConfigValue();
}
