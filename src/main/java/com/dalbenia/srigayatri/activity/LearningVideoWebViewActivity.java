/*
 * Plays a web video page in a WebView whose chrome client can move the video into a fullscreen
 * container. onCreate reads the URL and title, enables JavaScript and DOM storage, and wires
 * LearningVideoChromeClient with the normal layout, the video container and a loading view.
 * FullscreenToggleListener2 is notified of fullscreen changes. The back key leaves fullscreen
 * first, then goes back through the page history, and only then closes the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FullscreenToggleListener2;
import app.listeners.LearningVideoChromeClient;

import com.dalbenia.srigayatri.utils.VideoEnabledWebView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Plays a video that is not on YouTube (extra "URL") in a web page that may go fullscreen; the
 * title comes from "Title".
 */
public class LearningVideoWebViewActivity extends AppCompatActivity {
    /**
     * The chromeClient's isVideoFullscreen flag and the view's history both decide what the back
     * key does.
     */
    public VideoEnabledWebView webView;
    public LearningVideoChromeClient chromeClient;
    /**
     * Both stay empty when the intent has no extras, which loads an empty URL.
     */
    public String url = "";
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_video_web_view);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("URL", url);
            title = extras.getString("Title", title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        webView = findViewById(R.id.webview);
        View nonVideoLayout = findViewById(R.id.ll_main);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);
        // Inflated with no parent; the chrome client shows it while the fullscreen video is
        // loading.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // Web video players commonly need JavaScript and DOM storage to start at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The video may go fullscreen inside videoLayout, with the loading view shown meanwhile.
        chromeClient = new LearningVideoChromeClient(this, nonVideoLayout, videoLayout, loadingView, webView);
        // The listener gets this activity so it can adjust the screen when fullscreen toggles.
        chromeClient.setFullscreenListener(new FullscreenToggleListener2(this));
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        // Logged on every resume, together with the stored user name.
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_VIDEO", params);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then the page history, and only then the screen.
        if (chromeClient.isVideoFullscreen) {
            // Passing back through the chrome client returns the video to its normal place, as if
            // the page had left fullscreen.
            chromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen at once, even when the video is fullscreen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
