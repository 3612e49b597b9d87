/*
 * Chrome client for the report card web view. It holds the report card activity and hands
 * JavaScript alerts to the superclass, which gives them the platform's default handling.
 */
package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class ReportCardChromeClient extends WebChromeClient {

    public final ReportCardActivity activity;

    public ReportCardChromeClient(ReportCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

}
