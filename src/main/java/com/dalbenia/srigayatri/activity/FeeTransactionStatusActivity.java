/*
 * Fetches the current student's online-payment transaction statuses from the SOAP service and
 * lists them. onCreate reads ids from preferences and calls initViews, then fetchStatusFromServer;
 * onResume calls fetchStatusFromServer as well, so a fresh launch fetches twice. StatusFetchTask
 * parses the JSON result with Gson into a list for TransactionAdapter. It shows the list, or a "No
 * Data Available" text when the list is empty.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.TransactionAdapter;
import app.listeners.FeeStatusLoader;
import app.listeners.FeeStatusRefreshListener;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class FeeTransactionStatusActivity extends AppCompatActivity {

	/**
	 * Strings default to null and the ints to 0 when the matching preference key is absent,
	 * because the fields are passed as their own fallbacks.
	 */
	public String userId;
	public String enrollmentId;
	public String branchId;
	public int classId;
	public int academicYearId;
	public PullToRefreshListView pullToRefreshList;
	public ListView listView;
	public ConnectivityManager connMgr;
	public TextView alertMessageText;
	public Context context;
	public Activity activity;
	public String TAG = FeeTransactionStatusActivity.class.getName();
	public LoadingDialog loadingDialog;
	/**
	 * Static, so it is shared by all instances and replaced on each onCreate.
	 */
	public static Typeface typeface;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_feetransactiondetails);
		activity = this;
		context = activity.getApplicationContext();
		
		getSupportActionBar().setTitle("Fee Transaction Status");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Mode 0 is Context.MODE_PRIVATE.
		preferences = context.getSharedPreferences("", 0);
		editor = preferences.edit();

		userId = preferences.getString("UseridKey", userId);
		enrollmentId = preferences.getString(
				"studentEnrollmentIdKey", enrollmentId);
		branchId = preferences.getString("BranchIdKey",
				branchId);
		
		academicYearId = preferences.getInt("AcademicYearId", academicYearId);
		classId = preferences.getInt("AcademicClassId", classId);

		typeface = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");

		initViews();
		fetchStatusFromServer();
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

	public final void fetchStatusFromServer() {

		// get feepaid details from server
		// check for internet connection
		alertMessageText.setVisibility(View.GONE);
		connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()
				&& connMgr.getActiveNetworkInfo().isConnected()) {

			new StatusFetchTask().execute();

		} else {
			Toast.makeText(context, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		String username = preferences.getString("usernamekey","");
		Bundle params = new Bundle();
		params.putString("user_name", username);
		FirebaseAnalytics.getInstance(this).logEvent("PAGE_FEE_TRANSACTION_STATUS", params);
		fetchStatusFromServer();
	}

	public final void initViews() {
		loadingDialog = new LoadingDialog(activity,
				R.drawable.spinner_loading_imag);
		pullToRefreshList = findViewById(R.id.tl_feepaiddetails);
		alertMessageText = findViewById(R.id.alert_message_text);
		alertMessageText.setText("No Data Available");
		alertMessageText.setVisibility(View.GONE);
		alertMessageText.setTypeface(typeface);
		pullToRefreshList.setOnRefreshListener(new FeeStatusRefreshListener(this));
		// With the mode DISABLED, the pull gesture cannot start a refresh, even though a listener
		// is attached.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = pullToRefreshList.getRefreshableView();
		pullToRefreshList.setVisibility(View.VISIBLE);
	}

	public class StatusFetchTask extends AsyncTask<String, String, String> {

		public SoapObject response;

		@Override
		public void onPreExecute() {
			getLoadingDialog(FeeTransactionStatusActivity.this).show();
		}

		@Override
		public String doInBackground(String... params) {

			try {
				// Logged at error level so it shows under the default log filters.
				Log.e(TAG, "mUserId:: " + userId + " mClassId:: " + classId + " mStudentEnrollmentID:: " + enrollmentId );

				// Integer.parseInt throws if enrollmentId is null or not numeric. The catch then
				// leaves response null, and onPostExecute shows the network error dialog.
				response = SchoolApi.getTransactionStatusForPayOnline(context,
						Integer.parseInt(enrollmentId), academicYearId);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			try {
				// Null-checked because a stored loading dialog is what the getter returns.
				if (getLoadingDialog(FeeTransactionStatusActivity.this)!=null && getLoadingDialog(
						FeeTransactionStatusActivity.this).isShowing()) {
					getLoadingDialog(FeeTransactionStatusActivity.this)
							.dismiss();
				}
				if (response != null) {
					// Ends any refresh animation only when the call returned something.
					pullToRefreshList.onRefreshComplete();
					if (response
							.getProperty("GetViewTransactionsStatusForPayOnline_AppResult") != null) {
						String feeStatusJsonResponse = response
								.getProperty("GetViewTransactionsStatusForPayOnline_AppResult")
								.toString();
						ArrayList feeStatusList;
						feeStatusList = new ArrayList();
						// FeeStatusLoader supplies the generic list type for Gson. A JSON "[]"
						// yields an empty list, which hides the list and shows the message text.
						feeStatusList = (ArrayList) new Gson()
								.fromJson(feeStatusJsonResponse,
										new FeeStatusLoader(this).getType());
						TransactionAdapter mTransactionAdapter = new TransactionAdapter(
								context, feeStatusList);
						pullToRefreshList.setAdapter(mTransactionAdapter);

						if (feeStatusList.size() > 0) {
							pullToRefreshList.setVisibility(View.VISIBLE);
							alertMessageText.setVisibility(View.GONE);
						} else {
							pullToRefreshList.setVisibility(View.GONE);
							alertMessageText.setVisibility(View.VISIBLE);
						}
					

					} else {
						UiUtils.showNetworkErrorDialog(activity);
					}
				} else {
					UiUtils.showNetworkErrorDialog(activity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again",
						Toast.LENGTH_SHORT).show();
				// Any parsing or display failure closes the screen after the toast.
				activity.finish();
			}

		}

	}

	/**
	 * Gives code that only holds the activity access to its loading dialog.
	 */
	public static LoadingDialog getLoadingDialog(FeeTransactionStatusActivity feeTransactionStatusActivity) {
		return feeTransactionStatusActivity.loadingDialog;
	}
}
