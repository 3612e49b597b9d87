/*
 * Gives the fragment's web view a chrome client whose JavaScript alert handling is
 * WebChromeClient's default behaviour.
 */
package app.ui.fragments;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertChromeClient extends WebChromeClient {
    public final FeedbackFormFragment fragment;

    public JsAlertChromeClient(FeedbackFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
