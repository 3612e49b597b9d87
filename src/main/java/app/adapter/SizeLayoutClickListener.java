/*
 * Handles a click on an item's size area in the school store. The view tag gives the list
 * position, and the matching item is passed to SchoolStoreItemAdapter.updateCartStateFor.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class SizeLayoutClickListener implements View.OnClickListener {
    public final SchoolStoreItemAdapter owner;

    public SizeLayoutClickListener(SchoolStoreItemAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an integer string; anything else throws NumberFormatException.
        int position = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass items = (SchoolStoreIndividualItemsModelClass) SchoolStoreItemAdapter.getItems(owner).get(position);
        SchoolStoreItemAdapter.updateCartStateFor(owner, items);
    }
}
