/*
 * Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry here).
 * There is no push cloud to reach; this holds only the members this app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Start-up and ids. The registration id and the device id are made once per install and kept in
 * the app's own preferences; nothing is sent anywhere.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush.standin";
    private static final String KEY_REGISTRATION_ID = "registrationId";
    private static final String KEY_UDID = "udid";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: from now on getRegistrationID returns its id. */
    public static void init(Context context) {
        String id = idOf(context, KEY_REGISTRATION_ID);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /** The registration id, or "" while init has never run on this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** The device id of this install. */
    public static String getUdid(Context context) {
        return idOf(context, KEY_UDID);
    }

    /** Reports that a notification from a vendor channel was opened; there is no one to tell. */
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        if (debugMode) {
            Log.d(TAG, "notification opened: " + msgId + " (platform " + platform + ")");
        }
    }

    private static synchronized String idOf(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
