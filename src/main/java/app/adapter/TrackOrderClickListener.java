/*
 * Opens the tracking screen for the order whose row position is stored in the clicked button's
 * tag, passing that order's transaction id and store sale id as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.TrackOrderActivity;

import app.model.StoreSale;

public class TrackOrderClickListener implements View.OnClickListener {
    public final MyOrdersAdapter adapter;

    public TrackOrderClickListener(MyOrdersAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The tag is the position set by MyOrdersAdapter.getView on every bind; a non-numeric tag
        // throws NumberFormatException.
        int i = Integer.parseInt(view.getTag().toString().trim());
        StoreSale storeSale = (StoreSale) adapter.orders.get(i);
        Intent intent = new Intent(adapter.context, TrackOrderActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("TransactionId", storeSale.getMcbTransactionId());
        intent.putExtra("SchoolStoreSaleId", storeSale.getSchoolStoreSaleId());
        adapter.context.startActivity(intent);
    }
}
