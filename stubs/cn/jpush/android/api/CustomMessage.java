/*
 * Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry here).
 * There is no push cloud to reach; this holds only the members this app calls.
 */
package cn.jpush.android.api;

/** A custom (in-app) message; the app reads its body. */
public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
