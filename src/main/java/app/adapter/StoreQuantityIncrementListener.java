/*
 * Adds one to a store item's quantity when the view is clicked, then refreshes the item's prices
 * and saves it to the cart with the new quantity. The clicked view's tag holds the item's index as
 * parseable text. The list is redrawn even when the cap stops the increase.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class StoreQuantityIncrementListener implements View.OnClickListener {
    private final SchoolStoreItemAdapter adapter;

    public StoreQuantityIncrementListener(SchoolStoreItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int updateIndex = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass item = SchoolStoreItemAdapter.getItems(adapter).get(updateIndex);
        int currentQuantity = item.getQuantity();

        // Quantity is capped at 19
        if (currentQuantity < 19) {
            // For example, 18 becomes 19, which is priced and saved. At 19 nothing changes and
            // only the redraw below runs.
            int newQuantity = currentQuantity + 1;
            item.setQuantity(newQuantity);
            SchoolStoreItemAdapter.refreshPricesFor(adapter, item);
            SchoolStoreItemAdapter.saveCartItemFor(adapter, item, newQuantity);
        }

        adapter.notifyDataSetChanged();
    }
}
