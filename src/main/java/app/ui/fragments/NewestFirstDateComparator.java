/*
 * Sorts messages for the older-items load by parsing each message's duration text with a fixed
 * day-month-year, 12-hour pattern and comparing the resulting times.
 */
package app.ui.fragments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.MessageModel;

/**
 * Orders messages newest first, exactly like DescendingDateComparator, because o2 is parsed first.
 */
public class NewestFirstDateComparator implements Comparator<MessageModel> {
    public final  AnnouncementsFragment.OlderTask listSortOwner;
    public SimpleDateFormat sd  ;
    public NewestFirstDateComparator(AnnouncementsFragment.OlderTask listSortOwner) {

        this.listSortOwner = listSortOwner;
        // Locale.US keeps month abbreviations and AM/PM markers in English, so parsing works on
        // any device language.
        sd= new SimpleDateFormat(
                "dd-MMM-yyyy hh:mm a", Locale.US);
    }

    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        try {
            return sd.parse(o2.getDuration()).
                    compareTo(sd.parse(o1.getDuration()));
        } catch (ParseException e) {
            // A duration that fails to parse becomes an IllegalArgumentException that stops the
            // sort, because compare cannot throw the checked ParseException.
            throw new IllegalArgumentException(e);
        }
    }

}
