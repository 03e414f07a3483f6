/*
 * ResizableImageView subclass that only adds click debouncing. It declares just the one- and
 * two-argument constructors.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.beldavio.common.views.ResizableImageView;

public class CResizableImageView extends ResizableImageView {

    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CResizableImageView(Context context) {
        super(context);
    }

    public CResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // Clicks closer than 1000 ms to the previous accepted one return false and skip the
        // parent's click handling.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
