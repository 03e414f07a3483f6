package com.beldavio.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ViewPager that takes no touch: pages change only through setCurrentItem.
 */
public class CustomNoTouchViewPager extends ViewPager {
    public CustomNoTouchViewPager(@NonNull Context context) {
        // 这个构造函数用于在代码中实例化 ViewPager 的情况
        super(context);
    }

    public CustomNoTouchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        // 这个构造函数用于在 XML 布局文件中声明 ViewPager 的情况
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
