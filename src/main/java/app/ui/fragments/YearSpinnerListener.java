/*
 * Year spinner handler for EventCalendarFragment2. It stores the chosen year, rebuilds filterKey
 * from the stored month and the new year, and reapplies the month-year filter.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EventCalendarFragment2 fragment;

    public YearSpinnerListener(EventCalendarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedYear = parent.getItemAtPosition(position).toString();
        // For example, month "Mar" and year "2024" give "Mar 2024". A month not yet set gives
        // "null 2024".
        fragment.filterKey = fragment.selectedMonth + " " + fragment.selectedYear;
        fragment.filterEvents();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
