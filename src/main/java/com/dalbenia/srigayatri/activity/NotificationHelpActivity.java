/*
 * Shows a help page bundled in the app's assets in a WebView while a progress dialog is up. The
 * dialog is kept in a field and exposed through getProgressDialog, so NotificationHelpWebClient,
 * which is given this activity, can reach it.
 */
package com.dalbenia.srigayatri.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NotificationHelpWebClient;

/**
 * Explains how to keep the school's notifications coming (the help page shipped with the app).
 */
public class NotificationHelpActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_help);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications Help");

        // Shown before the page starts loading, with an empty title.
        progressDialog = ProgressDialog.show(this, "", "Please wait for a moment...");
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new NotificationHelpWebClient(this));
        // Loaded from the app's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/notification_help.html");
    }

    /**
     * Static accessor for the progress dialog opened in onCreate.
     */
    public static ProgressDialog getProgressDialog(NotificationHelpActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
