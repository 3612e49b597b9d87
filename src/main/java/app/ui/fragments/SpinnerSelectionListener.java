package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.EventType;

/**
 * Applies the chosen event type's month and type id, then reloads that month's events.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EventsFragment owner;

    public SpinnerSelectionListener(EventsFragment owner) {
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the fragment's event type list, which must match the
        // spinner's items.
        EventsFragment.setMonthNumber(((EventType) EventsFragment.getEventTypes(this.owner).get(position)).getEventTypeId());
        EventsFragment.setEventTypeId(((EventType) EventsFragment.getEventTypes(this.owner).get(position)).getIsAcademicRelated());
        this.owner.selectedEventType = ((EventType) EventsFragment.getEventTypes(this.owner).get(position)).getEventType();
        EventsFragment.reloadMonthlyEvents(this.owner);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
