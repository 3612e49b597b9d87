package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

/**
 * OK button of the size picker on the item detail screen: applies the size tapped in the list.
 * Taps within one second of the last one are ignored.
 */
public class SchoolStoreSizeClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;
    public final ArrayList<SchoolStoreIndividualItemSizesModelClass> list;
    public final SchoolStoreIndividualItemsModelClass item;

    public SchoolStoreSizeClickListener(SchoolStoreIndividualItemDetailActivity activity, ArrayList<SchoolStoreIndividualItemSizesModelClass> list,
            SchoolStoreIndividualItemsModelClass item) {
        this.activity = activity;
        this.list = list;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Taps under 1000 ms after the last accepted one return at once; the timestamp is set only
        // when a tap is accepted.
        if (SystemClock.elapsedRealtime() - activity.lastUpdateTime < 1000) {
            return;
        }
        activity.lastUpdateTime = SystemClock.elapsedRealtime();
        // -1: nothing tapped, the size stays as it was
        if (activity.selectedIndex > -1) {
            // selectedIndex is a row position of the size list shown and must index this same
            // list; list.size() goes along with the size.
            activity.applySize(list.size(), list.get(activity.selectedIndex));
        }
        // Runs even when nothing was tapped, so the price shown always matches the item.
        activity.updatePriceDisplay(item);
        activity.listDialog.dismiss();
    }
}
