/*
 * Click handler that calls the activity's static showSizePicker. The item is fetched with getItem
 * on every click, so the picker gets whatever item the activity holds at that moment.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

/**
 * Size row handler; it opens the size picker for the current item.
 */
public class SchoolStoreRefreshClickListener implements View.OnClickListener{

    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreRefreshClickListener(SchoolStoreIndividualItemDetailActivity schoolStoreIndividualItemDetailActivity) {
       this.activity = schoolStoreIndividualItemDetailActivity;
    }

    @Override
    public void onClick(View view) {
        SchoolStoreIndividualItemDetailActivity.showSizePicker(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity));
    }

}
