/*
 * Dialog button handler that only cancels its dialog and leaves the payment gateway selection
 * screen open.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

/**
 * Listener for payment gateway
 */
public class PaymentGatewayCancelListener implements DialogInterface.OnClickListener {
    public final SelectPaymentGateWayActivity activity;

    public PaymentGatewayCancelListener(SelectPaymentGateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
