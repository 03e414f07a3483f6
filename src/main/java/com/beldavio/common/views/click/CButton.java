/*
 * Button whose performClick drops any click that arrives within one second of the last accepted
 * click, so a quick double tap fires its click listener only once.
 */
package com.beldavio.common.views.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CButton extends Button {

    private static final int CLICK_INTERVAL = 1000;

    private long lastClickTime = 0;
    public CButton(Context context) {
        super(context);
    }

    public CButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Example: after a click accepted at 5000 ms, a click at 5600 returns false and one at
        // 6000 passes. A rejected click leaves lastClickTime unchanged.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
