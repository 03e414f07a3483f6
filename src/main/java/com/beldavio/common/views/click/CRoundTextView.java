/*
 * RoundTextView with a one-second click debounce: performClick swallows repeated taps within 1000
 * ms of an accepted click by returning false.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.roundview.RoundTextView;

import androidx.annotation.Nullable;

public class CRoundTextView extends RoundTextView {

    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;


    public CRoundTextView(Context context) {
        super(context);
    }

    public CRoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CRoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // Example: with lastClickTime at 20000, a click at 20999 gives a gap of 999 and is
        // dropped. At 21000 the gap is 1000 and the click goes through.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
