/*
 * Web view client for the learning link screen. It closes the activity's loading dialog when a
 * page finishes loading. On a certificate error it shows an alert whose OK button gets a
 * WebViewSslCancelListener built from this client and the error handler.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.LearningLinkActivity;

public class LearningLinkWebViewClient extends WebViewClient {

    public final LearningLinkActivity activity;

    public LearningLinkWebViewClient(LearningLinkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog is fetched through the activity on each check and may be absent, so it must
        // be non-null and still visible before it is dismissed.
        if (LearningLinkActivity.getLoadingDialog(activity) != null && LearningLinkActivity.getLoadingDialog(activity).isShowing())
            LearningLinkActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SslErrorHandler is not answered in this method; it is passed, with this client, to
        // the OK button's listener, so nothing is decided until the user presses OK.
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);

        alert.setMessage("SSL Violation Error! The page cannot be loaded securely.");
        alert.setPositiveButton("OK", new WebViewSslCancelListener(this, handler));
        alert.create().show();
    }

}
