/*
 * Handles a tap in a colour picker for one school store item, at most once per second per adapter.
 * The adapter's last-update time gates repeat taps. When a colour index is selected (greater than
 * -1), the colour at that index is applied to the item. Prices are then refreshed, the list
 * redrawn and the adapter's list dialog dismissed.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

public class ColourSelectClickListener implements View.OnClickListener {
    public final ArrayList colours;
    public final SchoolStoreItemAdapter owner;
    public final SchoolStoreIndividualItemsModelClass item;

    public ColourSelectClickListener(SchoolStoreItemAdapter schoolStoreAdapter, ArrayList arrayList, SchoolStoreIndividualItemsModelClass schoolStoreIndividualItemsModelClass) {
        this.owner = schoolStoreAdapter;
        this.colours = arrayList;
        this.item = schoolStoreIndividualItemsModelClass;
    }

    @Override
    public void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are ignored entirely, dismissal included;
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the gate.
        if (SystemClock.elapsedRealtime() - SchoolStoreItemAdapter.getLastUpdated(this.owner) >= 1000) {
            SchoolStoreItemAdapter.setLastUpdated(this.owner, SystemClock.elapsedRealtime());
            if (SchoolStoreItemAdapter.getSelectedIndex(this.owner) > -1) {
                SchoolStoreItemAdapter.applyColourFor(this.owner, this.colours.size(), (SchoolStoreIndividualItemColoursModelClass) this.colours.get(SchoolStoreItemAdapter.getSelectedIndex(this.owner)), this.item);
            }
            SchoolStoreItemAdapter.refreshPricesFor(this.owner, this.item);
            this.owner.notifyDataSetChanged();
            SchoolStoreItemAdapter.getListDialog(this.owner).dismiss();
        }
    }
}
