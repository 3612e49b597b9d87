/*
 * Reads the clicked view's tag as a list position and takes that SchoolStoreItemsModelClass from
 * the owning SchoolStoreAdapter. Its store id, image number, name, vendor id and item id are then
 * passed to fetchSizeChart.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

public class ItemClickListener implements View.OnClickListener {
    public final SchoolStoreAdapter owner;

    public ItemClickListener(SchoolStoreAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a numeric position string; anything else makes parseInt throw.
        int position = Integer.parseInt (v.getTag().toString().trim());
        SchoolStoreItemsModelClass item = (SchoolStoreItemsModelClass) SchoolStoreAdapter.getItems(owner).get(position);
        String itemName = item.getItemName();
        int schoolystoreid = item.getSchoolStoreId();
        int imageNo = item.getImageNo();
        int vendorId = item.getVendorId();
        int itemId = item.getItemId();
        SchoolStoreAdapter.fetchSizeChart (owner, schoolystoreid, imageNo, itemName, vendorId, itemId);

    }
}
