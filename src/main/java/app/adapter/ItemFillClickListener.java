/*
 * Applies the option chosen in a size list dialog to a store item. It copies the selected
 * CatalogItem's fields onto the item, updates the item's text views, recalculates prices,
 * refreshes the adapter and closes the dialog. The selected index and the time of the last action
 * are stored on the SchoolStoreAdapter and read through its static accessors. Clicks less than a
 * second apart are ignored.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;

import app.model.CatalogItem;

public class ItemFillClickListener implements View.OnClickListener {
    public final SchoolStoreAdapter host;
    public final SchoolStoreItemsModelClass item;
    public final ArrayList list;

    public ItemFillClickListener(SchoolStoreAdapter host, SchoolStoreItemsModelClass item, ArrayList list) {
        this.host = host;
        this.item = item;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // Debounce: elapsedRealtime keeps counting through sleep and ignores clock changes. A tap
        // at 1400 ms after one at 600 ms is only 800 ms later, so it is dropped.
        if (SystemClock.elapsedRealtime() - SchoolStoreAdapter.getLastActionTime(host) < 1000) {
            return;
        }
        SchoolStoreAdapter.setLastActionTime(host, SystemClock.elapsedRealtime());
        // An index of -1 means nothing was chosen. The fields are then left as they are, but
        // prices are still updated and the dialog still closes.
        if (SchoolStoreAdapter.getSelectedIndex(host) > -1) {
            item.setTitle(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getTitle());
            item.setSize(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getSize());
            item.setNote(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getNote());
            item.setColor(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getColor());
            item.setItemId(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getItemId());
            item.setQuantity(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getQuantity());
            item.setPrice(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getPrice());
            item.setDiscount(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getDiscount());
            item.setCategory(((CatalogItem) list.get(SchoolStoreAdapter.getSelectedIndex(host))).getCategory());

            // Fill data into the layout
            item.getSelectedOptionView().setText(item.getSelectedOptionName());

            // Empty text or the literal "null" hides the view instead of showing it.
            if (item.getSecondaryInfo() != null && item.getSecondaryInfo().length() > 0
                    && !item.getSecondaryInfo().equalsIgnoreCase("null")) {
                item.getSecondaryInfoView().setText(item.getSecondaryInfo());
                item.getSecondaryInfoView().setVisibility(View.VISIBLE);
            } else {
                item.getSecondaryInfoView().setVisibility(View.GONE);
            }

            if (item.getExtraInfo() != null && item.getExtraInfo().length() > 0
                    && !item.getExtraInfo().equalsIgnoreCase("null")) {
                item.getExtraInfoView().setText(item.getExtraInfo());
                item.getExtraInfoView().setVisibility(View.VISIBLE);
            } else {
                item.getExtraInfoView().setVisibility(View.GONE);
            }
        }

        SchoolStoreAdapter.updatePrices(host, item);
        host.notifyDataSetChanged();
        SchoolStoreAdapter.getSizeListDialog(host).dismiss();
    }
}
