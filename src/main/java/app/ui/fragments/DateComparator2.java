/*
 * Sorts fee transactions newest paid date first by parsing each transaction's paid date with the
 * day, abbreviated month and year pattern in the US locale. A date that fails to parse aborts the
 * sort with an IllegalArgumentException.
 */
package app.ui.fragments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import app.model.FeeTransactionDetails;

public class DateComparator2 implements Comparator<FeeTransactionDetails> {
    
    public SimpleDateFormat dateFormat;
    public final FeeDetailsFragment2.FeeLoadTask owner; // outer reference
    
    public DateComparator2(FeeDetailsFragment2.FeeLoadTask owner) {
        this.owner = owner;
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }
    
    @Override
    public int compare(FeeTransactionDetails o1, FeeTransactionDetails o2) {
        try {
            // Compares o2 to o1, the reverse of natural order, so a later paid date yields a
            // negative result and sorts first.
            return dateFormat.parse(o2.getPaidDate()).compareTo(dateFormat.parse(o1.getPaidDate()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
