/*
 * Robolectric tests of the monthly events screen. Choosing an event type in the spinner loads that
 * type's events, and a row opens DetailEventActivity with the name, type, date and image. A type
 * with no events shows the empty message instead of the list. The type listener is called
 * directly, after the test waits for the spinner to hold the service's types.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.DetailEventActivity;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SchoolServiceStandIn;

/** Job 26: monthly events of a type, and one event's details. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void eventsOfATypeAndTheirDetails() {
        EventsFragment events = open("monthlyevents", EventsFragment.class);
        Spinner types = events.eventTypeSpinner;
        // The service gives three event types, and position 0 has two events.
        assertTrue(waitFor(() -> types.getCount() == 3, 20000));
        types.getOnItemSelectedListener().onItemSelected(types, null, 0, 0);
        assertTrue(waitFor(() -> events.events.size() == 2, 20000));
        View row = events.eventListView.getAdapter().getView(0, null, events.eventListView);
        assertEquals("Diwali celebrations", ((TextView) row.findViewById(R.id.heading_messages)).getText().toString());
        // The file status icon is visible for the first event, and its detail screen shows an
        // image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.filestatus_image).getVisibility());

        // The row view built above is passed to the click handler, as a real tap would pass it.
        events.onItemClick(events.eventListView, row, 0, 0);
        DetailEventActivity detail = started(DetailEventActivity.class);
        assertEquals("Diwali celebrations", detail.eventNameView.getText().toString());
        assertEquals("Event Type: Celebrations", detail.eventTypeView.getText().toString());
        assertEquals("Date: 06 Nov 2026", detail.createdDateView.getText().toString());
        assertEquals(View.VISIBLE, detail.eventImage.getVisibility());
    }

    @Test
    public void typeWithoutEventsShowsTheEmptyMessage() {
        // Adds a fourth type with no events, so the spinner holds four entries and position 3 is
        // the new type.
        SchoolServiceStandIn.addRows("event_types", "{\"OrganisationID\": 2, \"EventTypeID\": 4, \"EventTypeName\": \"Music\", \"IsAcademicRelated\": 0}");
        EventsFragment events = open("monthlyevents", EventsFragment.class);
        Spinner types = events.eventTypeSpinner;
        assertTrue(waitFor(() -> types.getCount() == 4, 20000));
        types.getOnItemSelectedListener().onItemSelected(types, null, 3, 3);
        // When a type has no events, the empty message replaces the list, which is set to GONE.
        assertTrue(waitFor(() -> events.emptyMessageView.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, events.eventListView.getVisibility());
    }
}
