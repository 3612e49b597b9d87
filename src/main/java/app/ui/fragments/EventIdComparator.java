/*
 * Comparator that orders events by their event id read as an integer, used by MonthlyEventsTask
 * after each load.
 */
package app.ui.fragments;

import app.model.EventItem;

import java.util.Comparator;

public class EventIdComparator implements Comparator<EventItem> {
		public final EventsFragment.MonthlyEventsTask task;

		public EventIdComparator(EventsFragment.MonthlyEventsTask taskInput) {
			task = taskInput;
		}

		// Sorts by numeric event id, highest first
		@Override
		public int compare(EventItem left, EventItem right) {
			// An id that is not a number makes parseInt throw NumberFormatException, which ends
			// the sort.
			return Integer.parseInt(right.getEventId())- Integer.parseInt(left.getEventId());
		}
	}
