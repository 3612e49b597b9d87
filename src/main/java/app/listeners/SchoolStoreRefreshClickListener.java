package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

/**
 * Refresh button handler; it only redraws the price for the current item state.
 */
public class SchoolStoreRefreshClickListener implements View.OnClickListener{

    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreRefreshClickListener(SchoolStoreIndividualItemDetailActivity schoolStoreIndividualItemDetailActivity) {
       this.activity = schoolStoreIndividualItemDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // No network call here; the displayed price is recomputed from the in-memory item.
        SchoolStoreIndividualItemDetailActivity.updatePriceDisplay(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity));
    }

}
