/*
 * When a year is picked in the spinner, this stores it on the fragment, rebuilds monthYear and
 * reapplies the month filter.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener5 implements AdapterView.OnItemSelectedListener
{
    private final EventCalendarFragment fragment;

    SpinnerSelectionListener5(EventCalendarFragment eventCalendarFragment)
    {
        fragment = eventCalendarFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        //filter list view with months
        fragment.year = adapterView.getItemAtPosition(position).toString();
        // The month and year are joined with a single space, so the filter always sees the current
        // month together with the chosen year.
        fragment.monthYear = fragment.month + " " + fragment.year;

        EventCalendarFragment.applyMonthFilterOf(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }

}
