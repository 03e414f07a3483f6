/*
 * FrameLayout with a one-second click debounce: performClick refuses a click unless 1000 ms have
 * passed since the last click it accepted.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CFrameLayout extends FrameLayout {

    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {

        long currentTime = System.currentTimeMillis();
        // The window counts from the last accepted click, not the last attempt. Taps at 0, 700 and
        // 1100 ms fire at 0 and 1100 only.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
