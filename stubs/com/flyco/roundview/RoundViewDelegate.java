/*
 * Stand-in for FlycoRoundView (com.flyco.roundview, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceIds3;

/**
 * Draws the rounded background of a round view: a GradientDrawable with the background colour,
 * corner radii and stroke, and a pressed variant when a press colour is set. The attributes are
 * read with the app's ResourceIds3 ids; the Frame/Linear/Relative/TextView arrays share the same
 * positions for rv_backgroundColor..rv_strokeWidth, and only RoundTextView's array holds
 * rv_textPressColor.
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private boolean hasBackgroundPressColor;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    private boolean hasStrokePressColor;
    private boolean radiusHalfHeight;
    private boolean widthHeightEqual;
    private boolean rippleEnable;

    RoundViewDelegate(View view, Context context, AttributeSet attrs, int[] styleable) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            backgroundColor = a.getColor(ResourceIds3.Styleable.RoundTextView_rv_backgroundColor, 0);
            hasBackgroundPressColor = a.hasValue(ResourceIds3.Styleable.RoundTextView_rv_backgroundPressColor);
            backgroundPressColor = a.getColor(ResourceIds3.Styleable.RoundTextView_rv_backgroundPressColor, 0);
            cornerRadius = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_cornerRadius, 0);
            cornerRadiusTL = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_cornerRadius_TL, 0);
            cornerRadiusTR = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_cornerRadius_TR, 0);
            cornerRadiusBL = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_cornerRadius_BL, 0);
            cornerRadiusBR = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_cornerRadius_BR, 0);
            radiusHalfHeight = a.getBoolean(ResourceIds3.Styleable.RoundTextView_rv_isRadiusHalfHeight, false);
            rippleEnable = a.getBoolean(ResourceIds3.Styleable.RoundTextView_rv_isRippleEnable, false);
            widthHeightEqual = a.getBoolean(ResourceIds3.Styleable.RoundTextView_rv_isWidthHeightEqual, false);
            strokeColor = a.getColor(ResourceIds3.Styleable.RoundTextView_rv_strokeColor, 0);
            hasStrokePressColor = a.hasValue(ResourceIds3.Styleable.RoundTextView_rv_strokePressColor);
            strokePressColor = a.getColor(ResourceIds3.Styleable.RoundTextView_rv_strokePressColor, 0);
            strokeWidth = a.getDimensionPixelSize(ResourceIds3.Styleable.RoundTextView_rv_strokeWidth, 0);
            if (view instanceof TextView
                    && styleable.length > ResourceIds3.Styleable.RoundTextView_rv_textPressColor
                    && a.hasValue(ResourceIds3.Styleable.RoundTextView_rv_textPressColor)) {
                TextView textView = (TextView) view;
                textView.setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {}},
                        new int[]{a.getColor(ResourceIds3.Styleable.RoundTextView_rv_textPressColor, 0),
                                textView.getCurrentTextColor()}));
            }
        } finally {
            a.recycle();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    /** Builds the background from the settings and sets it on the view. */
    void setBgSelector() {
        GradientDrawable normal = shape(backgroundColor, strokeColor);
        if (rippleEnable) {
            int ripple = hasBackgroundPressColor ? backgroundPressColor : 0x33000000;
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(ripple), normal, null));
        } else if (hasBackgroundPressColor || hasStrokePressColor) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(
                    hasBackgroundPressColor ? backgroundPressColor : backgroundColor,
                    hasStrokePressColor ? strokePressColor : strokeColor));
            states.addState(new int[]{}, normal);
            view.setBackground(states);
        } else {
            view.setBackground(normal);
        }
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Here a half-height radius overrides the per-corner radii. In FlycoRoundView, half-height
        // only sets the uniform radius, so a non-zero corner radius still takes precedence there.
        if (radiusHalfHeight) {
            drawable.setCornerRadius(view.getHeight() / 2f);
        } else if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            drawable.setCornerRadii(new float[]{
                    cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }
}
