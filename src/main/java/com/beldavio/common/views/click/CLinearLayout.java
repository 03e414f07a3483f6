/*
 * LinearLayout that debounces clicks: performClick returns false for any click within one second
 * of the last one it let through.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CLinearLayout extends LinearLayout {
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CLinearLayout(Context context) {
        super(context);
    }

    public CLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted clicks update the timestamp, so tapping steadily every 600 ms still fires
        // every 1200 ms rather than never.
        lastClickTime = currentTime;
        return super.performClick();
    }
}
