/*
 * A VideoChromeClient for DetailAssignmentActivity. It passes the non-video view, the video
 * container, the loading view and the web view to its parent, and keeps a reference to the
 * activity.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;
import app.util.VideoChromeClient;

public class VideoWebChromeClient extends VideoChromeClient {

    public final DetailAssignmentActivity activity;

    public VideoWebChromeClient(DetailAssignmentActivity activity, View activityNonVideoView, ViewGroup activityVideoView, View loadingVideoView, VideoEnabledWebView webView){
        super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress){
    }
}
