/*
 * Lists a student's fee payment transactions and opens a printable receipt when the adapter calls
 * openReceipt. onActivityCreated reads stored identifiers from shared preferences, binds the views
 * through initViews and starts a load; onResume starts another. loadFeeTransactions checks the
 * network and runs FeeLoadTask. The task calls the SOAP service in the background, then on the UI
 * thread parses the JSON by hand into FeeTransactionDetails objects with nested ChequeModel lines,
 * binds a TransactionListAdapter and sorts the list. Parse and other failures show a toast and
 * finish the hosting activity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import app.adapter.TransactionListAdapter;
import app.listeners.ReceiptOpenListener;
import app.listeners.SchoolApi;
import app.model.ChequeModel;
import app.model.FeeTransactionDetails;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailsFragment2 extends Fragment implements
		ReceiptOpenListener {

	/**
	 * Static, so it is shared across instances. Each successful parse points it at a new list.
	 */
	public static ArrayList<FeeTransactionDetails> feeTransactions = new ArrayList<FeeTransactionDetails>();
	public static ArrayList<FeeTransactionDetails> pendingTransactions = new ArrayList<FeeTransactionDetails>();
	public TransactionListAdapter adapter;
	public LoadingDialog progressDialog;
	public Activity activity;
	public static Typeface font;
	public PullToRefreshListView refreshLayout;
	public ListView listView;
	/**
	 * Set to this fragment and handed to each adapter, which routes receipt taps back to
	 * openReceipt.
	 */
	public ReceiptOpenListener receiptListener;
	public Context appContext;
	public TextView emptyMessageView;
	/**
	 * These identifiers come from shared preferences in onActivityCreated. branchId and
	 * studentEnrollmentId must hold integer text, because the load task parses them.
	 */
	public String userId;
	public String studentEnrollmentId;
	public String branchId;
	public String organizationId;
	public int classId;
	public int academicYearId;
	public SharedPreferences prefs;
	public ConnectivityManager connectivityManager;
	public SharedPreferences.Editor prefsEditor;
	
	public String logTag = FeeDetailsFragment2.class.getName();

	/**
	 * Needs getView() to be non-null and activity to be set, so it runs from onActivityCreated
	 * after both are ready.
	 */
	public final void initViews() {
		refreshLayout = (PullToRefreshListView) getView().findViewById(
				R.id.tl_feepaiddetails);

		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		emptyMessageView = (TextView) getView().findViewById(R.id.alert_message_text);
		emptyMessageView.setText("No Data Available");
		emptyMessageView.setVisibility(View.GONE);
		emptyMessageView.setTypeface(font);

		// The listener is attached, but the DISABLED mode on the next line turns off pulling, so
		// gestures never reach it.
		refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));
		refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);

		// The inner ListView that the pull-to-refresh widget wraps.
		listView = refreshLayout.getRefreshableView();
		refreshLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		appContext = activity.getApplicationContext();
		receiptListener = this;

		prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Each read falls back to the field's current value, which is null for the strings and 0
		// for the ints on first creation.
		userId = prefs.getString("UseridKey", userId);
		studentEnrollmentId = prefs.getString(
				"studentEnrollmentIdKey", studentEnrollmentId);
		branchId = prefs.getString("BranchIdKey", branchId);
		organizationId = prefs.getString(
				"orgnizationIdKey", organizationId);
		classId = prefs.getInt("AcademicClassId", classId);
		academicYearId = prefs.getInt(
				"AcademicYearId", academicYearId);
		Log.v(logTag, "StudentEnrollmentID ::" +studentEnrollmentId);
		font = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Regular.ttf");

		// Must come before loadFeeTransactions, which touches emptyMessageView.
		initViews();

		// onResume also calls loadFeeTransactions, so the first display starts a load from each of
		// these two places.
		loadFeeTransactions();

	}

	public final void loadFeeTransactions() {
		// Hides the "No Data Available" message before a new request.
		emptyMessageView.setVisibility(View.GONE);
		connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) 
		{
			FeeLoadTask mTask = new FeeLoadTask();
			mTask.execute();
		} 
		else 
		{
			Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_feetransactiondetails, container,
				false);
	}

	@Override
	public void onPause() {
		// Takes the dialog down before the fragment pauses.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFeeTransactions();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public class FeeLoadTask extends AsyncTask<String, String, String> {

		public SoapObject soapResult;

		@Override
		public String doInBackground(String... params) {
			try {
				Log.e(logTag, "mUserId:: " + userId + " mClassId:: "
						+ classId + " mStudentEnrollmentID:: " + studentEnrollmentId);
				// A null or non-numeric enrollment or branch id makes parseInt throw. The catch
				// below then leaves soapResult null, and onPostExecute shows the network error
				// dialog.
				soapResult = SchoolApi.getStudentFeeTransactions(appContext,
						Integer.parseInt(studentEnrollmentId), academicYearId, classId,
						Integer.parseInt(branchId));
				Log.v(logTag, "soapObject ::" +soapResult);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			try {
				// The dialog is dismissed first, whatever the outcome.
				if (getProgressDialog().isShowing()) {
					getProgressDialog().dismiss();
				}
				if (soapResult != null) {
					// Ends any refresh animation, but only when a result arrived.
					refreshLayout.onRefreshComplete();
					if (soapResult.getProperty("GetStudentFeeTransactions_AppResult") != null) {
						String jsonString = soapResult.getProperty("GetStudentFeeTransactions_AppResult").toString();
						Log.e(logTag, "GetStudentFeeTransactions_AppResult:: " + jsonString);
						// Expects a JSON object holding the "StudentFeeTransactionsData" array. A
						// missing key or bad JSON throws JSONException, which shows a toast and
						// finishes the activity.
						JSONObject jsonObject = new JSONObject(jsonString);
						JSONArray JSONArray = jsonObject.getJSONArray("StudentFeeTransactionsData");
						// Clearing first also empties the old list for anything still holding it,
						// such as the previous adapter; the field then points to a new list.
						feeTransactions.clear();
						feeTransactions = null;
						feeTransactions = new ArrayList<FeeTransactionDetails>();

						if (JSONArray.length() > 0) {
							for (int i = 0; i < JSONArray.length(); i++) {
								JSONObject object = JSONArray.getJSONObject(i);
								// Every key is read with getString or getInt, which throw when the
								// key is absent, so one missing field in any transaction fails the
								// whole load.
								String mcbTransactionId = object.getString("MCBTransactionID");
								String paymentMode = object.getString("PaymentMode");
								String paidDate = object.getString("PaidDate");
								String receiptNo = object.getString("ReceiptNo");
								String paidAmount = object.getString("PaidAmmount");
								int pType = object.getInt("PType");
								int paymentModeID = object.getInt("PaymentModeID");
								String bankName = object.getString("BankName");
								String chequeNo = object.getString("ChequeNo");
								String chequeDate = object.getString("Date");
								String swBankName = object.getString("SWBankName");
								String MID = object.getString("MID");
								String TID = object.getString("TID");
								String SWDate = object.getString("SWDate");
								String NetDate = object.getString("NetDate");
								String netRemarks = object.getString("NetRemarks");
								String transactionId = object.getString("TransactionID");
								FeeTransactionDetails feeTransactionData = new FeeTransactionDetails();
								feeTransactionData.setMcbTransactionId(mcbTransactionId);
								feeTransactionData.setPaymentMode(paymentMode);
								feeTransactionData.setPaidDate(paidDate);
								feeTransactionData.setReceiptNo(receiptNo);
								feeTransactionData.setPaidAmount(paidAmount);
								feeTransactionData.setPType(pType);
								feeTransactionData.setPaymentModeId(paymentModeID);
								feeTransactionData.setBankName(bankName);
								// The keys and setters don't match by name: ChequeNo goes to
								// setDdNo, Date to setChequeDate and TID to setACode.
								feeTransactionData.setDdNo(chequeNo);
								feeTransactionData.setChequeDate(chequeDate);
								feeTransactionData.setSwBankName(swBankName);
								feeTransactionData.setMid(MID);
								feeTransactionData.setACode(TID);
								feeTransactionData.setSwDate(SWDate);
								feeTransactionData.setNetDate(NetDate);
								feeTransactionData.setNetRemarks(netRemarks);
								feeTransactionData.setTransactionId(transactionId);
								// Each transaction carries its own array of fee lines. Each line
								// becomes a ChequeModel holding the period, type and amount as
								// strings.
								JSONArray transactionDetailsArray = object.getJSONArray("TransactionDetailsData");
								ArrayList<ChequeModel> chequeModelList = new ArrayList<ChequeModel>();
								for (int j = 0; j < transactionDetailsArray.length(); j++) {
									JSONObject cheque = transactionDetailsArray.getJSONObject(j);
									String feePeriod = cheque.getString("FeePeriod");
									String feeType = cheque.getString("FeeType");
									String installmentAmount = cheque.getString("InstallmentAmount");
									ChequeModel chequeModel = new ChequeModel();
									chequeModel.setFeePeriod(feePeriod);
									chequeModel.setFeeType(feeType);
									chequeModel.setInstallmentAmount(installmentAmount);
									chequeModelList.add(chequeModel);
								}
								feeTransactionData.setChequeModelClasses(chequeModelList);
								feeTransactions.add(feeTransactionData);
								Log.e(logTag, "----"+feeTransactions.toString());
							}
							// The adapter is built on the unsorted list. Collections.sort below
							// then reorders that same list in place, using DateComparator2.
							adapter = new TransactionListAdapter(appContext, feeTransactions,receiptListener);
							refreshLayout.setAdapter(adapter);
							refreshLayout.setVisibility(View.VISIBLE);
							emptyMessageView.setVisibility(View.GONE);
							Collections.sort(feeTransactions, new DateComparator2(this));
						} else {
							// An empty array hides the list and shows the "No Data Available"
							// message.
							refreshLayout.setVisibility(View.GONE);
							emptyMessageView.setVisibility(View.VISIBLE);
						}
					} else {
						// A missing result property shows the network error dialog, as a null
						// result does.
						UiUtils.showNetworkErrorDialog(activity);
					}
				} else {
					UiUtils.showNetworkErrorDialog(activity);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}

		@Override
		public void onPreExecute() {
			getProgressDialog().show();
		}
	}

	private LoadingDialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void openReceipt(FeeTransactionDetails feeTransactionDetails) {
		// Built by string concatenation on the payonline_url resource. Example: branchId "3",
		// transaction "T9", enrollment "12", year 4 and mode 2 give
		// "/Receipt/PrintReceipt?bid=3&mcbtransactionid=T9&sid=12&receipttype=1&aid=4&iscancel=false&PaymentModeID=2&MainReceiptType=1&ismapp=1"
		// after the base.
		final String URL = getString(R.string.payonline_url) + "/Receipt/PrintReceipt?bid="
				+ branchId + "&mcbtransactionid=" + feeTransactionDetails.getMcbTransactionId()
				+ "&sid=" + studentEnrollmentId + "&receipttype=" + 1 + "&aid="
				+ academicYearId 
				+ "&iscancel=false&PaymentModeID=" + feeTransactionDetails.getPaymentModeId()
				+ "&MainReceiptType=" + 1 +
				"&ismapp=1";
		Intent feeDetailsIntent = new Intent(appContext, FeeTransactionReceiptActivity.class);
		// The receipt screen gets both the full URL and the transaction id.
		feeDetailsIntent.putExtra("PaymentReceiptDownloadUrl", URL);
		feeDetailsIntent.putExtra("TransactionId", feeTransactionDetails.getMcbTransactionId());
		startActivity(feeDetailsIntent);
	}

}
