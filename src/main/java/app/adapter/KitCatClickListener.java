/*
 * Opens the vendor-wise items screen for a tapped kit category. The card's tag gives the position
 * in the KitCategoryAdapter list. The adapter's static accessors supply the context and the parent
 * group's level, id and name, which are sent along as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreKitCatVendorWiseItemsActivity;

import app.model.SchoolStoreItemGroup;

public class KitCatClickListener implements View.OnClickListener {
    public final KitCategoryAdapter adapter;

    public KitCatClickListener(KitCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt (v.getTag().toString().trim());
        SchoolStoreItemGroup schoolStoreItemGroup = (SchoolStoreItemGroup) KitCategoryAdapter.getItems(adapter).get(position);

        // Only groups with a total of 0 navigate; for any other group the tap does nothing, which
        // matches the adapter showing its purchased label whenever the total is not 0.
        if (schoolStoreItemGroup.getTotal() == 0) {
            Intent intent = new Intent (KitCategoryAdapter.getContext(adapter), SchoolStoreKitCatVendorWiseItemsActivity.class);
            // This flag lets startActivity run from a context that is not an Activity.
            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra ("SchoolStoreSubCategoryId", schoolStoreItemGroup.getGroupId ());
            intent.putExtra ("SchoolStoreSubCategoryName", schoolStoreItemGroup.getGroupName ());
            intent.putExtra ("AssignedLevel", KitCategoryAdapter.getAssignedLevel (adapter));
            intent.putExtra ("SchoolStoreItemGroupId", KitCategoryAdapter.getItemGroupId (adapter));
            intent.putExtra ("SchoolStoreItemGroupName", KitCategoryAdapter.getItemGroupName (adapter));
            KitCategoryAdapter.getContext(adapter).startActivity (intent);

        }

    }
}
