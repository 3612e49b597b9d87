/*
 * Click handler for the fee due screen's proceed action; whichever view was clicked, it asks
 * FeeDueDetailsActivity to load the payment terms for the stored activity.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;

public class FeeDueProceedClickListener implements View.OnClickListener {

    public final FeeDueDetailsActivity activity;

    public FeeDueProceedClickListener(FeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeeDueDetailsActivity.loadPaymentTerms(activity);

    }
}
