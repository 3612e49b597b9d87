/*
 * Click handler that closes the offer terms dialog when it exists and is showing; a null or hidden
 * dialog makes the click do nothing.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;

public class OfferDialogClickListener implements View.OnClickListener {
    public final OfferFeeDueDetailsActivity activity;

    public OfferDialogClickListener(OfferFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.termsDialog!=null && activity.termsDialog.isShowing()){
            activity.termsDialog.dismiss();
        }
    }
}
