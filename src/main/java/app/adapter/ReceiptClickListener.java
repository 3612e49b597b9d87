/*
 * Opens the receipt for the transaction whose list position is stored in the clicked view's tag,
 * using the adapter's ReceiptOpenListener.
 */
package app.adapter;

import android.view.View;

public class ReceiptClickListener implements View.OnClickListener {
    public final TransactionListAdapter adapter;

    public ReceiptClickListener(TransactionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set to the row position on every bind. A null tag, or one that is not an
        // integer string, throws here.
        int position = Integer.parseInt(v.getTag().toString());
        adapter.listener.openReceipt(adapter.transactions.get(position));
    }
}
