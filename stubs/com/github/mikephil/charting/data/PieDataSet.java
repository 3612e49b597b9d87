// Stand-in for MPAndroidChart v2's PieDataSet: a labelled list of slice values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<Entry> implements IPieDataSet {
    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
