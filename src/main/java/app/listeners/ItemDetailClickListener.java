/*
 * Click handler that opens the colour picker on the item detail screen; it fetches the activity's
 * current item through the static accessor on each click, so the latest item is used.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class ItemDetailClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public ItemDetailClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SchoolStoreIndividualItemDetailActivity.showColourPicker(activity, SchoolStoreIndividualItemDetailActivity.getItem(activity));
    }
}
