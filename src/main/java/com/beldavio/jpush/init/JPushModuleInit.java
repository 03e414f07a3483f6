/*
 * Wires push messaging into the app's staged module setup, where only the after-authorization
 * stage does any work. That stage starts the push SDK with debug output off, reads a device
 * identifier and stores it under the "deviceId" key of the shared key-value store. The other three
 * stages do nothing and return false.
 */
package com.beldavio.jpush.init;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.beldavio.base.base.BaseApplication;
import com.orhanobut.logger.Logger;

import unnamed.KvStore;
import unnamed.ModuleInitializer;

public class JPushModuleInit implements ModuleInitializer {

    @Override
    public boolean onInitAhead(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        //关闭debug模式
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);

        String udid = JPushInterface.getUdid(application);

        // If the first read gives null or empty, the identifier is read once more, and that second
        // result is stored without any further check.
        if (TextUtils.isEmpty(udid)){
            udid = JPushInterface.getUdid(application);
        }
        KvStore.getInstance().getKv().encode("deviceId", udid);

        // Both lines log at error level, one with the registration id and one with the stored
        // identifier.
        Logger.e("onInitAfterAuthorization: JPush模块初始化完成" + "jPushId=" + JPushInterface.getRegistrationID(application));
        Logger.e("onInitAfterAuthorization: JPush模块初始化完成" + udid);

        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }
}
