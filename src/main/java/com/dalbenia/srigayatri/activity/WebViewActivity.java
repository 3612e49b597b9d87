package com.dalbenia.srigayatri.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.listeners.WebViewBackClickListener;
import app.listeners.WebViewDownloadListener;
import app.listeners.WebViewPageClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a menu web link (or the daily log, or a scanned link) in a WebView. Pages opened with
 * "isDownload" get a download button that saves the PDF the page handed over as a blob.
 */
public class WebViewActivity extends BaseActivity {
	public WebView webView;
	public ProgressDialog progressDialog;
	public FloatingActionButton downloadFab;
	public boolean isDownload = false;
	public String url = "";
	public String title = "";
	public String downloadPath = "";
	/**
	 * Static so the static openFile can start the viewer without an activity. It holds the
	 * application context and is set again in every onCreate.
	 */
	public static Context appContext;
	/**
	 * Filled by the bridge once the page's blob has been read; empty until then.
	 */
	public static String pdfBase64Data = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// Must be set before savePdf or openFile runs, since openFile reads only this field.
		appContext = getApplicationContext();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("URL", url);
			title = extras.getString("Title", title);
			isDownload = extras.getBoolean("isDownload", false);
			downloadPath = extras.getString("download_path", downloadPath);
		}
		// Runtime permissions exist only from API 23. They are asked for only on pages that can
		// download.
		if (isDownload && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkRuntimePermissions();
		}

		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		progressDialog = ProgressDialog.show(this, "", "Please wait for a moment...");
		webView = findViewById(R.id.webview);
		downloadFab = findViewById(R.id.fab_download);
		downloadFab.setVisibility(View.GONE);
		downloadFab.setOnClickListener(new WebViewBackClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The generated blob script calls app.getBase64FromBlobData, so the bridge is named "app".
		webView.addJavascriptInterface(new BlobPdfBridge(), "app");
		webView.setWebViewClient(new WebViewPageClient(this));
		webView.setDownloadListener(new WebViewDownloadListener(this));
		webView.loadUrl(url);
	}

	public static class BlobPdfBridge {

		// Builds a script that reads a blob URL and hands its content back as base64 through the
		// "app" interface
		public static String buildBlobScript(String blobUrl) {
			// The script is the same one the fee receipt screen uses. It calls back through the
			// "app" name given to addJavascriptInterface.
			return FeeTransactionReceiptActivity.BlobDownloadBridge.getBase64StringFromBlobUrl(blobUrl);
		}

		@JavascriptInterface
		public void getBase64FromBlobData(String base64PDF) {
			// Keeps only the payload for Base64.decode, e.g. "data:application/pdf;base64,AAAA"
			// becomes "AAAA". Any other prefix is left in place.
			pdfBase64Data = base64PDF.replaceFirst("^data:application/pdf;base64,", "");
		}
	}

	public static WebView getWebView(WebViewActivity activity) {
		return activity.webView;
	}

	public static ProgressDialog getProgressDialog(WebViewActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Writes the captured PDF to Downloads under the download path given by the caller and opens
	 * it.
	 */
	public static void savePdf(WebViewActivity activity) throws IOException {
		// The file sits in the public Downloads folder, e.g. downloadPath "Receipt_12" gives
		// Downloads/Receipt_12.pdf.
		File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ "/" + activity.downloadPath + ".pdf");
		// Flag 0 is Base64.DEFAULT. An empty pdfBase64Data writes an empty file.
		byte[] decodedString = Base64.decode(pdfBase64Data, 0);
		// Passing false overwrites any earlier file with the same name instead of appending to it.
		FileOutputStream fos = new FileOutputStream(newFile, false);
		fos.write(decodedString);
		fos.flush();
		fos.close();
		if (newFile.exists()) {
			openFile(newFile);
		}
	}

	public static void openFile(File file) {
		try {
			// The authority must equal the FileProvider authority declared for the app, here the
			// package name plus ".fileprovider".
			Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/pdf");
			// NEW_TASK is needed because the viewer is started from the application context. The
			// read grant lets it open the content URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			appContext.startActivity(intent);
		} catch (Exception e) {
			// Any failure, including no app that can view a PDF, ends in this toast.
			Toast.makeText(appContext, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Returning true marks the up button as handled.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back first walks the page history, and leaves the screen only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
