/*
 * Builds the report address from the stored enrollment id and the academic year, term and
 * evaluation ids in the intent. It then sets up a JavaScript-enabled, zoomable WebView and loads
 * the address while the loading dialog shows. Page, progress, download and key events are handed
 * to four listener classes that each receive this activity. getLoadingDialog and ReportUrlHelper
 * are static helpers that expose the dialog and build the document-viewer address. onDestroy
 * dismisses the dialog if it is still up, and onResume logs a page event with the stored username.
 */
package com.dalbenia.srigayatri.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.EvaluationReportChromeClient;
import app.listeners.EvaluationReportDownloadListener;
import app.listeners.EvaluationReportKeyListener;
import app.listeners.EvaluationReportWebViewClient;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shows the evaluation report card of one term and evaluation in a WebView; a report that comes
 * as a file download is shown through a document viewer in the same WebView.
 */
public class EvaluationReportCardActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public LoadingDialog loadingDialog;
    public SharedPreferences preferences;
    public String enrollmentId = "0";
    public int termId = 0;
    public int academicYearId = 0;
    public String termName = "";
    public String evaluationId = "";
    public String evaluationName = "";
    public String reportUrl = "";

    /**
     * Static and stateless, so it can be called without an activity instance.
     */
    public static class ReportUrlHelper {
        // The document viewer shows a file that the WebView itself would only download.
        public static String buildViewerUrl(String url) {
            return "https://docs.google.com/gview?embedded=true&url=" + url;
        }
    }

    /**
     * Returns the activity's dialog; it is null until onCreate has created it.
     */
    public static LoadingDialog getLoadingDialog(EvaluationReportCardActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getApplicationContext().getSharedPreferences("", 0);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);

        termId = getIntent().getIntExtra("TermId", 0);
        academicYearId = getIntent().getIntExtra("AcademicYearId", 0);
        termName = getIntent().getStringExtra("TermName");
        evaluationId = getIntent().getStringExtra("EvaluationId");
        evaluationName = getIntent().getStringExtra("Evaluation");
        // With enrollment id "1234", year 5, term 2 and evaluation "7", the base URL resource is
        // followed by
        // ReportCard/EvaluationReportCard_App?StudentEnrollmentID=1234&AcademicYearID=5&TermID=2&CCEvaluationID=7.
        reportUrl = getResources().getString(R.string.report_card_main_url) + "ReportCard/EvaluationReportCard_App?StudentEnrollmentID="
                + enrollmentId + "&AcademicYearID=" + academicYearId + "&TermID=" + termId + "&CCEvaluationID=" + evaluationId;

        getSupportActionBar().setTitle(termName + " - " + evaluationName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        // Cancelable, so the user can close the spinner while a slow report is still loading.
        loadingDialog.setCancelable(true);
        progressBar = findViewById(R.id.progress_bar);
        // The layout's download button is hidden on this screen.
        findViewById(R.id.img_download).setVisibility(View.GONE);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode and a wide viewport together fit the page's width to the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new EvaluationReportWebViewClient(this));
        webView.setWebChromeClient(new EvaluationReportChromeClient(this));
        webView.setDownloadListener(new EvaluationReportDownloadListener(this));
        webView.setOnKeyListener(new EvaluationReportKeyListener(this));
        // The dialog is shown before the load starts so it covers the first page fetch.
        loadingDialog.show();
        webView.loadUrl(reportUrl);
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
    public void onDestroy() {
        // Dismissed before destruction so the dialog does not stay attached to a finished
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        // preferences is set in onCreate, which always runs before onResume.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_EVALUATION_REPORT", params);
    }
}
