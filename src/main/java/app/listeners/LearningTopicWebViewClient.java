/*
 * Web view client for the topic description screen: it keeps every link inside the web view and
 * closes the activity's loading dialog when a page finishes.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;

public class LearningTopicWebViewClient extends WebViewClient {

    public final LearningTopicDescriptionActivity activity;

    public LearningTopicWebViewClient(LearningTopicDescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // getLoadingDialog must return a dialog here, because isShowing is called on it without a
        // null check; the superclass onPageFinished is not called.
        if (LearningTopicDescriptionActivity.getLoadingDialog(activity).isShowing())
            LearningTopicDescriptionActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this web view load the URL itself, so links never leave the screen
        // for another app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
