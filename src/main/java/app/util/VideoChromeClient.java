/*
 * Swaps a web page's fullscreen video in and out of the activity layout. onShowCustomView records
 * the view and callback the WebView hands over, hides the normal layout, and adds the video view
 * to the video container. It then hooks the end of playback: a VideoView child reports through the
 * MediaPlayer listeners, and an in-page HTML5 video reports through injected JavaScript.
 * onHideCustomView undoes these steps, calls the WebView's callback and clears the stored state.
 * The optional FullscreenListener hears true and false after each switch.
 */
package app.util;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.VideoView;

import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

/**
 * WebChromeClient that plays a web page's video fullscreen: the video view the page hands over is
 * shown in activityVideoView while activityNonVideoView is hidden, and the FullscreenListener is
 * told about each change. When the video ends the normal layout comes back.
 */
public class VideoChromeClient extends WebChromeClient
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    public final View activityNonVideoView;
    public final ViewGroup activityVideoView;
    public final View loadingView;
    public final VideoEnabledWebView webView;

    /**
     * True only between onShowCustomView and the matching onHideCustomView. videoViewContainer and
     * videoViewCallback are set and cleared along with it, and onHideCustomView returns early
     * while it is false, so a second hide does nothing.
     */
    public boolean isVideoFullscreen;
    public View videoViewContainer;
    public CustomViewCallback videoViewCallback;
    public FullscreenListener fullscreenListener;

    public VideoChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                             VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The focused child is read before the view is moved into the layout. When that child is a
        // VideoView, this client listens to its player for preparation, completion and errors.
        View focusedChild = view instanceof ViewGroup ? ((ViewGroup) view).getFocusedChild() : null;

        isVideoFullscreen = true;
        videoViewContainer = view;
        videoViewCallback = callback;

        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(videoViewContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);

        if (focusedChild instanceof VideoView) {
            VideoView videoView = (VideoView) focusedChild;
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
        } else if (webView != null && webView.getSettings().getJavaScriptEnabled()) {
            // An HTML5 video inside the page: its end is reported through the JavaScript
            // interface of VideoEnabledWebView.
            webView.evaluateJavascript("(function() {"
                    + "var video = document.getElementsByTagName('video')[0];"
                    + "if (video) { video.addEventListener('ended', function() { "
                    + VideoEnabledWebView.JS_INTERFACE_NAME + ".notifyVideoEnd(); }); }"
                    + "})()", null);
        }

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!isVideoFullscreen) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoViewContainer);
        activityNonVideoView.setVisibility(View.VISIBLE);

        // The callback tells the WebView that the custom view is gone. It is null only if
        // onShowCustomView received none.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }

        isVideoFullscreen = false;
        videoViewContainer = null;
        videoViewCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        // Stays visible until onPrepared hides it. With no loadingView, the WebView's default
        // progress view is used instead.
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback in a VideoView takes the same path as the WebView's own hide
        // request, so the normal layout returns.
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Not handled here: the player then calls onCompletion.
        return false;
    }
}
