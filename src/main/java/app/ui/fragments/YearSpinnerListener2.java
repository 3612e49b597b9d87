/*
 * Spinner listener that stores the chosen year on an EventCalendarFragment3, rebuilds its
 * month-year string and asks the fragment to reapply its month filter.
 */
package app.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class YearSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    public final EventCalendarFragment3 owner;

    public YearSpinnerListener2(EventCalendarFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        owner.currentYear = parent.getItemAtPosition(pos).toString();

        Log.v("yearStr", owner.currentYear);
        // Rebuilt before applyMonthFilter runs, so the filter sees the new year joined to the
        // unchanged month by one space.
        owner.currentMonthYear = owner.currentMonth + " " + owner.currentYear;
        Log.v("SpinnerdateStr", owner.currentMonthYear);
        EventCalendarFragment3.applyMonthFilter(owner);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
