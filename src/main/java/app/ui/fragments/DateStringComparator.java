/*
 * Orders MessageModel items by the date in getDuration, parsed as "dd MMMM yyyy" in the US locale,
 * earliest first. Any unparseable value throws IllegalArgumentException and aborts the whole sort.
 */
package app.ui.fragments;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.MessageModel;

public class DateStringComparator implements Comparator<MessageModel> {
    public SimpleDateFormat f;
    public final LunchMenuFragment mFragment;

    public DateStringComparator (LunchMenuFragment fragment) {
        this.mFragment = fragment;
        f = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
    }

    @Override
    public int compare(MessageModel lhs, MessageModel rhs) {
        try {
            return f.parse(lhs.getDuration()).compareTo(f.parse(rhs.getDuration()));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
