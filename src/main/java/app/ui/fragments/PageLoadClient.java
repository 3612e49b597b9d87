/*
 * Closes the fragment's progress dialog once a web page finishes loading, checking first that the
 * dialog exists and is showing; page start keeps the default handling.
 */
package app.ui.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageLoadClient extends WebViewClient {
    public final FeedbackFormFragment fragment;

    public PageLoadClient(FeedbackFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (FeedbackFormFragment.getProgressDialog(fragment) != null && FeedbackFormFragment.getProgressDialog(fragment).isShowing()) {
            FeedbackFormFragment.getProgressDialog(fragment).dismiss();
        }
    }
}
