/*
 * WebViewClient for the evaluation report page that holds the report activity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

public class EvaluationReportWebViewClient extends WebViewClient {

    public final EvaluationReportCardActivity activity;

    public EvaluationReportWebViewClient(final EvaluationReportCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Page start defers to the default WebViewClient behaviour.
        super.onPageStarted(view, url, favicon);

    }
    /**
     * Page finish is left empty, so nothing happens when loading ends.
     */
    public void onPageFinished(WebView view, String url) {
    }
}
