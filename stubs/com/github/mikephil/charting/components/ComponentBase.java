/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
 * It holds only the members this app calls; it keeps the data and settings it is given and
 * renders no chart.
 */
package com.github.mikephil.charting.components;

/** The settings every chart part (axis, legend, description) shares. */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;
    protected float xOffset;
    protected float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
