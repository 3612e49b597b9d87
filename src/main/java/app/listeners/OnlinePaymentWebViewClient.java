/*
 * Watches page loads in the online payment web view. When a page finishes, it closes the
 * activity's progress dialog if it is showing. It then matches the URL against the activity's
 * receipt and cancel paths and schedules the matching task to run after one second on the
 * activity's shared timer.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

import java.util.TimerTask;

public class OnlinePaymentWebViewClient extends WebViewClient {

    public final OnlinePaymentActivity activity;

    public OnlinePaymentWebViewClient(OnlinePaymentActivity _activity) {
        activity = _activity;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // The dialog is dismissed on every finished page, whatever the URL, but only if it is
        // still showing.
        if(OnlinePaymentActivity.getProgressDialog(activity).isShowing())
            OnlinePaymentActivity.getProgressDialog(activity).dismiss();

        // Matching is a case-insensitive substring test, and the receipt path is tested first, so
        // a URL that contains both paths schedules only PaymentPollTask.
        if(url.toLowerCase().contains(activity.receiptPath.toLowerCase())){
            // The new task replaces activity.timerTask, so the activity keeps a reference to the
            // most recently scheduled task.
            activity.timerTask = new PaymentPollTask(this);
            activity.timer.schedule(activity.timerTask, 1000);

        }
        else if(url.toLowerCase().contains(activity.cancelPath.toLowerCase())){
            activity.timerTask = new PaymentRetryTask(this);
            activity.timer.schedule(activity.timerTask, 1000);
        }
    }
}
