/*
 * Subclass of RadiuImageView that adds a one-second click debounce in performClick. All other
 * behaviour is left to the parent.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.beldavio.common.views.RadiuImageView;

public class CRadiuImageView extends RadiuImageView {
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;


    public CRadiuImageView(Context context) {
        super(context);
    }

    public CRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // A click less than 1000 ms after the last accepted one returns false, so the parent's
        // performClick and any click listener do not run for it.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
