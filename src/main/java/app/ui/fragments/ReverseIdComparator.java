package app.ui.fragments;

import java.util.Comparator;

import app.model.EventItem;

public class ReverseIdComparator implements Comparator<EventItem> {
    public final EventsFragment mEventsFragment;

    public ReverseIdComparator (EventsFragment fragment) {
        this.mEventsFragment = fragment;
    }

    /**
     * This assumes getEventId() returns an integer string. Subtraction can overflow for ids far apart in
     * sign.
     */
    @Override
    public int compare(EventItem p1, EventItem p2) {
        // descending order
        return Integer.parseInt(p2.getEventId()) - Integer.parseInt(p1.getEventId());
    }
}
