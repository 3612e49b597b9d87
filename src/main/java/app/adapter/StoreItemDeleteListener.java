/*
 * Click handler for a store row's delete icon: it takes the SchoolStoreItemsModelClass stored in
 * the icon's tag and passes its id to the adapter's StoreItemListener.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

class  StoreItemDeleteListener implements View.OnClickListener  {

    final SchoolStoreAdapter2 adapter;

    StoreItemDeleteListener(final SchoolStoreAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        SchoolStoreItemsModelClass item = (SchoolStoreItemsModelClass)view.getTag();
        adapter.listener.onItemDelete(item.getId());
    }


}
