/*
 * Lowers an item's quantity in the school store list. The clicked view's tag gives the list
 * position. The quantity drops by one, then prices are refreshed, the list is redrawn and the cart
 * entry is saved through SchoolStoreItemAdapter.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class MinusClickListener implements View.OnClickListener {
    public final SchoolStoreItemAdapter owner;

    public MinusClickListener(SchoolStoreItemAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass items = (SchoolStoreIndividualItemsModelClass) SchoolStoreItemAdapter.getItems(owner).get(position);
        int qty = items.getQuantity() - 1;
        // When the count reaches zero, the item's quantity resets to its default instead.
        // saveCartItemFor still receives qty, which is 0 in that case.
        if (qty == 0) {
            items.setQuantity(items.getDefaultQuantity());
        } else {
            items.setQuantity(qty);
        }
        SchoolStoreItemAdapter.refreshPricesFor(owner, items);
        owner.notifyDataSetChanged();
        SchoolStoreItemAdapter.saveCartItemFor(owner, items, qty);
    }
}
