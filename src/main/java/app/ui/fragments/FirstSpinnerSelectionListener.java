/*
 * Handles picks on the month spinner for the event calendar: it clears any search text, stores the
 * chosen month, rebuilds the month-plus-year filter and asks the fragment to refresh its events.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class FirstSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EventCalendarFragment4 fragment;

    public FirstSpinnerSelectionListener(EventCalendarFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.searchField != null) {
            this.fragment.searchField.setText("");
        }

        this.fragment.month = parent.getItemAtPosition(position).toString();
        // The filter is the month, one space, then the fragment's current year, so it depends on
        // year already holding the year spinner's value.
        this.fragment.monthYearFilter = this.fragment.month + " " + this.fragment.year;
        EventCalendarFragment4.refreshEvents(this.fragment);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
