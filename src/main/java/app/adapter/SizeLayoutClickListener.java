package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class SizeLayoutClickListener implements View.OnClickListener {
    public final SchoolStoreAdapter owner;

    public SizeLayoutClickListener(SchoolStoreAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position as text; a non-numeric tag throws NumberFormatException.
        int position = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass items = (SchoolStoreIndividualItemsModelClass) SchoolStoreAdapter.getItems(owner).get(position);
        SchoolStoreAdapter.updateCartStateFor(owner, items);
    }
}
