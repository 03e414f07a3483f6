/*
 * ConstraintLayout that ignores clicks arriving less than one second after the previous accepted
 * click, returning false without calling the click listener.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CConstraintLayout extends ConstraintLayout {
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Starts at 0, so the first click is far enough from it to pass.
     */
    private long lastClickTime = 0;

    public CConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // Math.abs lets clicks through again after the system clock is set back by a second or
        // more. A plain difference would stay negative and keep blocking them.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }
}
