/*
 * Orders reply list rows by the date and time parsed from each row's header text, oldest first,
 * for use when the message loading task sorts its rows.
 */
package app.listeners;

import app.model.ListRowHolder;

import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class DetailReplyDateComparator implements Comparator<ListRowHolder> {
    public SimpleDateFormat dateFormat;
    public final DetailReplyMessageActivity.LoadMessagesTask owner;

    public DetailReplyDateComparator(DetailReplyMessageActivity.LoadMessagesTask owner) {
        this.owner = owner;
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
    }

    @Override
    public int compare(ListRowHolder lhs, ListRowHolder rhs) {
        // Headers must hold day, abbreviated English month, year and 24-hour time in that order. A
        // header that fails to parse becomes an IllegalArgumentException, which aborts the whole
        // sort.
        try {
            return dateFormat.parse(lhs.getHeaderText()).compareTo(dateFormat.parse(rhs.getHeaderText()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
