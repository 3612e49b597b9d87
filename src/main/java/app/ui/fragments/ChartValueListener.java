/*
 * Value formatter for the pie chart that cuts each slice value to an int before printing, so 17.9
 * shows as 17 and is not rounded.
 */
package app.ui.fragments;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels the attendance pie slices with whole days, e.g. 17.0 as "17".
 */
public class ChartValueListener implements ValueFormatter {

    public final AttendanceFragment.AttendanceTask task;

    public ChartValueListener(AttendanceFragment.AttendanceTask task) {
        this.task = task;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The cast drops the fraction toward zero; the entry and viewport arguments are ignored.
        return String.valueOf((int) value);
    }
}
