/*
 * Extends WebView so that pages can report the end of an HTML5 video back to native code. Setting
 * a chrome client turns JavaScript on and keeps a VideoChromeClient reference, which
 * getChromeClient hands out. Each load method first registers a VideoEndNotifier under
 * JS_INTERFACE_NAME, at most once per view, and then defers to WebView. When a page calls
 * notifyVideoEnd, the notifier posts a HideCustomViewTask to the main thread.
 */
package com.dalbenia.srigayatri.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.HideCustomViewTask;
import app.util.VideoChromeClient;

/**
 * WebView whose videos can play fullscreen through a VideoChromeClient. Pages get a JavaScript
 * interface through which the end of an HTML5 video closes the fullscreen view.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * The notifier object is visible to page JavaScript under this name, and page scripts reach
     * notifyVideoEnd through it.
     */
    public static final String JS_INTERFACE_NAME = "_VideoEnabledWebView";

    /** JavaScript interface: the page reports here that its video has ended. */
    public static class VideoEndNotifier {
        /**
         * Back reference to the view on which this notifier was registered.
         */
        public final VideoEnabledWebView webView;

        public VideoEndNotifier(VideoEnabledWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void notifyVideoEnd() {
            // Called on a JavaScript thread; the view is changed on the main thread.
            new Handler(Looper.getMainLooper()).post(new HideCustomViewTask(this));
        }
    }

    /**
     * Set only by setWebChromeClient, and only when the client is a VideoChromeClient; it stays
     * null until then.
     */
    public VideoChromeClient chromeClient;
    /**
     * Guards addVideoEndInterface so the interface is registered only once, on the first load
     * call.
     */
    public boolean interfaceAdded;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static VideoChromeClient getChromeClient(VideoEnabledWebView webView) {
        return webView.chromeClient;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript has to be on, because the video-end notice can only come from page scripts.
        getSettings().setJavaScriptEnabled(true);
        if (client instanceof VideoChromeClient) {
            chromeClient = (VideoChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Registering before the load means the object is in place when the page's scripts start.
        addVideoEndInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addVideoEndInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addVideoEndInterface();
        super.loadUrl(url);
    }

    private void addVideoEndInterface() {
        if (!interfaceAdded) {
            addJavascriptInterface(new VideoEndNotifier(this), JS_INTERFACE_NAME);
            interfaceAdded = true;
        }
    }
}
