package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

/**
 * Applies the chosen colour to a store item. Taps within one second of the last update are
 * ignored, as a debounce.
 */
public class ColourSelectClickListener implements View.OnClickListener {
    public final ArrayList colours;
    public final SchoolStoreAdapter owner;
    public final SchoolStoreIndividualItemsModelClass item;

    public ColourSelectClickListener(SchoolStoreAdapter schoolStoreAdapter, ArrayList arrayList, SchoolStoreIndividualItemsModelClass schoolStoreIndividualItemsModelClass) {
        this.owner = schoolStoreAdapter;
        this.colours = arrayList;
        this.item = schoolStoreIndividualItemsModelClass;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - SchoolStoreAdapter.getLastUpdated(this.owner) >= 1000) {
            SchoolStoreAdapter.setLastUpdated(this.owner, SystemClock.elapsedRealtime());
            // A selected index of -1 means no colour was picked, but prices are still refreshed
            // and the dialog is still closed.
            if (SchoolStoreAdapter.getSelectedIndex(this.owner) > -1) {
                SchoolStoreAdapter.applyColourFor(this.owner, this.colours.size(), (SchoolStoreIndividualItemColoursModelClass) this.colours.get(SchoolStoreAdapter.getSelectedIndex(this.owner)), this.item);
            }
            SchoolStoreAdapter.refreshPricesFor(this.owner, this.item);
            this.owner.notifyDataSetChanged();
            SchoolStoreAdapter.getListDialog(this.owner).dismiss();
        }
    }
}
