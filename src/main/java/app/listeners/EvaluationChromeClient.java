package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

// WebChromeClient for the evaluation report card page; JavaScript alerts use the default handling
public class EvaluationChromeClient extends WebChromeClient {
    public final EvaluationReportCardActivity activity;

    public EvaluationChromeClient(EvaluationReportCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning the super result keeps the platform's default alert behaviour, and the JsResult is
     * neither confirmed nor cancelled here.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }
}
