/*
 * Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry here).
 * There is no push cloud to reach; this holds only the members this app calls.
 */
package cn.jpush.android.api;

/** A notification; the app reads its extras (a JSON text). */
public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
