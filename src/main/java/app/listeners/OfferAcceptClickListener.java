/*
 * Accept button handler for the offer terms. With the terms box checked, it closes the terms
 * dialog if it is showing and starts payment. When the box is unchecked, it only shows a toast
 * asking for acceptance.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;

public class OfferAcceptClickListener implements View.OnClickListener {
    public final OfferFeeDueDetailsActivity activity;

    public OfferAcceptClickListener(OfferFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.acceptTermsCheckBox.isChecked()) {
            // The null check covers a terms dialog that was never created.
            if (activity.termsDialog!=null && activity.termsDialog.isShowing()){
                activity.termsDialog.dismiss();
            }
            OfferFeeDueDetailsActivity.startPayment(activity);
        } else {
            Toast.makeText(activity.appContext, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
        }
    }
}
