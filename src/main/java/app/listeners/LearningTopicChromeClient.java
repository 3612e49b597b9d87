/*
 * Chrome client for the topic description web view. It keeps the topic activity and sends
 * JavaScript alerts straight to the superclass, so they behave as in a plain WebChromeClient.
 */
package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;

public class LearningTopicChromeClient extends WebChromeClient {

    public final LearningTopicDescriptionActivity activity;

    public LearningTopicChromeClient(LearningTopicDescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
