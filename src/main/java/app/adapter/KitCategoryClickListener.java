/*
 * Opens the item-category screen for a tapped store group card. It finds the group from the
 * position the adapter stored in the card's tag and passes the group's id and name as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.SchoolStoreItemGroup;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;

public class KitCategoryClickListener implements View.OnClickListener {
    public final KitCategoryAdapter2 adapter;

    public KitCategoryClickListener(KitCategoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds an Integer position; toString and trim turn it into text that parseInt
        // accepts, so a tag of 3 selects the fourth group.
        int index = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreItemGroup item = (SchoolStoreItemGroup) KitCategoryAdapter2.getItems(adapter).get(index);
        Intent intent = new Intent(KitCategoryAdapter2.getContext(adapter), SchoolStoreIndividualItemCatsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SchoolStoreSubCategoryId", item.getGroupId());
        intent.putExtra("SchoolStoreSubCategoryName", item.getGroupName());
        KitCategoryAdapter2.getContext(adapter).startActivity(intent);
    }
}
