/*
 * Opens the detail screen for a school store item when a row view is clicked. It reads the item's
 * position from the clicked view's tag and passes the item to the new activity as a Serializable
 * extra under "ItemsModel".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.io.Serializable;

public class ItemDetailClickListener implements View.OnClickListener {
    public final SchoolStoreItemAdapter owner;
    public ItemDetailClickListener(SchoolStoreItemAdapter adapter){ owner=adapter; }


    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass data = owner.items.get(position);
        Intent itemsdetailIntent = new Intent(SchoolStoreItemAdapter.getContext(owner), SchoolStoreIndividualItemDetailActivity.class);
        // NEW_TASK lets startActivity work when the adapter's context is not an Activity.
        itemsdetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itemsdetailIntent.putExtra("ItemsModel", (Serializable) data);
        SchoolStoreItemAdapter.getContext(owner).startActivity(itemsdetailIntent);
    }
}
