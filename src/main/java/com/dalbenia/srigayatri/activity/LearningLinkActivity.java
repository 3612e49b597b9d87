/*
 * Displays a web page inside the app in a WebView with JavaScript and DOM storage turned on,
 * showing a loading dialog from the start of the load until something dismisses it or the screen
 * stops. The WebView client and chrome client both receive this activity, and the static
 * getLoadingDialog lets code outside the class reach the dialog. Each resume logs a page-view
 * event tagged with the stored user name.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LearningLinkChromeClient;
import app.listeners.LearningLinkWebViewClient;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Opens a topic's reference link (extra "Path") inside the app; the title comes from "Title" when
 * the caller gives one.
 */
public class LearningLinkActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public WebView webView;
    public String path = "";
    public String title = "";

    /**
     * Static accessor for code that holds the activity but sits outside the class.
     */
    public static LoadingDialog getLoadingDialog(LearningLinkActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_link);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            path = extras.getString("Path", path);
            // This is only reached when extras exist. A missing "Title" then falls back to the app
            // name, while with no extras at all the title keeps its initial value.
            title = extras.getString("Title", getResources().getString(R.string.app_name));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new LearningLinkWebViewClient(this));
        webView.setWebChromeClient(new LearningLinkChromeClient(this));
        // The dialog goes up before loading starts, and onStop takes it down if it is still
        // showing.
        loadingDialog.show();
        webView.loadUrl(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_LINK", params);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen at once, skipping the page history that the back key walks
            // first.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // onStop can arrive while a page is still loading, so the dialog is dismissed here instead
        // of staying over a screen that is no longer visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }
}
