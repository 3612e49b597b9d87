/*
 * Sorts fee transactions by paid date, newest first, for the transaction loading task. Paid dates
 * are parsed with an English "dd MMM yyyy" pattern, so they carry no time of day.
 */
package app.listeners;

import app.model.FeeTransactionDetails;

import app.ui.fragments.FeeTransactionDetailsFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class FeeTransactionDateComparator implements Comparator<FeeTransactionDetails> {
    public SimpleDateFormat dateFormat;
    public final FeeTransactionDetailsFragment.LoadTransactionsTask owner;

    public FeeTransactionDateComparator(FeeTransactionDetailsFragment.LoadTransactionsTask feeTransactionTask) {
        this.owner = feeTransactionTask;
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    @Override
    public int compare(FeeTransactionDetails lhs, FeeTransactionDetails rhs) {
        try {
            // rhs is compared before lhs to give descending order: a transaction paid later
            // compares as smaller and is placed first. An unparsable paid date raises
            // IllegalArgumentException and ends the sort.
            return dateFormat.parse(rhs.getPaidDate()).compareTo(dateFormat.parse(lhs.getPaidDate()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
