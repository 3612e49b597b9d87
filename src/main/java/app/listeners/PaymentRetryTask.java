/*
 * TimerTask.run executes on the Timer's background thread. The dialog work is therefore posted to
 * a Handler on the main looper, where UI changes are allowed.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Timer task that posts an OnlinePaymentRefreshRunnable to the main thread.
 */
public class PaymentRetryTask extends TimerTask {

    public final OnlinePaymentWebViewClient owner;

    public PaymentRetryTask(OnlinePaymentWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Handler refresh = new Handler(Looper.getMainLooper());
        refresh.post(new OnlinePaymentRefreshRunnable(this));
    }
}
