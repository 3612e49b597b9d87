package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.OnlinePaymentChromeClient;
import app.listeners.OnlinePaymentKeyListener;
import app.listeners.OnlinePaymentWebViewClient;
import app.listeners.PaymentCancelDialogListener;
import app.listeners.PaymentTransactionCancelListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the payment gateway page given in the "PayOnlineUrl" extra. When the gateway lands on the
 * receipt page or the cancel page, the web client schedules a task that shows the success or the
 * cancel dialog.
 */
public class OnlinePaymentActivity extends AppCompatActivity {

	/**
	 * Points at the most recently created instance; nothing here clears it.
	 */
	public static Activity instance;
	public WebView webView;
	public ProgressDialog progressDialog;
	public String payOnlineUrl = "";
	/**
	 * Parts of the gateway's final page addresses; the web client matches them ignoring case.
	 */
	public String receiptPath = "/OnlinePayment/PaymentReceipt.aspx";
	public String cancelPath = "/OnlinePayment/PaymentCancel.aspx";
	/**
	 * One timer per screen; onDestroy cancels it, which drops any dialog task still pending.
	 */
	public Timer timer = new Timer();
	public TimerTask timerTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_payment);
		instance = this;

		getSupportActionBar().setTitle("Online Payment");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Null when the extra is missing.
		payOnlineUrl = getIntent().getStringExtra("PayOnlineUrl");

		// Shown before the page starts loading. getProgressDialog lets the web clients reach it,
		// and onDestroy dismisses it if it is still up.
		progressDialog = ProgressDialog.show(this, "",
				"Please wait for a moment...");
		webView = findViewById(R.id.webview);
		// The gateway page needs script, DOM storage and script-opened windows.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new OnlinePaymentChromeClient(this));
		webView.setWebViewClient(new OnlinePaymentWebViewClient(this));
		webView.setOnKeyListener(new OnlinePaymentKeyListener(this));
		webView.loadUrl(payOnlineUrl);
	}

	/**
	 * Static accessor for the listener classes.
	 */
	public static ProgressDialog getProgressDialog(OnlinePaymentActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * The gateway reached its receipt page: the payment is done, and OK closes the payment
	 * screens.
	 */
	public static void showSuccessDialog(OnlinePaymentActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.MyDialogTheme));
		builder.setTitle("Payment Result");
		builder.setMessage("Your payment was successful. The receipt is in your fee transactions.");
		// Not cancelable, so leaving the dialog always goes through OK.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new PaymentCancelDialogListener(activity));
		builder.create().show();
	}

	/**
	 * The gateway reached its cancel page: OK opens the cancelled-transaction screen.
	 */
	public static void showCancelDialog(OnlinePaymentActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.MyDialogTheme));
		builder.setTitle("Payment Result");
		builder.setMessage("Your transaction was cancelled.");
		// Not cancelable, so leaving the dialog always goes through OK.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new PaymentTransactionCancelListener(activity));
		builder.create().show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cancels pending tasks so no result dialog tries to show on a destroyed activity.
		timer.cancel();
		super.onDestroy();
	}
}
