/*
 * AppCompatTextView that lets through at most one click per second and rejects quicker repeats in
 * performClick before any listener sees them.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class CTextView extends AppCompatTextView {

    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // Math.abs keeps a backwards clock change from locking clicks out. With the clock set back
        // by 10 s, the gap reads 10000 and the click passes.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
