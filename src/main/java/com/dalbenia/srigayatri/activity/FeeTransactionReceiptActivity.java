/*
 * Shows a fee receipt web page in a WebView and lets the user either save the receipt PDF to
 * Downloads and open it, or have it emailed through a SOAP call. The PDF reaches the app as base64
 * text: a script from BlobDownloadBridge.getBase64StringFromBlobUrl reads a blob URL and calls
 * back into the bridge, which stores the text in the static pdfBase64Data. savePdfAndOpen and
 * ReceiptDownloadTask both read that field, so it must be filled before either icon is used. The
 * static appContext and currentActivity are set in onCreate so that the static openFile and the
 * async task can reach a context.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;

import app.listeners.FeeReceiptDialogListener;
import app.listeners.FeeReceiptDownloadListener;
import app.listeners.FeeReceiptKeyListener;
import app.listeners.FeeTransactionReceiptChromeClient;
import app.listeners.ReceiptWebViewClient;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;
public class FeeTransactionReceiptActivity extends BaseActivity implements View.OnClickListener {
	public String receiptUrl = "";
	public WebView webView = null;
	public ProgressDialog progressDialog;
	/**
	 * Static so that static methods and other classes can reach it without an instance; it points
	 * to the most recently created receipt screen.
	 */
	public static Activity currentActivity;
	public LoadingDialog loadingDialog;
	/**
	 * The receipt PDF as plain base64, with the data-URL prefix already removed. It starts empty,
	 * is written by the JavaScript bridge, and is read by the download and email actions.
	 */
	public static String pdfBase64Data = "";
	public static Context appContext;
	public SharedPreferences preferences;
	/**
	 * These ids default to "0" and stay that way when preferences lack the key.
	 */
	public String userId = "0";
	public String enrollmentId="0";
	public String organizationId="0";
	public ImageView emailIcon;
	public ImageView downloadIcon;
	/**
	 * Used both as the saved file name and as the email attachment name, so "T123" becomes
	 * "T123.pdf".
	 */
	public String transactionId="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_transaction_receipt);
		appContext = getApplicationContext();
		currentActivity = this;
		loadingDialog = new LoadingDialog(currentActivity,
				R.drawable.spinner_loading_imag);
		
		// Mode 0 is Context.MODE_PRIVATE.
		preferences = appContext.getSharedPreferences("",
					0);
		userId = preferences.getString("UseridKey", userId);
		enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		
		// Runtime permission prompts exist only from API 23 onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    checkRuntimePermissions();
		}

		// Both values come from the launching intent and are null if the extra is missing.
		receiptUrl = getIntent().getStringExtra("PaymentReceiptDownloadUrl");
		transactionId = getIntent().getStringExtra("TransactionId");

		getSupportActionBar().setTitle("Fee Receipt");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Shown before the page loads; getProgressDialog and getLoadingDialog expose both dialogs
		// to code holding an activity reference.
		progressDialog = ProgressDialog.show(currentActivity, "",
				"Please wait for a moment...");
		webView = findViewById(R.id.webview);
		emailIcon = findViewById(R.id.img_email);
		downloadIcon = findViewById(R.id.img_download);
		
		// Both action icons start hidden.
		emailIcon.setVisibility(View.GONE);
		downloadIcon.setVisibility(View.GONE);
		emailIcon.setOnClickListener(this);
		downloadIcon.setOnClickListener(this);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().getAllowContentAccess();
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		// The name "app" must match the app.getBase64FromBlobData call inside the generated
		// script.
		webView.addJavascriptInterface(new BlobDownloadBridge(),
				"app");
		webView.setScrollBarStyle(0);
		webView.setWebChromeClient(new FeeTransactionReceiptChromeClient(this));
		webView.setWebViewClient(new ReceiptWebViewClient(this));
		webView.setDownloadListener(new FeeReceiptDownloadListener(this));
		webView.loadUrl(receiptUrl);
		webView.setOnKeyListener(new FeeReceiptKeyListener(this));
	}

	/**
	 * Bridges JavaScript in the WebView back to Java so that blob content can be carried out of
	 * the page.
	 */
	public static class BlobDownloadBridge {

		// Builds a script that reads a blob URL and hands its content back
		// as base64 through the "app" interface
		public static String getBase64StringFromBlobUrl(String blobUrl) {
			// Only URLs starting with "blob" get the fetch script; any other URL gets a script
			// that only logs a console message.
			if (blobUrl.startsWith("blob")) {
				// The script downloads the blob and turns it into a data URL of the form
				// "data:application/pdf;base64,...", then passes that whole string to
				// getBase64FromBlobData.
				return "javascript: var xhr = new XMLHttpRequest();"
						+ "xhr.open('GET', '"
						+ blobUrl
						+ "', true);"
						+ "xhr.setRequestHeader('Access-Control-Allow-Origin','*');"
						+ "xhr.setRequestHeader('Content-type','application/pdf');"
						+ "xhr.responseType = 'blob';"
						+ "xhr.onload = function(e) {"
						+ "    if (this.status == 200) {"
						+ "        var blobPdf = this.response;"
						+ "        var reader = new FileReader();"
						+ "        reader.readAsDataURL(blobPdf);"
						+ "        reader.onloadend = function() {"
						+ "            base64data = reader.result;"
						+ "            app.getBase64FromBlobData(base64data);"
						+ "        }" + "    }" + "};" + "xhr.send();";
			}
			return "javascript: console.log('It is not a Blob URL');";
		}

		/**
		 * The annotation is what lets page JavaScript call this method. The anchored regex strips
		 * only a leading PDF prefix, so "data:application/pdf;base64,JVBERi0" is stored as
		 * "JVBERi0". A different prefix is stored unchanged.
		 */
		@JavascriptInterface
		public void getBase64FromBlobData(String base64PDF) {
			pdfBase64Data = base64PDF.replaceFirst(
					"^data:application/pdf;base64,", "");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Calling super here skips this class's onBackPressed, so the WebView history is not
			// walked back before the screen closes.
			super.onBackPressed();
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public static ProgressDialog getProgressDialog(FeeTransactionReceiptActivity feeTransactionReceiptActivity) {
		return feeTransactionReceiptActivity.progressDialog;
	}
	
	public static LoadingDialog getLoadingDialog(FeeTransactionReceiptActivity feeTransactionReceiptActivity) {
		return feeTransactionReceiptActivity.loadingDialog;
	}
	
	/**
	 * Takes the text after the last dot as the extension, so ".../T123.pdf" gives "pdf", which
	 * maps to "application/pdf". It wraps the file in a content URI for the authority package name
	 * + ".fileprovider" and starts a viewer. FLAG_ACTIVITY_NEW_TASK is needed because the viewer
	 * is started from the application context.
	 */
	public static void openFile(String receiptURL){
		try{
	        String extension = receiptURL.substring(receiptURL.lastIndexOf(".") + 1).toLowerCase();

	        MimeTypeMap myMime = MimeTypeMap.getSingleton();
	        Intent newIntent = new Intent(Intent.ACTION_VIEW);
	        File myFile = new File(receiptURL);
	        String mimeType1 = myMime.getMimeTypeFromExtension(extension);
	        Uri apkURI = FileProvider.getUriForFile(FeeTransactionReceiptActivity.appContext, FeeTransactionReceiptActivity.appContext.getPackageName() + ".fileprovider", myFile);
	        FeeTransactionReceiptActivity.appContext.grantUriPermission(FeeTransactionReceiptActivity.appContext.getPackageName()+ ".fileprovider", apkURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        try {
	            newIntent.setDataAndType(apkURI, mimeType1);
	            FeeTransactionReceiptActivity.appContext.startActivity(newIntent); 

	        } catch (Exception e) {
	            Toast.makeText(FeeTransactionReceiptActivity.appContext, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();

	            Toast.makeText(FeeTransactionReceiptActivity.appContext, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
	        }
	}
	 catch(Exception e){ 
		 Toast.makeText(FeeTransactionReceiptActivity.appContext, "Please download the Docs supported App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
}
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView page history first and leaves the screen only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Logs a page view with the stored username, or an empty string if none is saved.
		String username = preferences.getString("usernamekey","");
		Bundle params = new Bundle();
		params.putString("user_name", username);
		FirebaseAnalytics.getInstance(this).logEvent("PAGE_FEE_TRANSACTION_RECEIPT", params);
	}

	/**
	 * Decodes pdfBase64Data with default flags and overwrites Downloads/<transactionId>.pdf. It
	 * then opens the file only if the file exists after writing.
	 */
	public final void savePdfAndOpen() throws IOException {
		DateFormat df = DateFormat.getDateTimeInstance();
		Date fromDate = new Date();
		String date = df.format(fromDate);
		
		File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + transactionId + ".pdf");
		byte[] decodedString = Base64.decode(pdfBase64Data, 0);
		FileOutputStream fos = new FileOutputStream(newFile, false);
		fos.write(decodedString);
		fos.flush();
		fos.close();
		if (newFile.exists()) {
			
			openFile(newFile.getAbsolutePath());
			
		}
	}

	@Override
	public void onClick(View v) {
		// Compares by identity against the two icon views set up in onCreate.
		if (v == downloadIcon) {
			try {
				savePdfAndOpen();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (v == emailIcon) {
			
			fetchReceiptFromServer();
			
		}
		
	}

	/**
	 * Starts the email task only when there is an active network that is both available and
	 * connected; otherwise it shows a toast.
	 */
	public final void fetchReceiptFromServer() {
		final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()
				&& connMgr.getActiveNetworkInfo().isConnected()) {
			new ReceiptDownloadTask().execute();
		} else {
			Toast.makeText(appContext, "Check your Network Connection",
					Toast.LENGTH_SHORT)
					.show();
		}
		
	}

	/**
	 * The loading dialog is shown on the UI thread, the SOAP call runs in the background, and the
	 * result is shown on the UI thread. An exception in the call leaves response null, which leads
	 * to the network error dialog.
	 */
	public class ReceiptDownloadTask extends
			AsyncTask<String, String, String> {

		public SoapObject response;

		@Override
		public void onPreExecute() {
			getLoadingDialog(FeeTransactionReceiptActivity.this).show();
		}

		@Override
		public String doInBackground(String... params) {
			try {

				response = SchoolApi.sendFeeReceiptEmail(appContext, transactionId,
						transactionId + ".pdf",pdfBase64Data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getLoadingDialog(FeeTransactionReceiptActivity.this).isShowing()) {
				getLoadingDialog(FeeTransactionReceiptActivity.this).dismiss();
			}
			try {
				if (response != null) {
					// The service's result text is shown directly as the dialog message; a missing
					// property is treated as a network error.
					if (response.getProperty("SendEmail_FeeReceiptResult") != null) {
						final String feeReceiptEmailJsonarray = response.getProperty(
								"SendEmail_FeeReceiptResult").toString();
						final AlertDialog.Builder builder = new AlertDialog.Builder(
								new ContextThemeWrapper(currentActivity,
										R.style.MyDialogTheme));
					
						builder.setMessage(feeReceiptEmailJsonarray);
						builder.setPositiveButton("OK", new FeeReceiptDialogListener(this));
						builder.setCancelable(false);
						AlertDialog alertDialog = builder.create();
						alertDialog.show();
						
					} else {
						UiUtils.showNetworkErrorDialog(currentActivity);
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext,
						"Something went wrong, Try again", Toast.LENGTH_SHORT)
						.show();
				// Any failure while showing the result closes the receipt screen.
				currentActivity.finish();
			}

		}
		
	}
}
