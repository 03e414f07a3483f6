/*
 * Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry here).
 * There is no push cloud to reach; this holds only the members this app calls.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app declares for the SDK; it offers no binding. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
