/*
 * AppCompatImageView whose performClick ignores repeat clicks within 1000 ms of the last accepted
 * one, so image taps cannot fire twice in quick succession.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

public class CImageView extends AppCompatImageView {

    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CImageView(Context context) {
        super(context);
    }

    public CImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // The test is strict: a gap of exactly 1000 ms passes, while 999 ms returns false and
        // skips super.performClick along with its listener.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
