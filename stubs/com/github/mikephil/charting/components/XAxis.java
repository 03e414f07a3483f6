/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
 * It holds only the members this app calls; it keeps the data and settings it is given and
 * renders no chart.
 */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
