/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
 * It holds only the members this app calls; it keeps the data and settings it is given and
 * renders no chart.
 */
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label text. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
