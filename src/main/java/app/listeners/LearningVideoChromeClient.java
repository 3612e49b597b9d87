/*
 * Adapts the shared video chrome client to the learning-video screen. It passes the non-video
 * view, video container, loading view and web view to the base class, keeps the activity, and
 * overrides progress updates.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

public class LearningVideoChromeClient extends app.util.VideoChromeClient {

    public final LearningVideoWebViewActivity activity;

    public LearningVideoChromeClient(LearningVideoWebViewActivity activity, View activityNonVideoView, ViewGroup activityVideoView, View loadingVideoView, VideoEnabledWebView webView) {
        super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }
}
