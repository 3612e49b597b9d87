/*
 * Opens the detail screen for a store item. The row index is read from the tapped view's tag, and
 * the item is fetched from the SchoolStoreAdapter's list. Its image, name, category, price, MRP,
 * tax and quantity are passed as intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreCatItemDetailActivity;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

public class StoreDetailClickListener implements View.OnClickListener {
    public final SchoolStoreAdapter host;

    public StoreDetailClickListener(SchoolStoreAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int position = Integer.parseInt(view.getTag().toString().trim());
        SchoolStoreItemsModelClass item = (SchoolStoreItemsModelClass) SchoolStoreAdapter.getItems(host).get(position);
        // Open detail page
        Intent intent = new Intent(SchoolStoreAdapter.getContext(host), SchoolStoreCatItemDetailActivity.class);
        // NEW_TASK lets the activity start from the adapter's context even when that context is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ImagePath", item.getImagePath());
        intent.putExtra("ItemName", item.getItemName());
        intent.putExtra("SchoolStoreItemCategoryName", item.getSchoolStoreItemCategoryName());
        intent.putExtra("AssignedItemPrice", item.getAssignedItemPrice());
        intent.putExtra("Mrp", item.getMrp());
        intent.putExtra("TaxValue", item.getTaxValue());
        intent.putExtra("TaxType", item.getTaxType());
        intent.putExtra("AssignedItemQuantity", item.getAssignedItemQuantity());
        SchoolStoreAdapter.getContext(host).startActivity(intent);
    }
}
