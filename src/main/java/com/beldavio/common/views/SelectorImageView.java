/*
 * A Checkable ImageView that swaps between its original image and a selector_src image. The
 * unchecked image is whatever the superclass constructor set, captured by a field initializer
 * before this constructor body runs. setChecked only stores the flag; the image changes in the
 * constructor, toggle or applyChecked.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.R;

/**
 * 可选的ImageView
 */
public class SelectorImageView extends AppCompatImageView implements Checkable {

    private boolean checked;

    /**
     * 选中
     */
    private Drawable selectorDrawable;

    /**
     * 未选中
     */
    private Drawable normalDrawable = getDrawable();

    public SelectorImageView(Context context) {
        this(context, null);
    }


    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.common_SelectorImageView);
        selectorDrawable = localTypedArray.getDrawable(R.styleable.common_SelectorImageView_common_selector_src);
        checked = localTypedArray.getBoolean(R.styleable.common_SelectorImageView_common_checked, false);
        setChecked(checked);
        // If the view starts checked but has no selector image, the src image stays.
        if (selectorDrawable != null && checked) {
            setImageDrawable(selectorDrawable);
        }
        localTypedArray.recycle();
    }

    /**
     * Stores the flag, then shows the drawable that matches it.
     */
    public void applyChecked(boolean innerChecked) {
        setChecked(innerChecked);
        toggle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void toggle() {
        // Shows the drawable for the current flag without inverting the flag. When checked with no
        // selector image, the image is cleared.
        if (isChecked()) {
            setImageDrawable(selectorDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }
}
