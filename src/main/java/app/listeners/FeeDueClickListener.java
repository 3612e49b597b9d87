/*
 * Sends a click on the fee-due screen to the activity's static payment-request builder, passing in
 * the activity this listener was made for.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

public class FeeDueClickListener implements View.OnClickListener {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public FeeDueClickListener(FeeTypewiseFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeeTypewiseFeeDueDetailsActivity.triggerBuildPaymentRequest(activity);
    }
}
