/*
 * Refilters a calendar fragment's events when a month is picked from an AdapterView, writing the
 * choice straight into the fragment's fields.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private final EventCalendarFragment2 fragment;

  public ItemSelectionListener(EventCalendarFragment2 calendarFragment)
  {
    fragment = calendarFragment;
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    fragment.selectedMonth = parent.getItemAtPosition(position).toString();
    // Joins the chosen month and the fragment's current year with one space; it must be set before
    // filterEvents runs.
    fragment.filterKey = (fragment.selectedMonth + " " + fragment.selectedYear);
    fragment.filterEvents();
  }
}
