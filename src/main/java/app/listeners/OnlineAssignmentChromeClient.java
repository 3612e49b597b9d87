/*
 * Video-capable chrome client for the assignment detail web view. The superclass gets the normal
 * content view, the container for fullscreen video, a loading view and the web view. This subclass
 * only adds an activity reference and ignores page progress.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.util.VideoChromeClient;
import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

public class OnlineAssignmentChromeClient extends VideoChromeClient {

    public final DetailedOnlineAssignmentActivity activity;

    public OnlineAssignmentChromeClient(DetailedOnlineAssignmentActivity _activity, View activityNonVideoView, ViewGroup activityVideoView, View loadingVideoView, VideoEnabledWebView webView){
        super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        activity = _activity;
    }
    /**
     * The empty override drops page progress updates, so nothing shows load progress from here.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
    }
}
