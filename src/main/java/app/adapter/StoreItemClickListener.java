/*
 * Handles a tap on a store row by parsing the row index from the view's tag. Only for items with
 * size options does it ask the adapter to show the size list.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

public class StoreItemClickListener implements View.OnClickListener {
    public final SchoolStoreAdapter host;

    public StoreItemClickListener(SchoolStoreAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int position = Integer.parseInt(view.getTag().toString().trim());
        SchoolStoreItemsModelClass item = (SchoolStoreItemsModelClass) SchoolStoreAdapter.getItems(host).get(position);
        if (item.hasSizeOptions()) {
            SchoolStoreAdapter.showSizeList(host, item);
        }
    }
}
