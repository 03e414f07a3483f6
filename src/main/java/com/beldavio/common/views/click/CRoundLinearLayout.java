/*
 * RoundLinearLayout that drops clicks arriving within one second of the last accepted click and
 * leaves its other behaviour to the parent.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.roundview.RoundLinearLayout;

public class CRoundLinearLayout extends RoundLinearLayout {
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CRoundLinearLayout(Context context) {
        super(context);
    }

    public CRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        // Recorded after the check, so a rejected tap cannot extend the blocking window.
        lastClickTime = currentTime;
        return super.performClick();
    }
}
