/*
 * Runs on the main looper and opens the payment screen's success dialog, reaching the activity
 * through the poll task's OnlinePaymentWebViewClient owner.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

/**
 * Runnable posted to the main thread by PaymentPollTask.
 */
public class PaymentRefreshRunnable implements Runnable {

    public final PaymentPollTask parent;

    public PaymentRefreshRunnable(PaymentPollTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        OnlinePaymentActivity.showSuccessDialog(parent.owner.activity);
    }
}
