/*
 * Orders announcement messages newest first. It parses each message's duration text with the
 * pattern dd-MMM-yyyy hh:mm a in the US locale.
 */
package app.ui.fragments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.MessageModel;

public class DateComparator4 implements Comparator<MessageModel> {

    public SimpleDateFormat formatter;

    public final AnnouncementsFragment owner;

    public DateComparator4(AnnouncementsFragment owner) {
        this.owner = owner;
        formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
    }

    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        try {
            // Comparing o2 against o1 reverses the natural date order, so later dates sort first.
            // Any unparsable duration aborts the whole sort.
            return formatter.parse(o2.getDuration()).compareTo(formatter.parse(o1.getDuration()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
