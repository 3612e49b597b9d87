/*
 * Ends a payment as cancelled from a dialog button. It cancels the dialog and starts the
 * transaction-cancel screen. It then finishes the gateway selection screen, if its static
 * reference is set, and the payment screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;
import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;
import com.dalbenia.srigayatri.activity.TransactionCancelActivity;

public class PaymentTransactionCancelListener implements android.content.DialogInterface.OnClickListener {

    public final OnlinePaymentActivity activity;

    public PaymentTransactionCancelListener(OnlinePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The intent is built from the application context. The cancel screen is started before
        // either payment screen is finished.
        Intent transactionIntent = new Intent(activity.getApplicationContext(), TransactionCancelActivity.class);
        activity.startActivity(transactionIntent);
        Activity webUpdatesActivity = SelectPaymentGateWayActivity.activity;
        if (webUpdatesActivity != null) {
            webUpdatesActivity.finish();
        }
        activity.finish();
    }
}
