/*
 * Handles picks on the year spinner for the event calendar: it clears any search text, stores the
 * chosen year, rebuilds the month-plus-year filter and refreshes the events shown.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class SecondSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EventCalendarFragment4 fragment;

    public SecondSpinnerSelectionListener(EventCalendarFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.searchField != null) {
            this.fragment.searchField.setText("");
        }

        this.fragment.year = parent.getItemAtPosition(position).toString();
        // Joins the month already held by the fragment with the new year and one space between
        // them, matching the format the month listener builds.
        this.fragment.monthYearFilter = this.fragment.month + " " + this.fragment.year;
        EventCalendarFragment4.refreshEvents(this.fragment);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

}
