/*
 * Closes the school-store flow. It finishes the open category and item-detail screens, which each
 * of those activities records in a static field, and then the bill summary.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreCloseListener implements View.OnClickListener {

    public final SchoolStoreBillSummaryActivity activity;

    public SchoolStoreCloseListener(SchoolStoreBillSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null checks cover screens that were never opened or whose field has been cleared.
        if(SchoolStoreIndividualItemCatsActivity.currentActivity!=null)
            SchoolStoreIndividualItemCatsActivity.currentActivity.finish();;
        if(SchoolStoreIndividualItemDetailActivity.currentActivity!=null)
            SchoolStoreIndividualItemDetailActivity.currentActivity.finish();;
        activity.finish();
    }
}
