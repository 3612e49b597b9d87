/*
 * Reacts to a month picked in the spinner. It stores the item's text as the owner's current month
 * and joins it with the owner's current year. It then re-filters the owner's events for that
 * month.
 */
package app.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class MonthSelectionListener implements AdapterView.OnItemSelectedListener {

    public final EventCalendarFragment3 owner;

    public MonthSelectionListener(EventCalendarFragment3 owner) {

        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long arg3) {
        owner.currentMonth = adapter.getItemAtPosition(position).toString();
        Log.v("monthStr1", owner.currentMonth);

        owner.currentMonthYear = owner.currentMonth + " " + owner.currentYear;
        Log.v("SpinnerdateStr", owner.currentMonthYear);

        // The filter runs only after currentMonth and currentMonthYear have both been updated.
        EventCalendarFragment3.applyMonthFilter(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
