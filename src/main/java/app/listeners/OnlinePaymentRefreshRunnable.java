/*
 * Runs on the main looper and opens the payment screen's cancel dialog, reaching the activity
 * through the retry task's OnlinePaymentWebViewClient owner.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

/**
 * Runnable posted to the main thread by PaymentRetryTask.
 */
public class OnlinePaymentRefreshRunnable implements Runnable {

    public final PaymentRetryTask task;

    public OnlinePaymentRefreshRunnable(PaymentRetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        OnlinePaymentActivity.showCancelDialog(task.owner.activity);
    }
}
