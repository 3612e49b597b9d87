/*
 * Chrome client for the announcement detail page that passes its container views and video web
 * view to VideoChromeClient and keeps the activity.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.util.VideoChromeClient;
import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

public class DetailAnnouncementChromeClient extends VideoChromeClient  {
    public final DetailAnnouncementActivity activity;
    public DetailAnnouncementChromeClient(DetailAnnouncementActivity activity, View frameLayout, ViewGroup viewGroup, View view, VideoEnabledWebView videoEnabledWebView){
        super(frameLayout, viewGroup, view, videoEnabledWebView);
        this.activity=activity;
    }

    /**
     * The empty body drops page-load progress values from 0 to 100, and the superclass version is
     * not called.
     */
    @Override
    public void onProgressChanged(WebView webView, int i) {

    }
}
