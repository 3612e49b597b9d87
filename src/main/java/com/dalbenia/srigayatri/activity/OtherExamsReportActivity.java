/*
 * Loads a report for the picked exams in a JavaScript-enabled WebView. The URL comes from the
 * stored enrollment id plus the exam ids and title passed in the intent. The WebView uses the
 * "app" bridge from ReportCardActivity, so a PDF the page hands back lands in that class's static
 * pdfBase64Data. The download icon writes that shared value to a file named ExamReport and opens
 * it. The progress dialog shown on create is closed on destroy if still up. Back walks the
 * WebView's history before leaving the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ReportCardDownloadListener2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

/**
 * Shows the report of the other exams picked on OtherExamsReportFragment (their ids joined by
 * commas) in a WebView; the report PDF the page hands back is saved with the download icon, as on
 * ReportCardActivity.
 */
public class OtherExamsReportActivity extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;
    public ImageView downloadIcon;
    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    /**
     * Default used when the preference holds no enrollment id, so the URL then carries "0".
     */
    public String enrollmentId = "0";
    public String examinationIds = "";
    public String examName = "";
    public String reportUrl = "";

    public ProgressDialog getProgressDialog(OtherExamsReportActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);
        preferences = getApplicationContext().getSharedPreferences("", 0);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        // A missing extra gives null, which the string concatenation below writes into the URL as
        // the text null.
        examinationIds = getIntent().getStringExtra("Examination_IDs");
        examName = getIntent().getStringExtra("ExamName");
        // Example: enrollment 512 with exam ids "3,7" gives the configured base URL followed by
        // ReportCard/OtherExamsReport_App?StudentEnrollmentID=512&ExaminationIDs=3,7.
        reportUrl = getResources().getString(R.string.report_card_main_url) + "ReportCard/OtherExamsReport_App?StudentEnrollmentID="
                + enrollmentId + "&ExaminationIDs=" + examinationIds;

        getSupportActionBar().setTitle(examName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = ProgressDialog.show(this, "", "Please wait for a moment...", true, true);
        downloadIcon = findViewById(R.id.img_download);
        // Starts hidden; this class never makes it visible itself.
        downloadIcon.setVisibility(View.GONE);
        downloadIcon.setOnClickListener(this);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The script of ReportCardActivity.BlobBridge calls app.getBase64FromBlobData.
        webView.addJavascriptInterface(new ReportCardActivity.BlobBridge(), "app");
        webView.setDownloadListener(new ReportCardDownloadListener2(this));
        webView.loadUrl(reportUrl);
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the static base64 held by ReportCardActivity, so the saved file is whatever
            // PDF any report page last passed to the bridge. A failed write is only logged.
            ReportCardActivity.savePdfAndOpen(getApplicationContext(), "ExamReport");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages inside the WebView first and closes the screen only when there
        // is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog belongs to this activity's window, so it is dismissed here rather than left
        // showing past the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        // Logged on every resume, not just on create, so coming back to the screen counts as
        // another view.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_OTHER_EXAMS_REPORT", params);
    }
}
