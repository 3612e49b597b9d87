/*
 * Shows the fee lines owed for one account and prepares a payment from the lines the user keeps
 * checked. onCreate reads the student, branch, year and class ids from shared preferences and
 * builds the views. Each resume that finds the terms dialog closed runs FeeDueLoadTask, which
 * turns the server's installment JSON into FeeDueItem lines in the static feeDueList. The adapter,
 * updateTotal and buildPaymentRequest all read that same list. buildPaymentRequest turns the
 * checked lines into the payment and balance JSON arrays, then starts BranchSettingsTask, which
 * fills in and shows the terms dialog.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.DialogDismissClickListener;
import app.listeners.FeeAmountClickListener;
import app.listeners.FeeDueClickListener;
import app.listeners.FeeDueDialogCancelListener;
import app.listeners.FeeDueRefreshListener;
import app.listeners.FeeSelectAllListener;
import app.listeners.FeeToggleColorListener;
import app.listeners.OpenUrlClickListener;
import app.listeners.PaymentClickListener;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Fee dues of one fee account (extra "FeeAccountId"; 0 for all accounts) fee type by fee type:
 * the user checks the lines to pay, may lower the amount of a line, accepts the payment terms and
 * goes on to the gateway screen.
 */
public class FeeTypewiseFeeDueDetailsActivity extends AppCompatActivity {
	public static final String TAG = FeeTypewiseFeeDueDetailsActivity.class.getName();
	/**
	 * Static, so one list is shared by every instance of this screen. FeeDueLoadTask clears and
	 * refills it; the adapter, the total and the request builder read it without copying.
	 */
	public static ArrayList<FeeDueItem> feeDueList = new ArrayList<>();
	public Context context;
	public Activity activity;
	public SharedPreferences prefs;
	public static Typeface font;
	/**
	 * These defaults stay when the preference keys are missing. The tasks pass studentEnrollmentId
	 * and branchId through Integer.parseInt, so a non-numeric stored value throws inside
	 * doInBackground, leaves the response null and ends in the network error dialog.
	 */
	public String studentEnrollmentId = "0", branchId = "0", termsUrl = "", payableAmountText = "0";
	/**
	 * feeAccountId comes from the "FeeAccountId" intent extra and is 0 when the extra is absent;
	 * the other two come from preferences.
	 */
	public int academicYearId, academicClassId, feeAccountId;
	/**
	 * Copied into the terms check box each time BranchSettingsTask shows the dialog, so an earlier
	 * choice is still there when the dialog is reopened.
	 */
	public boolean termsAccepted;
	public LoadingDialog loader;
	public PullToRefreshListView feeDueListView;
	public TextView alertMessageText, payButtonText, messageText, termsNoteText, acceptTermsText, cancelText, continueText;
	public Button proceedButton;
	public Dialog termsDialog, alertDialog;
	public CheckBox termsCheckBox;
	/**
	 * Both arrays are replaced on each buildPaymentRequest call. They hold one entry per sent
	 * line, in the same order.
	 */
	public JSONArray feePaymentDetails = new JSONArray();
	public JSONArray balanceDetails = new JSONArray();
	public FeeDueRowAdapter adapter;
	/**
	 * Keeps at most two fraction digits and drops trailing zeros, with half-even rounding: 1250.0
	 * shows as "1250", 1250.5 as "1250.5" and 99.999 as "100".
	 */
	public DecimalFormat formatter = new DecimalFormat("###.##");

	public static String getTag() {
		return TAG;
	}

	/**
	 * These static accessors let code outside the class read or set fields of a given instance and
	 * run its load, render, total and request steps.
	 */
	public static int getAcademicYearId(FeeTypewiseFeeDueDetailsActivity activity) {
		return activity.academicYearId;
	}

	public static Dialog getAlertDialog(FeeTypewiseFeeDueDetailsActivity activity) {
		return activity.alertDialog;
	}

	public static void setAlertDialog(FeeTypewiseFeeDueDetailsActivity activity, Dialog dialog) {
		activity.alertDialog = dialog;
	}

	public static void setTermsAccepted(FeeTypewiseFeeDueDetailsActivity activity, boolean accepted) {
		activity.termsAccepted = accepted;
	}

	public static void triggerLoadFeeDues(FeeTypewiseFeeDueDetailsActivity activity) {
		activity.loadFeeDues();
	}

	public static void triggerRenderFeeDues(FeeTypewiseFeeDueDetailsActivity activity) {
		activity.renderFeeDues();
	}

	public static void triggerUpdateTotal(FeeTypewiseFeeDueDetailsActivity activity) {
		activity.updateTotal();
	}

	public static void triggerBuildPaymentRequest(FeeTypewiseFeeDueDetailsActivity activity) {
		activity.buildPaymentRequest();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_typewise_fee_due_details);
		activity = this;
		context = getApplicationContext();
		getSupportActionBar().setTitle("Fee Due Details");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = UiUtils.getPreferences(context);
		// Each key falls back to the field's initial value, so a missing enrollment or branch id
		// stays "0".
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
		branchId = prefs.getString("BranchIdKey", branchId);
		academicYearId = prefs.getInt("AcademicYearId", academicYearId);
		academicClassId = prefs.getInt("AcademicClassId", academicClassId);
		feeAccountId = getIntent().getIntExtra("FeeAccountId", 0);
		// font must be set before initViews, because initViews applies it to the pay label.
		font = UiUtils.getRobotoTypeface(context);
		initViews();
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

	/**
	 * Dues are loaded again on every resume unless the terms dialog is open, so a finished payment
	 * shows in the list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// onCreate has already created the dialog by the first resume, so the first load of dues
		// also starts here. The pay label is cleared so an old total is not shown while the list
		// reloads.
		if (termsDialog != null && !termsDialog.isShowing()) {
			payButtonText.setText("");
			loadFeeDues();
		}
	}

	public final void initViews() {
		loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		termsDialog = new Dialog(activity);
		termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		termsDialog.setContentView(R.layout.dialog_fee_terms_conditions);
		// The back key cannot dismiss the dialog; it closes only through its own controls.
		termsDialog.setCancelable(false);
		termsNoteText = termsDialog.findViewById(R.id.txv_note_text);
		termsCheckBox = termsDialog.findViewById(R.id.chk_accept_terms_conditions);
		acceptTermsText = termsDialog.findViewById(R.id.txv_accept_terms_conditions);
		cancelText = termsDialog.findViewById(R.id.btn_cancel);
		continueText = termsDialog.findViewById(R.id.btn_continue);
		// The continue control starts dark gray, before the terms box has been checked.
		continueText.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
		termsCheckBox.setOnCheckedChangeListener(new FeeToggleColorListener(this));
		acceptTermsText.setOnClickListener(new OpenUrlClickListener(this));
		cancelText.setOnClickListener(new DialogDismissClickListener(this));
		continueText.setOnClickListener(new PaymentClickListener(this));

		feeDueListView = findViewById(R.id.list_feedues);
		feeDueListView.setOnRefreshListener(new FeeDueRefreshListener(this));
		// Only the pull-down gesture refreshes; the refresh listener gets this activity.
		feeDueListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		alertMessageText = findViewById(R.id.alert_message_text);
		alertMessageText.setText("No Data Available");
		// The empty-list message stays hidden until renderFeeDues finds feeDueList empty.
		alertMessageText.setVisibility(View.GONE);
		payButtonText = findViewById(R.id.txv_pay);
		payButtonText.setTypeface(font);
		proceedButton = findViewById(R.id.proceed_pay_tv);
		proceedButton.setOnClickListener(new FeeDueClickListener(this));
		// The adapter has no list of its own; it reads feeDueList directly.
		adapter = new FeeDueRowAdapter();
		feeDueListView.setAdapter(adapter);
	}

	public final void loadFeeDues() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When there is no connected network only a toast appears, and no task is started.
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			new FeeDueLoadTask().execute();
		else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads the dues of the fee account and makes one line per fee type and installment, plus a
	 * "Late Fee/Fine Amount" line for a fine. Every line starts checked for its whole balance.
	 */
	public class FeeDueLoadTask extends AsyncTask<String, String, String> {
		/**
		 * The response stays null if the call throws, and onPostExecute reads that as a network
		 * error.
		 */
		public SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getStudentFeeAccountwise(context, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId, feeAccountId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (loader.isShowing()) {
				loader.dismiss();
			}
			// Ends the pull indicator whether the load came from a pull or from onResume.
			feeDueListView.onRefreshComplete();
			try {
				// On a missing result the previous lines stay in the list, because the clear below
				// is never reached.
				if (response == null || response.getProperty("Get_StudentFee_FeeAccountwise_NewResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				// The result is a JSON array of installments, each holding a "data" array of fee
				// lines. For example, two installments with 3 and 2 lines, one of them carrying a
				// fine, give 6 items.
				JSONArray installments = new JSONArray(response.getProperty("Get_StudentFee_FeeAccountwise_NewResult").toString());
				feeDueList.clear();
				for (int i = 0; i < installments.length(); i++) {
					JSONArray lines = installments.getJSONObject(i).getJSONArray("data");
					for (int j = 0; j < lines.length(); j++) {
						JSONObject line = lines.getJSONObject(j);
						FeeDueItem item = new FeeDueItem();
						// getString throws JSONException on a missing key, which lands in the
						// catch below and closes the screen. DueDate and PType use opt reads and
						// fall back to "" and 0.
						item.feeType = line.getString("FeeType");
						item.feeName = item.feeType;
						item.installmentName = line.getString("InstallmentName");
						item.dueDate = line.optString("DueDate");
						item.feeAccountId = line.getString("FeeAccountID");
						item.assignFeeTypeId = line.getString("AssignFeeTypeID");
						item.feeInstallmentId = line.getString("FeeInstallmentStudentID");
						item.paymentTypeId = line.optInt("PType");
						item.balanceAmount = line.getString("Balance");
						// Due, balance and pay amounts start equal, so every line is first offered
						// for its whole balance. lateFeeAmount stays null, which marks this as a
						// regular line.
						item.dueAmount = item.balanceAmount;
						item.payAmount = item.balanceAmount;
						item.checked = true;
						feeDueList.add(item);
						// A missing or non-numeric FineAmount counts as 0 and adds no fine line. A
						// fine line goes right after its fee line and copies that line's ids.
						if (line.optDouble("FineAmount", 0) > 0) {
							FeeDueItem fine = new FeeDueItem();
							fine.feeType = item.feeType;
							fine.feeName = "Late Fee/Fine Amount";
							fine.installmentName = item.installmentName;
							fine.dueDate = item.dueDate;
							fine.feeAccountId = item.feeAccountId;
							fine.assignFeeTypeId = item.assignFeeTypeId;
							fine.feeInstallmentId = item.feeInstallmentId;
							fine.paymentTypeId = item.paymentTypeId;
							fine.balanceAmount = line.getString("FineAmount");
							fine.dueAmount = fine.balanceAmount;
							// The non-null lateFeeAmount makes getAmount and buildPaymentRequest
							// treat this line as a fine. Its payAmount stays null.
							fine.lateFeeAmount = fine.balanceAmount;
							fine.checked = true;
							feeDueList.add(fine);
						}
					}
				}
				// With no lines the dialog is shown, and the render below still runs, so the "No
				// Data Available" text appears behind it.
				if (feeDueList.size() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
					builder.setMessage("No dues are there");
					builder.setCancelable(false);
					builder.setPositiveButton("OK", new FeeDueDialogCancelListener(FeeTypewiseFeeDueDetailsActivity.this));
					builder.show();
				}
				renderFeeDues();
				updateTotal();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}

	public final void renderFeeDues() {
		adapter.notifyDataSetChanged();
		alertMessageText.setVisibility(feeDueList.size() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sums the amounts of the checked lines into payableAmountText and the pay label.
	 */
	public final void updateTotal() {
		// Example: checked lines of "1500" and a fine of "50" plus an unchecked "200" give 1550.0.
		// payableAmountText becomes "1550.0" and the label "Pay (1550)". A total of 0 clears the
		// label.
		double total = 0;
		for (FeeDueItem item : feeDueList) {
			if (item.isChecked()) {
				total += Double.parseDouble(item.getAmount());
			}
		}
		payableAmountText = String.valueOf(total);
		payButtonText.setText(total == 0 ? "" : "Pay (" + formatter.format(total) + ")");
	}

	/**
	 * Builds the payment lines of the checked fee lines and opens the terms dialog; with nothing
	 * checked the user is told to select a fee.
	 */
	public final void buildPaymentRequest() {
		// The arrays are reset here so that pressing proceed again does not add the same lines
		// twice.
		feePaymentDetails = new JSONArray();
		balanceDetails = new JSONArray();
		double total = 0;
		try {
			for (FeeDueItem item : feeDueList) {
				// Lines the user set to 0 or less are left out even when they are checked.
				if (!item.isChecked() || Double.parseDouble(item.getAmount()) <= 0) {
					continue;
				}
				// A fine is sent in FineAmount with PaidAmount "0", and a regular line the other
				// way round. A 1500 fee with a 50 fine gives two entries with the same
				// FeeInstallmentID: PaidAmount "1500" with FineAmount "0", and PaidAmount "0" with
				// FineAmount "50".
				boolean fine = item.lateFeeAmount != null;
				JSONObject line = new JSONObject();
				line.put("FeeAccountID", item.feeAccountId);
				line.put("FineAmount", fine ? item.lateFeeAmount : "0");
				line.put("PaymentTypeID", item.paymentTypeId);
				line.put("AssignFeeTypeID", item.assignFeeTypeId);
				line.put("FeeInstallmentID", item.feeInstallmentId);
				line.put("PaidAmount", fine ? "0" : item.payAmount);
				line.put("Quantity", 0);
				line.put("IsGroupWise", 0);
				line.put("StudentMiscFeeDetailsID", 0);
				feePaymentDetails.put(line);
				// The balance entry records the amount being paid (getAmount), not the line's
				// balanceAmount.
				JSONObject balance = new JSONObject();
				balance.put("FeeType", item.getFeeName());
				balance.put("InstallmentName", item.getInstallmentName());
				balance.put("Balance", item.getAmount());
				balance.put("FeeInstallmentID", item.feeInstallmentId);
				balanceDetails.put(balance);
				total += Double.parseDouble(item.getAmount());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When nothing was payable, only the alert is shown; no terms are fetched and
		// payableAmountText is left as it was.
		if (feePaymentDetails.length() == 0) {
			AppUtils.showAlertDialog(activity, "Payment", "Please select fee to pay");
			return;
		}
		payableAmountText = String.valueOf(total);
		// The total is stored first, so it is ready once the terms dialog is accepted.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			new BranchSettingsTask().execute();
		else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads the branch's payment terms and link and opens the terms dialog.
	 */
	public class BranchSettingsTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getBranchSettingsForPayment(context, Integer.parseInt(branchId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (loader.isShowing()) {
				loader.dismiss();
			}
			try {
				if (response == null || response.getProperty("Get_BranchSettings_MakePaymentResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONArray settings = new JSONArray(response.getProperty("Get_BranchSettings_MakePaymentResult").toString());
				// An empty settings array is treated the same as a missing result.
				if (settings.length() == 0) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONObject setting = settings.getJSONObject(0);
				// getString throws when a key is missing; the catch then shows a toast and the
				// dialog is not opened.
				String terms = setting.getString("OnlinePaymentTermsAndConditions");
				termsUrl = setting.getString("TermsAndConditionsUrl");
				// A JSON null comes back from getString as the text "null", so in that case the
				// note keeps its earlier text.
				if (terms != null && !terms.equalsIgnoreCase("null")) {
					termsNoteText.setText(terms);
				}
				termsCheckBox.setChecked(termsAccepted);
				// The guard stops the dialog from being shown a second time if it is already open.
				if (!termsDialog.isShowing())
					termsDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * One fee line to pay: its fee type and installment, its balance, and the amount the user pays
	 * on it (the late fee amount on a fine line).
	 */
	public static class FeeDueItem {
		/**
		 * feeName equals feeType on a regular line and reads "Late Fee/Fine Amount" on a fine
		 * line.
		 */
		public String feeType, feeName, installmentName, dueDate, feeAccountId, assignFeeTypeId, feeInstallmentId;
		public String dueAmount, balanceAmount, payAmount, lateFeeAmount;
		public int paymentTypeId;
		public boolean checked;
		/**
		 * Holds the row image that getView last bound to this item.
		 */
		public ImageView checkImage;

		public String getFeeType() {
			return feeType;
		}

		public String getFeeName() {
			return feeName;
		}

		public String getInstallmentName() {
			return installmentName;
		}

		public String getDueAmount() {
			return dueAmount;
		}

		public String getBalanceAmount() {
			return balanceAmount;
		}

		/**
		 * A non-null lateFeeAmount wins. A regular line with payAmount "1500" returns "1500"; a
		 * fine line with lateFeeAmount "50" returns "50", whatever its null payAmount.
		 */
		public String getAmount() {
			return lateFeeAmount != null ? lateFeeAmount : payAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		/**
		 * Setting a non-null value here turns a line into a fine for getAmount and for the payment
		 * request.
		 */
		public void setLateFeeAmount(String lateFeeAmount) {
			this.lateFeeAmount = lateFeeAmount;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public ImageView getCheckImage() {
			return checkImage;
		}
	}

	/**
	 * Rows of feeDueList: check box, fee, installment and the amount, which opens the amount
	 * dialog.
	 */
	public class FeeDueRowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return feeDueList.size();
		}

		@Override
		public Object getItem(int position) {
			return feeDueList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_fee_type_due, parent, false);
				// The listeners are added only when a row is inflated. Each bind stores the row's
				// position as the tag below, so a recycled row carries the position it now shows.
				convertView.findViewById(R.id.img_check).setOnClickListener(new FeeSelectAllListener(FeeTypewiseFeeDueDetailsActivity.this));
				convertView.findViewById(R.id.txv_amount).setOnClickListener(new FeeAmountClickListener(FeeTypewiseFeeDueDetailsActivity.this));
			}
			FeeDueItem item = feeDueList.get(position);
			ImageView check = convertView.findViewById(R.id.img_check);
			TextView fee = convertView.findViewById(R.id.txv_fee_type);
			TextView installment = convertView.findViewById(R.id.txv_installment_name);
			TextView amount = convertView.findViewById(R.id.txv_amount);
			check.setTag(position);
			amount.setTag(position);
			item.checkImage = check;
			check.setImageDrawable(ContextCompat.getDrawable(context, item.isChecked() ? R.drawable.check : R.drawable.uncheck));
			fee.setText(item.getFeeName());
			installment.setText(item.getInstallmentName());
			// The amount is read again through getAmount on every bind, so a changed payAmount
			// shows once the adapter is notified.
			amount.setText("Rs." + formatter.format(Double.parseDouble(item.getAmount())));
			fee.setTypeface(font);
			installment.setTypeface(font);
			amount.setTypeface(font);
			return convertView;
		}
	}
}
