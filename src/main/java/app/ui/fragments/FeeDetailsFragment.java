/*
 * Shows a student's fee breakdown for the stored academic year and class in a pull-to-refresh
 * list. onActivityCreated reads the enrollment and year/class ids from shared preferences, binds
 * the views, and starts a fetch. fetchFeeDetails checks connectivity and runs FetchFeeDetailsTask,
 * which calls the SOAP fee service off the main thread. Its onPostExecute parses the returned JSON
 * array into FeeDetailItem objects behind a new FeeDetailsAdapter2. The static instance, feeItems,
 * displayedFeeItems and typeface are shared by every instance of the fragment. Views must be bound
 * before any fetch, because fetching writes to refreshListView and alertMessageText.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;

import app.adapter.FeeDetailsAdapter2;
import app.database.DatabaseHelper;
import app.model.FeeDetailItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailsFragment extends Fragment {
	public static final String logTag = "c.l.a.e.Ha";
	/**
	 * Set in onActivityCreated to the most recently created fragment, so getInstance returns null
	 * before any fragment has reached that point.
	 */
	public static FeeDetailsFragment instance;
	public PullToRefreshListView refreshListView;
	public DatabaseHelper feeDataStore = null;
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;
	public boolean loading = false;
	public FeeDetailsAdapter2 adapter;
	public LoadingDialog loadingDialog;
	public Activity activity;
	public Context appContext;
	/**
	 * Static, so it outlives a single fragment; each parse of a JSON array swaps in a fresh list.
	 */
	public static ArrayList<FeeDetailItem> feeItems = new ArrayList<>();
	/**
	 * After a parse with at least one row this refers to the same list object as feeItems, not a
	 * copy.
	 */
	public static ArrayList<FeeDetailItem> displayedFeeItems = new ArrayList<>();
	public ListView listView;
	public int academicYearId;
	public int academicClassId;
	public String userId;
	public String studentEnrollmentId;
	public String enrollmentCode;
	public String branchId;
	public String organizationId;
	public TextView totalAmountText;
	public TextView totalBalanceText;
	public TextView totalPaidText;
	public TextView alertMessageText;
	/**
	 * Created in onActivityCreated before initViews applies it to the text views; calling
	 * initViews earlier would set a null typeface.
	 */
	public static Typeface typeface;
	public ConnectivityManager connectivityManager;

	public static String getLogTag() {
		return logTag;
	}

	public static LoadingDialog getLoadingDialog(FeeDetailsFragment feeDetailsFragment) {
		return feeDetailsFragment.loadingDialog;
	}

	/**
	 * Lets code holding a fragment reference trigger a new fetch; the fragment's views must
	 * already be bound.
	 */
	public static void reloadFeeDetails(FeeDetailsFragment feeDetailsFragment) {
		feeDetailsFragment.fetchFeeDetails();
	}

	public static int getAcademicYearId(FeeDetailsFragment feeDetailsFragment) {
		return feeDetailsFragment.academicYearId;
	}

	public static int getAcademicClassId(FeeDetailsFragment feeDetailsFragment) {
		return feeDetailsFragment.academicClassId;
	}

	public static FeeDetailsAdapter2 getAdapter(FeeDetailsFragment feeDetailsFragment) {
		return feeDetailsFragment.adapter;
	}

	/**
	 * Returns the adapter just stored, so a caller can assign and use it in one expression.
	 */
	public static FeeDetailsAdapter2 setAdapter(FeeDetailsFragment feeDetailsFragment, FeeDetailsAdapter2 adapter) {
		feeDetailsFragment.adapter = adapter;
		return feeDetailsFragment.adapter;
	}

	public static boolean setLoading(FeeDetailsFragment feeDetailsFragment, boolean z) {
		feeDetailsFragment.loading = z;
		return feeDetailsFragment.loading;
	}

	public static FeeDetailsFragment getInstance() {
		return instance;
	}

	/**
	 * Only the total gets a label, so setTotals("5000", "3000", "2000") shows "TOTAL: 5000", paid
	 * "3000" and balance "2000". initViews must have run first or the text views are null.
	 */
	public void setTotals(String amount, String paidAmount, String balance) {
		totalAmountText.setText("TOTAL: " + amount);
		totalBalanceText.setText(balance);
		totalPaidText.setText(paidAmount);
	}

	/**
	 * Uses getView(), so it is only valid after onCreateView has returned a view.
	 */
	public final void initViews() {
		totalAmountText = (TextView) getView().findViewById(R.id.totalAmount_tv);
		totalBalanceText = (TextView) getView().findViewById(R.id.totalBalance_tv);
		totalPaidText = (TextView) getView().findViewById(R.id.totalPaid_tv);
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.list_feedetails);
		loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);
		alertMessageText = (TextView) getView().findViewById(R.id.alert_message_text);
		// The empty-state text is preset and hidden here; fetches toggle only its visibility.
		alertMessageText.setText("No Data Available");
		alertMessageText.setVisibility(View.GONE);
		alertMessageText.setTypeface(typeface);
		totalAmountText.setTypeface(typeface);
		totalBalanceText.setTypeface(typeface);
		totalPaidText.setTypeface(typeface);
		refreshListView.setOnRefreshListener(new AttendanceRefreshListener(this));
		// Only the pull-down gesture triggers a refresh; there is no pull-up load.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listView = (ListView) refreshListView.getRefreshableView();
		refreshListView.setVisibility(View.VISIBLE);
	}

	/**
	 * A new task object is created per call because an AsyncTask instance can only be executed
	 * once.
	 */
	public final void fetchFeeDetails() {
		refreshListView.setVisibility(View.VISIBLE);
		alertMessageText.setVisibility(View.GONE);
		connectivityManager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null with no active network, so it is tested first to keep
		// the later calls from throwing.
		if(connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable()
				|| !connectivityManager.getActiveNetworkInfo().isConnected()) {
			Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
			// Without a fetch nothing else would end the refresh gesture, so the spinner is
			// stopped here.
			refreshListView.onRefreshComplete();
		}
		else {
			new FetchFeeDetailsTask().execute();
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// The retained instance keeps its fields across configuration changes, which is why the
		// preference reads below default to the current field values.
		setRetainInstance(true);
		return paramLayoutInflater.inflate(R.layout.fragment_fee_details, paramViewGroup, false);

	}

	/**
	 * Order matters: the application context precedes the preference reads, the typeface precedes
	 * initViews, and initViews precedes fetchFeeDetails.
	 */
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		activity = getActivity();
		appContext = activity.getApplicationContext();
		instance = this;
		preferences = appContext.getSharedPreferences("", 0);
		preferencesEditor = preferences.edit();
		// Each default is the field's current value, so on a first creation a missing string key
		// yields null and a missing int key yields 0.
		userId = preferences.getString("UseridKey", userId);
		academicClassId = preferences.getInt("AcademicClassId", academicClassId);
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		enrollmentCode = preferences.getString("EnrollmentCode", enrollmentCode);
		academicYearId = preferences.getInt("AcademicYearId", academicYearId);
		branchId = preferences.getString("BranchIdKey", branchId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		Log.v(logTag, "StudentEnrollmentID ::" + studentEnrollmentId);
		loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);
		typeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Regular.ttf");
		initViews();
		feeDataStore = new DatabaseHelper(appContext);
		fetchFeeDetails();
	}

	/**
	 * The response field carries the service result from doInBackground to onPostExecute; the
	 * String result itself is always null.
	 */
	public class FetchFeeDetailsTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		public FetchFeeDetailsTask() {
		}

		public String doInBackground(String... paramVarArgs) {
			try {
				// Integer.parseInt throws if studentEnrollmentId is null or not numeric; the catch
				// below then leaves response null and the service is never called.
				Log.e(getLogTag(), "mAcademicYearID:: " + FeeDetailsFragment.getAcademicYearId(FeeDetailsFragment.this)
						+ " mClassId:: " + FeeDetailsFragment.getAcademicClassId(FeeDetailsFragment.this)
						+ " mStudentEnrollmentID:: " + Integer.parseInt(studentEnrollmentId));
				// Runs on a background thread; a failure here also leaves response null.
				response = SchoolApi.getStudentFeeDetails(appContext, Integer.parseInt(studentEnrollmentId), FeeDetailsFragment.getAcademicYearId(FeeDetailsFragment.this), FeeDetailsFragment.getAcademicClassId(FeeDetailsFragment.this));
				Log.v(logTag, "soapObject ::" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the main thread. The dialog is dismissed first so it closes whichever branch
		 * follows.
		 */
		public void onPostExecute(String paramString) {
			if (FeeDetailsFragment.getLoadingDialog(FeeDetailsFragment.this).isShowing())
				FeeDetailsFragment.getLoadingDialog(FeeDetailsFragment.this).dismiss();
			try {
				// A null response means the call failed or threw, and both cases get the same
				// error dialog.
				if(response==null) {
					refreshListView.onRefreshComplete();
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				refreshListView.onRefreshComplete();
				String data;
				// The payload is the string value of this result property, expected to hold a JSON
				// array.
				if (response.getProperty("GetStudentFeeDetails_AppResult") != null) {
					data = response.getProperty("GetStudentFeeDetails_AppResult").toString();
					Log.v(data,data);
				}
				else {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONArray jsonArray;
				int i;
				String DOA;
				String FEETYPE;
				String BALANCE;
				String ASSIGNFEETYPEID;
				String CONCESSION;
				String CONCESSIONSETTINGID;
				String CONCESSIONTYPE;
				String FEEPLANFEETYPEID;
				String FEEPLANNAME;
				String FEETYPEAMMOUNT;
				String FEETYPEID;
				String ISCONCESSIONAPPLICABLE;
				String OCCURRENCEID;
				String PAID;
				String PLANAMOUNT;
				try {
					jsonArray = new JSONArray(data);
					// Both lists are emptied before feeItems gets a new list; displayedFeeItems
					// keeps the emptied old list until a non-empty parse points it at the new one.
					feeItems.clear();
					displayedFeeItems.clear();
					feeItems = null;
					feeItems = new ArrayList<FeeDetailItem>();
					if (jsonArray.length() > 0) {

						for (i = 0; i < jsonArray.length(); i++) {
							// Every key is optional and a missing key becomes an empty string.
							// getString also converts numbers, so a Balance of 1500 becomes
							// "1500".
							DOA = jsonArray.getJSONObject(i).has("DOA") ? jsonArray.getJSONObject(i).getString("DOA") : "";
							FEETYPE = jsonArray.getJSONObject(i).has("FeeType") ? jsonArray.getJSONObject(i).getString("FeeType") : "";
							BALANCE = jsonArray.getJSONObject(i).has("Balance") ? jsonArray.getJSONObject(i).getString("Balance") : "";
							ASSIGNFEETYPEID = jsonArray.getJSONObject(i).has("AssignFeeTypeID") ? jsonArray.getJSONObject(i)
									.getString("AssignFeeTypeID") : "";
							CONCESSION = jsonArray.getJSONObject(i).has("Concession") ? jsonArray.getJSONObject(i).getString("Concession") : "";
							CONCESSIONSETTINGID = jsonArray.getJSONObject(i).has("ConcessionSettingID") ? jsonArray.getJSONObject(i).getString("ConcessionSettingID") : "";
							CONCESSIONTYPE = jsonArray.getJSONObject(i).has("ConcessionType") ? jsonArray.getJSONObject(i).getString("ConcessionType") : "";
							FEEPLANFEETYPEID = jsonArray.getJSONObject(i).has("FeePlanFeeTypeID") ? jsonArray.getJSONObject(i).getString(
									"FeePlanFeeTypeID") : "";
							FEEPLANNAME = jsonArray.getJSONObject(i).has("FeePlanName") ? jsonArray.getJSONObject(i).getString("FeePlanName") : "";
							FEETYPEAMMOUNT = jsonArray.getJSONObject(i).has("FeeTypeAmmount") ? jsonArray.getJSONObject(i).getString("FeeTypeAmmount") : "";
							FEETYPEID = jsonArray.getJSONObject(i).has("FeeTypeID") ? jsonArray.getJSONObject(i).getString("FeeTypeID") : "";
							ISCONCESSIONAPPLICABLE = jsonArray.getJSONObject(i).has("IsConcessionApplicable") ? jsonArray.getJSONObject(i).getString(
									"IsConcessionApplicable") : "";
							OCCURRENCEID = jsonArray.getJSONObject(i).has("OccuranceID") ? jsonArray.getJSONObject(i).getString("OccuranceID") : "";
							PAID = jsonArray.getJSONObject(i).has("Paid") ? jsonArray.getJSONObject(i).getString("Paid") : "";
							PLANAMOUNT = jsonArray.getJSONObject(i).has("PlanAmount") ? jsonArray.getJSONObject(i).getString("PlanAmount") : "";
							// One item is built per array element, so the item count equals the
							// array length; k always receives an empty string rather than a JSON
							// value.
							FeeDetailItem localFeeDetailItem = new FeeDetailItem();
							localFeeDetailItem.p(DOA);
							localFeeDetailItem.h(FEETYPE);
							localFeeDetailItem.b(BALANCE);
							localFeeDetailItem.k("");
							localFeeDetailItem.a(ASSIGNFEETYPEID);
							localFeeDetailItem.c(CONCESSION);
							localFeeDetailItem.d(CONCESSIONSETTINGID);
							localFeeDetailItem.f(FEEPLANFEETYPEID);
							localFeeDetailItem.j(FEETYPEID);
							localFeeDetailItem.n(PAID);
							localFeeDetailItem.o(PLANAMOUNT);
							localFeeDetailItem.g(FEEPLANNAME);
							localFeeDetailItem.m(OCCURRENCEID);
							localFeeDetailItem.l(ISCONCESSIONAPPLICABLE);
							localFeeDetailItem.i(FEETYPEAMMOUNT);
							localFeeDetailItem.e(CONCESSIONTYPE);
							feeItems.add(localFeeDetailItem);
						}
						if (feeItems.size() > 0) {
							displayedFeeItems = feeItems;
							// A new adapter is built over the fresh list on every successful fetch
							// instead of updating the old one.
							FeeDetailsFragment.setAdapter(FeeDetailsFragment.this, new FeeDetailsAdapter2(appContext, feeItems));
							refreshListView.setAdapter(FeeDetailsFragment.getAdapter(FeeDetailsFragment.this));
							refreshListView.setVisibility(View.VISIBLE);
							alertMessageText.setVisibility(View.GONE);
						}
						else {
							refreshListView.setVisibility(View.GONE);
							alertMessageText.setVisibility(View.VISIBLE);
						}
					}
					else {
						// An empty array, such as "[]", shows the "No Data Available" text in
						// place of the list.
						refreshListView.setVisibility(View.GONE);
						alertMessageText.setVisibility(View.VISIBLE);
					}

				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
					Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
					// Finishing the host activity closes the whole screen, not just this fragment.
					activity.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}

		/**
		 * Runs on the main thread before the background work, so the dialog is visible for the
		 * whole request.
		 */
		public void onPreExecute() {
			FeeDetailsFragment.getLoadingDialog(FeeDetailsFragment.this).show();
		}
	}

	@Override public void onPause() {
		// The dialog is dismissed while paused; if the task finishes later, onPostExecute
		// dismisses only when the dialog is still showing.
		if(loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	@Override public void onResume() {
		super.onResume();
		// The stored user name is sent with the page event, or an empty string if none is stored.
		String UserNameKey = getContext().getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
		Bundle bundle = new Bundle();
		bundle.putString("user_name", UserNameKey);
		// Logged on every resume, so returning to the screen counts as another view.
		FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_FEE_DETAILS", bundle);
	}

}
