/*
 * WebView client for the web view screen that keeps every link inside the WebView. When a page
 * finishes, it closes the loading dialog and shows the download button if the activity is in
 * download mode.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.WebViewActivity;

public class WebViewPageClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load the URL itself rather than handing it to another app.
        return false;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog may be null or already closed, so both are checked before dismissing it.
        if (WebViewActivity.getProgressDialog(activity) != null && WebViewActivity.getProgressDialog(activity).isShowing()) {
            WebViewActivity.getProgressDialog(activity).dismiss();
        }
        if (activity.isDownload) {
            activity.downloadFab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

}
