/*
 * Orders MessageModel items by the date in getDuration, parsed as "dd MMM yyyy" in US locale. They
 * come newest first because o2 is compared to o1. An unparsable date aborts the sort with
 * IllegalArgumentException.
 */
package app.ui.fragments;

import app.model.MessageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class EventDateComparator implements Comparator<MessageModel> {
    public SimpleDateFormat formatter;
    public final MessagesFragment fragment;

    public EventDateComparator(MessagesFragment frag) {
        this.fragment = frag;
        this.formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        try {
            return formatter.parse(o2.getDuration())
                    .compareTo(formatter.parse(o1.getDuration()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
