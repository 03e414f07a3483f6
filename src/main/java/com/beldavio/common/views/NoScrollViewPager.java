/*
 * Forwards the one-argument setCurrentItem to setCurrentItem(item, false), so page changes through
 * it jump without a smooth scroll; both constructors only pass through to CustomNoTouchViewPager.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 不能滑动切换的 ViewPager：页面只随 setCurrentItem 切换，且切换时没有滑动动画
 */
public class NoScrollViewPager extends CustomNoTouchViewPager {
    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
