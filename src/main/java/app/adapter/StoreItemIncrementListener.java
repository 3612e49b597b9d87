/*
 * Raises a store item's quantity by one when its increase control is tapped, selecting the item
 * first through its select control if it is not yet selected, then asking the adapter to recompute
 * prices.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

public class StoreItemIncrementListener implements View.OnClickListener {

    public final SchoolStoreAdapter storeAdapter;

    public StoreItemIncrementListener(SchoolStoreAdapter sAdapter) {
        this.storeAdapter = sAdapter;
    }

    @Override
    public void onClick(View v) {
        boolean selected = false;
        int pos = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreItemsModelClass item = (SchoolStoreItemsModelClass) storeAdapter.getItems().get(pos);

        // An unselected item gets selected first through its own select control
        if (item.isSelected()) {
            selected = true;
        } else {
            item.getSelectButton().performClick();
            selected = true;
        }

        int qty = item.getQuantity();
        // Quantity is capped at 19: a tap at 18 gives 19, while a tap at 19 changes nothing and
        // skips the price update.
        if (selected && qty < 19) {
            item.setQuantity(++qty);
            storeAdapter.updatePrices(item);
        }
    }
}
