/*
 * Loads one term's report card page into a WebView. The page is built from the stored enrollment
 * plus the academic year, term id and term name passed in the intent, and the WebView also gets
 * chrome, page, download and key listeners from another package. BlobBridge is exposed to the page
 * as "app". Its static builder wraps a blob URL in script that calls back getBase64FromBlobData,
 * which stores the PDF in the static pdfBase64Data. savePdfAndOpen later decodes that field into a
 * file, so the value is shared by every screen that uses the bridge, including
 * OtherExamsReportActivity.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners.ReportCardChromeClient;
import app.listeners.ReportCardDownloadListener;
import app.listeners.ReportCardKeyListener;
import app.listeners.ReportCardWebViewClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the report card of one term in a WebView. The page hands the report card PDF back as a
 * blob through the "app" bridge; the download icon then saves it to Downloads and opens it.
 */
public class ReportCardActivity extends BaseActivity implements View.OnClickListener {
	public String reportUrl = "";
	public WebView webView = null;
	public ProgressDialog progressDialog;
	/**
	 * Static, so it holds only the most recently created instance; the progress dialog below is
	 * created against it.
	 */
	public static Activity currentActivity;
	/**
	 * The last PDF handed back by the page's script, as base64; empty until the bridge is called.
	 */
	public static String pdfBase64Data = "";
	public SharedPreferences preferences;
	public String enrollmentId = "0";
	public String academicYearId = "0";
	/**
	 * Stays 0 when the intent has no TermId, and that 0 then goes into the URL.
	 */
	public int termId = 0;
	public String termName = "";
	public ImageView downloadIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_card);
		currentActivity = this;
		preferences = getApplicationContext().getSharedPreferences("", 0);
		enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);

		// Runtime permissions exist from API 23 (M) on; below that there is nothing to ask at run
		// time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkRuntimePermissions();
		}

		academicYearId = getIntent().getStringExtra("academicyearId");
		termId = getIntent().getIntExtra("TermId", 0);
		termName = getIntent().getStringExtra("TermName");
		// Example: enrollment 512, academic year "9" and term 2 give the base URL followed by
		// ReportCard/StudentReportCard_App?StudentEnrollmentID=512&AcademicYearID=9&TermID=2.
		reportUrl = getResources().getString(R.string.report_card_main_url) + "ReportCard/StudentReportCard_App?StudentEnrollmentID="
				+ enrollmentId + "&AcademicYearID=" + academicYearId + "&TermID=" + termId;

		getSupportActionBar().setTitle(termName);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		progressDialog = ProgressDialog.show(currentActivity, "", "Please wait for a moment...", true, true);
		webView = findViewById(R.id.webview);
		downloadIcon = findViewById(R.id.img_download);
		downloadIcon.setVisibility(View.GONE);
		downloadIcon.setOnClickListener(this);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Pinch zoom works, while the next setting keeps the on-screen zoom buttons hidden.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The script built by BlobBridge calls app.getBase64FromBlobData.
		webView.addJavascriptInterface(new BlobBridge(), "app");
		webView.setWebChromeClient(new ReportCardChromeClient(this));
		webView.setWebViewClient(new ReportCardWebViewClient(this));
		webView.setDownloadListener(new ReportCardDownloadListener(this));
		webView.setOnKeyListener(new ReportCardKeyListener(this));
		webView.loadUrl(reportUrl);
	}

	/**
	 * A static nested class with no state of its own, so OtherExamsReportActivity can create one
	 * too. Everything it receives goes into the shared static field.
	 */
	public static class BlobBridge {

		// A script that reads a blob URL and hands its content back as base64 through the "app"
		// interface; any other URL only logs.
		public static String buildBlobScript(String blobUrl) {
			return FeeTransactionReceiptActivity.BlobDownloadBridge.getBase64StringFromBlobUrl(blobUrl);
		}

		/**
		 * The page's script calls this on a WebView background thread, not the UI thread; it only
		 * stores the string.
		 */
		@JavascriptInterface
		public void getBase64FromBlobData(String base64PDF) {
			// Strips a leading PDF data URL prefix so only the base64 payload remains; input
			// without that prefix is stored unchanged.
			pdfBase64Data = base64PDF.replaceFirst("^data:application/pdf;base64,", "");
		}
	}

	public static ProgressDialog getProgressDialog(ReportCardActivity reportCardActivity) {
		return reportCardActivity.progressDialog;
	}

	/**
	 * Writes the PDF the page handed back to Downloads under the given name and opens it in a
	 * viewer; used by this screen and by OtherExamsReportActivity.
	 */
	public static void savePdfAndOpen(Context context, String fileName) throws IOException {
		File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf");
		// Append is false, so saving the same name again replaces the earlier file.
		FileOutputStream fos = new FileOutputStream(newFile, false);
		// Flag 0 is Base64.DEFAULT.
		fos.write(Base64.decode(pdfBase64Data, 0));
		fos.flush();
		fos.close();
		Toast.makeText(context, "Saved to " + newFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
		// The viewer gets a content URI from the app's FileProvider, whose authority is the
		// package name plus ".fileprovider", because newer Android rejects plain file URIs passed
		// to other apps.
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", newFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		// NEW_TASK is needed because callers pass the application context, not an activity; the
		// read grant lets the viewer open the URI.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// With no app able to view PDFs, nothing opens, though the file and the toast remain.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == downloadIcon) {
			try {
				// Example: term name "Term 1" saves as ReportCard_Term 1.pdf.
				savePdfAndOpen(getApplicationContext(), "ReportCard_" + termName);
			} catch (IOException e) {
				e.printStackTrace();
			}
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
		// Closed here so the dialog does not outlive this activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle params = new Bundle();
		params.putString("user_name", preferences.getString("usernamekey", ""));
		FirebaseAnalytics.getInstance(this).logEvent("PAGE_REPORT_CARD", params);
	}
}
