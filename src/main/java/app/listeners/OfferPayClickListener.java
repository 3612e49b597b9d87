/*
 * Pay button handler for the offer fee dues. With at least one due item, it loads the branch
 * settings for payment; a null or empty list shows a "No dues are there" alert instead.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;

public class OfferPayClickListener implements View.OnClickListener {
    public final OfferFeeDueDetailsActivity activity;

    public OfferPayClickListener(OfferFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.feeDueItems != null && activity.feeDueItems.size() > 0) {
            OfferFeeDueDetailsActivity.loadBranchSettingsFor(activity);
        } else {
            AppUtils.showAlertDialog(activity.activity, "Payment", "No dues are there");
        }
    }
}
