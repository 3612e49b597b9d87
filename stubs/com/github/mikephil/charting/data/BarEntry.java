// Stand-in for MPAndroidChart v2's BarEntry: the value of one bar at an x index.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
