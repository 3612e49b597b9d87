/*
 * Resets a store item's quantity to its default quantity when the view is clicked. It then redraws
 * the list and saves the item to the cart with that quantity. The view's tag must hold the item's
 * index in a form whose trimmed toString parses as an int.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class StoreItemClickListener2 implements View.OnClickListener {

    private final SchoolStoreItemAdapter adapter;

    public StoreItemClickListener2(SchoolStoreItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass item = SchoolStoreItemAdapter.getItems(adapter).get(index);

        int newQuantity = item.getDefaultQuantity();

        // No price refresh happens on this path; only the quantity, the list and the cart change.
        item.setQuantity(newQuantity);
        adapter.notifyDataSetChanged();
        SchoolStoreItemAdapter.saveCartItemFor(adapter, item, newQuantity);
    }

}
