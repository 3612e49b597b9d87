// Stand-in for MPAndroidChart v2's AxisBase: an axis range and whether its labels and grid lines are drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** NaN when the range follows the data. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    /** NaN when the range follows the data. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
