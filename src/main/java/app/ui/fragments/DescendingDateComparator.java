/*
 * Sorts announcement messages newest first by parsing each message's duration text as a date and
 * time, with the arguments swapped so later times come before earlier ones.
 */
package app.ui.fragments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.MessageModel;

public class DescendingDateComparator implements Comparator<MessageModel> {
    public final  AnnouncementsFragment.LatestTask listSortOwner;
    public SimpleDateFormat sd  ;
    public DescendingDateComparator(AnnouncementsFragment.LatestTask listSortOwner) {

        this.listSortOwner = listSortOwner;
        // Locale.US fixes the English month abbreviations and AM/PM markers, whatever the device
        // language.
        sd= new SimpleDateFormat(
                "dd-MMM-yyyy hh:mm a", Locale.US);
    }

    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        try {
            // Parsing o2 first reverses the natural order: for 09:15 AM as o1 and 10:30 AM as o2
            // on the same day the result is positive, so the 10:30 message sorts first.
            return sd.parse(o2.getDuration())
                    .compareTo(sd.parse(o1.getDuration()));
        } catch (ParseException e) {
            // compare cannot throw the checked ParseException, so a duration that does not match
            // the pattern stops the whole sort with an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

}
