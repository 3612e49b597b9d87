package app.listeners;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Timer task that posts a PaymentRefreshRunnable to the main thread.
 */
public class PaymentPollTask extends TimerTask {

    public final OnlinePaymentWebViewClient owner;

    public PaymentPollTask(OnlinePaymentWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // TimerTask runs on a background thread; UI work must be posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PaymentRefreshRunnable(this));
    }
}
