/*
 * Orders calendar events by numeric id, highest first: compare parses both id strings and returns
 * the second minus the first, so ids 7 and 3 put 7 ahead.
 */
package app.ui.fragments;

import app.model.CalendarEvent;

import java.util.Comparator;

public class DescendingIdComparator implements Comparator<CalendarEvent> {
    public final EventCalendarFragment fragment;

    public DescendingIdComparator(EventCalendarFragment eventCalendarFragment) {
        this.fragment = eventCalendarFragment;
    }

    @Override
    public int compare(CalendarEvent calendarEvent, CalendarEvent calendarEvent2) {
        return Integer.parseInt(calendarEvent2.getId()) - Integer.parseInt(calendarEvent.getId());
    }
}
