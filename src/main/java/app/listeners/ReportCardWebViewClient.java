/*
 * Web view client for the report card screen. It keeps the default page-start behaviour and
 * overrides page finish with an empty body, so nothing happens when a page completes.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class ReportCardWebViewClient extends WebViewClient {

    public final ReportCardActivity activity;

    public ReportCardWebViewClient(ReportCardActivity reportCardActivity) {
        super();
        this.activity = reportCardActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
