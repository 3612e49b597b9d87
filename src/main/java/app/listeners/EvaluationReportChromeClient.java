/*
 * WebChromeClient for the report card page whose JavaScript alert handling is left to the default
 * WebChromeClient behaviour.
 */
package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

public class EvaluationReportChromeClient extends WebChromeClient {

    public final EvaluationReportCardActivity activity;

    public EvaluationReportChromeClient(EvaluationReportCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Calling super keeps the platform default for alerts; this method does not use the stored
     * activity.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
