package app.listeners;

import app.model.FeeTransactionDetails;

import com.dalbenia.srigayatri.activity.FeeTransactionDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class FeeTransactionDateComparator implements Comparator<FeeTransactionDetails> {
    public SimpleDateFormat dateFormat;
    public final FeeTransactionDetailsActivity.LoadTransactionsTask owner;

    public FeeTransactionDateComparator(FeeTransactionDetailsActivity.LoadTransactionsTask feeTransactionTask) {
        this.owner = feeTransactionTask;
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    @Override
    public int compare(FeeTransactionDetails lhs, FeeTransactionDetails rhs) {
        try {
            return dateFormat.parse(rhs.getPaidDate()).compareTo(dateFormat.parse(lhs.getPaidDate()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
