/*
 * Stand-in for Umeng analytics (com.umeng.analytics, not served by any registry here).
 * It holds only the members this app calls. There is no analytics service to report to, so the
 * page hooks do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** A page came to the front. */
    public static void onResume(Context context) {
    }

    /** A page left the front. */
    public static void onPause(Context context) {
    }
}
