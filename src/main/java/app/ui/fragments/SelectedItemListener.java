/*
 * When a month is picked, stores its text in the fragment's month field and combines it with the
 * fragment's year as month, space, year in monthYear. It then asks the fragment to apply the month
 * filter, so year must already be set.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * The listener for the month selection.
 */
public class SelectedItemListener implements AdapterView.OnItemSelectedListener {
    public final EventCalendarFragment owner;

    public SelectedItemListener(EventCalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.month = parent.getItemAtPosition(position).toString();
        owner.monthYear = owner.month + " " + owner.year;

        EventCalendarFragment.applyMonthFilterOf(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // left empty
    }
}
