/*
 * Sorts dated items by parsing each item's date text with one fixed US-locale pattern and
 * comparing the resulting instants, so a sort puts earlier dates first.
 */
package app.ui.fragments;

import app.model.DatedItem;
import app.ui.fragments.FeeDueFragment.LoadFeesTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders items by their date string.
 */
public class DateStringComparator2 implements Comparator<DatedItem> {

    public final LoadFeesTask sortCallback;
    public SimpleDateFormat dateFormat;

    public DateStringComparator2(final LoadFeesTask callback) {
        // The pattern uses hh with an AM/PM marker, a 12-hour clock, so texts differing only in AM
        // versus PM still order correctly.
        this.dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        this.sortCallback = callback;
    }

    @Override
    public int compare(final DatedItem left, final DatedItem right) {
        try {
            return dateFormat.parse(left.getDateText())
                    .compareTo(dateFormat.parse(right.getDateText()));
        } catch (ParseException e) {
            // Any date text that does not fit the pattern stops the comparison, and the whole
            // sort, with an unchecked exception wrapping the parse error.
            throw new IllegalArgumentException(e);
        }
    }

}
