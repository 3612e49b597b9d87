/*
 * Sorts attachment groups newest first by parsing each description as a day, short month name and
 * year date with US month names.
 */
package app.ui.fragments;

import app.model.AttachmentGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class DateComparator3 implements Comparator<AttachmentGroup> {
    public SimpleDateFormat dateFormat;
    public final FeeFilterFragment.ClassListHost host;

    public DateComparator3(FeeFilterFragment.ClassListHost host) {
        this.host = host;
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    // Newest date first
    @Override
    public int compare(AttachmentGroup a, AttachmentGroup b) {
        try {
            // Parsing b first and comparing it to a reverses natural order, so a later date in b
            // gives a positive result and moves b ahead of a.
            return this.dateFormat.parse(b.getDescription()).compareTo(this.dateFormat.parse(a.getDescription()));
        } catch (ParseException pe) {
            // compare cannot throw ParseException, so an unparsable description aborts the whole
            // sort with an unchecked exception.
            throw new IllegalArgumentException(pe);
        }
    }
}
