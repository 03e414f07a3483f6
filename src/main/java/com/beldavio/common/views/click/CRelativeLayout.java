/*
 * RelativeLayout whose performClick accepts at most one click per 1000 ms window and reports
 * quicker repeats as unhandled by returning false.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CRelativeLayout extends RelativeLayout {

    private static final String TAG = "CRelativeLayout";
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;


    public CRelativeLayout(Context context) {
        super(context);
    }

    public CRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        // Stamped only after the check passes, so the one-second window restarts from the last
        // click that actually reached super.
        lastClickTime = currentTime;
        return super.performClick();
    }
}
