package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设备服务接口
 * 提供设备相关信息：设备ID、设备型号、屏幕信息、系统版本等
 */
public interface IDeviceService extends IProvider {

    /**
     * 获取设备唯一标识
     */
    String getDeviceId();

    /**
     * 获取设备品牌
     */
    String getBrand();

    /**
     * 获取设备型号
     */
    String getDeviceModel();

    /**
     * 获取操作系统版本
     */
    String getOsVersion();

    /**
     * 获取屏幕宽度（像素）
     */
    int getScreenWidth();

    /**
     * 获取屏幕高度（像素）
     */
    int getScreenHeight();

    /**
     * 获取状态栏高度
     */
    int getStatusBarHeight();

    /**
     * 判断设备是否为平板
     */
    boolean isTablet();

    /**
     * 判断设备是否已Root
     */
    boolean isRooted();

    /**
     * 判断当前网络是否可用
     */
    boolean isNetworkAvailable();

    /** 服务注册键 */
    String DEVICE_NAME_KEY = "device_name";
}
