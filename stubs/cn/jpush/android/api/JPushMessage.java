/*
 * Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry here).
 * There is no push cloud to reach; this holds only the members this app calls.
 */
package cn.jpush.android.api;

/** The result of an alias, tag or mobile-number operation; the app only passes it on. */
public class JPushMessage {
}
