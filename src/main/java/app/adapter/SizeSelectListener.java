/*
 * Applies the chosen size to a school store item when the size dialog's view is clicked, then
 * refreshes prices, redraws the list and closes the dialog. The time of the last accepted click
 * and the selected size index live in the owning adapter and are read and written through its
 * static accessors, so all size listeners of one adapter share them.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

public class SizeSelectListener implements View.OnClickListener {
    public final SchoolStoreItemAdapter owner;
    public final ArrayList sizes;
    public final SchoolStoreIndividualItemsModelClass item;

    public SizeSelectListener(SchoolStoreItemAdapter adapter, ArrayList sizes, SchoolStoreIndividualItemsModelClass ssiimc){
        this.owner = adapter;
        this.sizes = sizes;
        this.item = ssiimc;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted one are dropped, measured on the monotonic
        // elapsedRealtime clock; a click at 5600 after one accepted at 5000 returns here.
        if ((SystemClock.elapsedRealtime() - SchoolStoreItemAdapter.getLastUpdated(owner)) < 1000){
            return;
        }
        SchoolStoreItemAdapter.setLastUpdated(owner, SystemClock.elapsedRealtime());
        // A negative index skips applying a size, but prices are still refreshed and the dialog
        // still closes.
        if(SchoolStoreItemAdapter.getSelectedIndex(owner) > -1){
            SchoolStoreIndividualItemSizesModelClass size = (SchoolStoreIndividualItemSizesModelClass) sizes.get(SchoolStoreItemAdapter.getSelectedIndex(owner));
            SchoolStoreItemAdapter.applySizeFor(owner, sizes.size(), size, item);
        }
        SchoolStoreItemAdapter.refreshPricesFor(owner, item);
        owner.notifyDataSetChanged();
        SchoolStoreItemAdapter.getListDialog(owner).dismiss();
    }
}
