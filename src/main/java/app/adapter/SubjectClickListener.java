/*
 * Opens the cancel flow for an order row: reads the row index from the view tag, clears the
 * comment field, shows the adapter's cancel dialog unless it is absent or already showing, and
 * records the order's sale id.
 */
package app.adapter;

import android.view.View;

import app.model.StoreSale;

public class SubjectClickListener implements View.OnClickListener {
    public final MyOrdersAdapter adapter;

    public SubjectClickListener(MyOrdersAdapter myOrdersAdapter) {
        adapter = myOrdersAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString().trim());
        StoreSale storeSale = adapter.getOrders().get(position);

        adapter.getCommentField().setText("");
        if(adapter.getCancelDialog() != null && !adapter.getCancelDialog().isShowing()){
            adapter.getCancelDialog().show();
        }
        adapter.setCancelPosition(storeSale.getSchoolStoreSaleId());
    }
}
