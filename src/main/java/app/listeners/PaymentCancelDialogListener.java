/*
 * Abandons a payment from a dialog button. It cancels the dialog, finishes the gateway selection
 * screen if its static reference is set, and then finishes the payment screen itself.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;
import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

public class PaymentCancelDialogListener implements android.content.DialogInterface.OnClickListener {

    public final OnlinePaymentActivity activity;

    public PaymentCancelDialogListener(OnlinePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The static reference is null when the gateway screen was never opened, so it is checked
        // before finish is called.
        Activity webUpdatesActivity = SelectPaymentGateWayActivity.activity;
        if (webUpdatesActivity != null) {
            webUpdatesActivity.finish();
        }
        activity.finish();
    }
}
