/*
 * Orders gate passes by creation time, newest first, by parsing each created-date string with a
 * fixed US-locale pattern.
 */
package app.ui.fragments;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.GatePass;

public class GatePassDateComparator implements Comparator<GatePass> {
    public final GatePassListFragment.LoadGatePassesTask task;
    public SimpleDateFormat dateFormat;

    public GatePassDateComparator(GatePassListFragment.LoadGatePassesTask task) {
        this.task = task;
        dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
    }

    @Override
    public int compare(GatePass lhsObject, GatePass rhsObject) {
        try {
            // Comparing the right parse to the left puts a pass created later before an earlier
            // one; an unparseable date throws IllegalArgumentException and aborts the sort.
            return dateFormat.parse(rhsObject.getCreatedDate()).compareTo(dateFormat.parse(lhsObject.getCreatedDate()));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
