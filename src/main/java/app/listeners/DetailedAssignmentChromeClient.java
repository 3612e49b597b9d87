/*
 * Connects the detailed assignment screen to VideoChromeClient. It passes the non-video view, the
 * fullscreen video container, the loading view and the video-capable web view to the superclass,
 * which handles the video behaviour. The activity is kept in a public field.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.util.VideoChromeClient;
import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

/**
 * WebChromeClient for the detailed online assignment activity; progress updates are ignored.
 */
public class DetailedAssignmentChromeClient extends VideoChromeClient {

    public final DetailedOnlineAssignmentActivity activity;

    public DetailedAssignmentChromeClient(
            DetailedOnlineAssignmentActivity activity,
            View activityNonVideoView,
            ViewGroup activityVideoView,
            View loadingVideoView,
            VideoEnabledWebView videoConstructor) {
        super(activityNonVideoView, activityVideoView, loadingVideoView, videoConstructor);
        this.activity = activity;
    }

    /**
     * Overrides the superclass version with an empty body, so page-load progress has no effect on
     * this screen.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
    }
}
