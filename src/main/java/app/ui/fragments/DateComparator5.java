/*
 * Orders calendar events by parsing each event's date string with the pattern "dd MMM yyyy" and
 * comparing the resulting dates.
 */
package app.ui.fragments;

import app.model.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class DateComparator5 implements Comparator<CalendarEvent> {
    public final EventCalendarFragment host;
    public SimpleDateFormat dateFormat;

    public DateComparator5(EventCalendarFragment host) {
        super();
        this.host = host;
        // Locale.US makes the month abbreviations English whatever the device language.
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    @Override
    public int compare(CalendarEvent obj1, CalendarEvent obj2) {
        // Both strings are parsed on every comparison. A null or unparsable date becomes an
        // IllegalArgumentException, which ends the sort that called this comparator.
        try {
            return dateFormat.parse(obj1.getDate()).compareTo(dateFormat.parse(obj2.getDate()));
        } catch (Exception pe) {
            throw new IllegalArgumentException(pe);
        }
    }

}
