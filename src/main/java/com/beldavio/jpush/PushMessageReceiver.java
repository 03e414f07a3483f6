/*
 * Receives push callbacks from the JPush SDK. onMessage rebroadcasts a custom message body inside
 * the app. onNotifyMessageArrived saves a numeric status from the notification extras and queues a
 * home refresh event. onNotifyMessageOpened, when an Authorization value is stored, closes every
 * activity and starts the main activity. onRegister saves the device and registration ids, then
 * broadcasts. Most other callbacks only defer to the superclass or build a local string.
 * Exceptions in the two notification handlers are caught and dropped.
 */
package com.beldavio.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.beldavio.common.event.HomePagerRefreshEvent;
import com.beldavio.jpush.entity.PushExtrasEntity;
import com.google.gson.Gson;

import unnamed.AppEventBus;
import unnamed.AppManager;
import unnamed.AppRouterHelper;
import unnamed.JsonUtils;
import unnamed.KvStore;
import unnamed.ThreadPool;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        final String logs = "[onCommandResult] " + cmdMessage;
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        final String logs = "[onConnected] " + isConnected;
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        final String logs = "[onMessage] " + customMessage;
        // Rebroadcasts the custom message body under a fixed action, to this app's own receivers
        // only; they must register for this exact string.
        Intent intent = new Intent("com.edoucyun.doc.jiguang.message");
        intent.setPackage(context.getPackageName());
        // The body goes under the "msg" extra, and receivers read it by that key.
        intent.putExtra("msg", customMessage.message);
        context.sendBroadcast(intent);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Returns early when no action extra is set.
        if (null == action) {
            return;
        }
        if (action.equals("my_extra1")) {

        } else if (action.equals("my_extra2")) {

        } else if (action.equals("my_extra3")) {

        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        final String logs = "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source;
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        final String logs = "[onNotifyMessageArrived] " + notificationMessage;
        try {
            // Gson gives null for null extras, so the getStatus call then throws and the catch
            // ends the method with nothing stored.
            PushExtrasEntity pushExtrasEntity = new Gson().fromJson(notificationMessage.notificationExtras, PushExtrasEntity.class);
            // An empty or null status skips both the store write and the refresh event.
            if (TextUtils.isEmpty(pushExtrasEntity.getStatus())) {
                return;
            }
            // Integer.parseInt throws on non-numeric text such as "1a", which lands in the catch
            // before any event is queued; "2" stores 2.
            KvStore.getInstance().getStore().encode("DoctorExamineStatus", Integer.parseInt(pushExtrasEntity.getStatus()));
            ThreadPool.getInstance();
            // The event is posted from a pool thread, only after the status has been written.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {

                    AppEventBus.getInstance().post(new HomePagerRefreshEvent());
                }
            });
        } catch (Exception ex) {

        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        final String logs = "[onNotifyMessageDismiss] " + notificationMessage;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        final String logs = "[onNotifyMessageOpened] " + notificationMessage;
        try {
            // With no stored Authorization value, the open does nothing further.
            if (TextUtils.isEmpty(KvStore.getInstance().getStore().decodeString("Authorization"))) {
                return;
            }
            PushExtrasEntity pushExtrasEntity = JsonUtils.fromJson(notificationMessage.notificationExtras, PushExtrasEntity.class);
            // Activities are finished first, then the main activity is started through the router
            // helper; if any step throws, the Throwable is caught and later steps are skipped.
            AppManager.getInstance().finishAllActivity();
            AppRouterHelper.INSTANCE.startToMainActivity();

        } catch (Throwable ex) {

        }

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The UDID is read at registration time and stored under "deviceId" next to the
        // registration id.
        String udid = JPushInterface.getUdid(context);
        final String logs = "[onRegister] " + registrationId + "   " + udid;
        // Both keys are written before the broadcast below, so a receiver of it can read them from
        // the store.
        KvStore.getInstance().getStore().encode("deviceId", udid);
        KvStore.getInstance().getStore().encode("registrationId", registrationId);
        context.sendBroadcast(new Intent("com.edoucyun.jiguang.register"));
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
