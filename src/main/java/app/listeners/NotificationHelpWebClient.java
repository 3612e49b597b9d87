/*
 * Web view client for the notification help screen that hides the activity's progress dialog once
 * a page finishes loading; a page start only runs the default behaviour.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.NotificationHelpActivity;

/**
 * Web client for notification help
 */
public class NotificationHelpWebClient extends WebViewClient {
    public final NotificationHelpActivity activity;

    public NotificationHelpWebClient(NotificationHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog may be absent or already hidden, for instance when a redirect makes the
        // finish callback fire more than once, so both conditions are checked first.
        if (NotificationHelpActivity.getProgressDialog(activity) != null
                && NotificationHelpActivity.getProgressDialog(activity).isShowing()) {
            NotificationHelpActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view,
                              String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

}
