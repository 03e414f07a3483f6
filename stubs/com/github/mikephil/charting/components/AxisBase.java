/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
 * It holds only the members this app calls; it keeps the data and settings it is given and
 * renders no chart.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The settings an axis holds: lines, grid, range, labels and their formatter. */
public abstract class AxisBase extends ComponentBase {
    protected boolean drawAxisLine = true;
    protected int axisLineColor = 0xFF808080;
    protected boolean drawGridLines = true;
    protected int gridColor = 0xFF808080;
    protected float gridLineWidth = 1f;
    protected float granularity = 1f;
    protected float axisMinimum;
    protected float axisMaximum;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean drawLabels = true;
    protected ValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public void setLabelCount(int labelCount) {
        setLabelCount(labelCount, false);
    }

    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = labelCount;
        this.forceLabels = force;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
