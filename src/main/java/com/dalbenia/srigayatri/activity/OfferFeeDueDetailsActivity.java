/*
 * Lists the fee dues a concession offer covers and lets the student pay them online. onCreate
 * reads the student, branch, year and class ids from preferences and the offer id from the intent.
 * It builds the terms dialog with its listeners, then starts OfferDuesTask, which fills
 * feeDueItems and payingAmount. BranchSettingsTask, started through loadBranchSettings, loads the
 * terms into the dialog and shows it. openPaymentGateway turns feeDueItems into payment lines for
 * the gateway screen. Both tasks share one loader, and each is started only after a connectivity
 * check.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.FeeDuesAdapter;
import app.listeners.OfferAcceptClickListener;
import app.listeners.OfferDialogClickListener;
import app.listeners.OfferFeeCheckedListener;
import app.listeners.OfferFeeLinkClickListener;
import app.listeners.OfferPayClickListener;
import app.listeners.SchoolApi;
import app.model.StudentProfile2;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Fee dues under one concession offer (extra "ConcessionSettingId"): each due with its balance and
 * the amount payable after the offer. Pay shows the branch's payment terms and then opens the
 * gateway screen for the payable total.
 */
public class OfferFeeDueDetailsActivity extends AppCompatActivity {
	public Context appContext;
	public Activity activity;
	public SharedPreferences prefs;
	/**
	 * Ids are kept as text from preferences and parsed with Integer.parseInt inside the tasks.
	 * payingAmount holds the total from OfferDuesTask as the text of a double, for example
	 * "1300.0".
	 */
	public String studentEnrollmentId = "0", branchId = "0", termsUrl = "", payingAmount = "0";
	public int academicYearId, academicClassId, concessionSettingId;
	public LoadingDialog loader;
	public ListView feeDuesList;
	public TextView alertMessageText, payingTotalText, termsNoteText, acceptTermsText, cancelButton, continueButton;
	public Button payButton;
	public Dialog termsDialog;
	public CheckBox acceptTermsCheckBox;
	public ArrayList<StudentProfile2> feeDueItems = new ArrayList<>();
	/**
	 * At most two decimals and no forced zeros: 1300.0 shows as 1300 and 1299.456 as 1299.46.
	 */
	public DecimalFormat formatter = new DecimalFormat("##.##");

	/**
	 * This and loadBranchSettingsFor are static entry points that let code holding only the
	 * activity reference run its instance methods.
	 */
	public static void startPayment(OfferFeeDueDetailsActivity activity) {
		activity.openPaymentGateway();
	}

	public static void loadBranchSettingsFor(OfferFeeDueDetailsActivity activity) {
		activity.loadBranchSettings();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_fee_due_details);
		activity = this;
		appContext = getApplicationContext();
		getSupportActionBar().setTitle("Offer Fee Details");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = UiUtils.getPreferences(appContext);
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
		branchId = prefs.getString("BranchIdKey", branchId);
		academicYearId = prefs.getInt("AcademicYearId", academicYearId);
		academicClassId = prefs.getInt("AcademicClassId", academicClassId);
		concessionSettingId = getIntent().getIntExtra("ConcessionSettingId", 0);

		// The terms dialog is built once here and reused. Because it is not cancelable, back and
		// outside taps do not close it; its buttons carry the listeners.
		loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		termsDialog = new Dialog(activity);
		termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		termsDialog.setContentView(R.layout.dialog_fee_terms_conditions);
		termsDialog.setCancelable(false);
		termsNoteText = termsDialog.findViewById(R.id.txv_note_text);
		acceptTermsCheckBox = termsDialog.findViewById(R.id.chk_accept_terms_conditions);
		acceptTermsText = termsDialog.findViewById(R.id.txv_accept_terms_conditions);
		cancelButton = termsDialog.findViewById(R.id.btn_cancel);
		continueButton = termsDialog.findViewById(R.id.btn_continue);
		acceptTermsCheckBox.setOnCheckedChangeListener(new OfferFeeCheckedListener(this));
		acceptTermsText.setOnClickListener(new OfferFeeLinkClickListener(this));
		cancelButton.setOnClickListener(new OfferDialogClickListener(this));
		continueButton.setOnClickListener(new OfferAcceptClickListener(this));

		feeDuesList = findViewById(R.id.lst_offer_fee_dues);
		payingTotalText = findViewById(R.id.payingTotalAmount_tv);
		alertMessageText = findViewById(R.id.alert_message_text);
		// Hidden until OfferDuesTask finds no dues.
		alertMessageText.setText("No Data Available");
		alertMessageText.setVisibility(View.GONE);
		payButton = findViewById(R.id.proceed_pay_tv);
		payButton.setOnClickListener(new OfferPayClickListener(this));
		// Dues load right away. payingAmount stays "0" and feeDueItems stays empty until the task
		// finishes, or for good if there is no connection.
		loadOfferDues();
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
	 * Returns true only for an active network that is available and connected. Otherwise it shows
	 * a toast, and callers just skip their task.
	 */
	public final boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			return true;
		Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		return false;
	}

	public final void loadOfferDues() {
		if (isConnected())
			new OfferDuesTask().execute();
	}

	public final void loadBranchSettings() {
		if (isConnected())
			new BranchSettingsTask().execute();
	}

	/**
	 * Loads the dues the offer applies to and shows the payable total.
	 */
	public class OfferDuesTask extends AsyncTask<String, String, String> {
		/**
		 * Written by doInBackground on the worker thread and read by onPostExecute on the main
		 * thread. It stays null when the call throws, which leads to the network error dialog.
		 */
		public SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getStudentFeeOfferDetails(appContext, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId, concessionSettingId);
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
				// A missing result property shows the network error dialog and leaves the previous
				// list and total as they were.
				if (response == null || response.getProperty("Get_StudentFeeTypeOfferDetailsResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONArray dues = new JSONArray(response.getProperty("Get_StudentFeeTypeOfferDetailsResult").toString());
				// The list is replaced rather than cleared, so a reload never mixes old and new
				// dues.
				feeDueItems = new ArrayList<>();
				double total = 0;
				for (int i = 0; i < dues.length(); i++) {
					JSONObject due = dues.getJSONObject(i);
					StudentProfile2 item = new StudentProfile2();
					item.setFeeName(due.getString("FeeType"));
					item.setFeeDetail(due.getString("InstallmentName"));
					item.setBalance(due.getDouble("Balance"));
					item.setOfferAmount(due.getString("OfferAmount"));
					// The server's ids are kept in the dob, religion and phone fields, and PType
					// in totalCount. openPaymentGateway reads them back from the same fields.
					item.setDob(due.getString("FeeAccountID"));
					item.setReligion(due.getString("AssignFeeTypeID"));
					item.setPhone(due.getString("FeeInstallmentStudentID"));
					// optInt gives 0 when PType is absent. The getString and getDouble calls above
					// throw instead, which sends the whole load to the catch.
					item.setTotalCount(due.optInt("PType"));
					feeDueItems.add(item);
					// Each due adds its balance less its offer. For example, a due of 1000 with an
					// offer of 200 and a due of 500 with no offer give 800 + 500 = 1300.
					total += item.getBalance() - Double.parseDouble(item.getOfferAmount());
				}
				payingAmount = String.valueOf(total);
				feeDuesList.setAdapter(new FeeDuesAdapter(appContext, feeDueItems));
				// With a total of zero or less the pay label is left empty; a total of 1300 shows
				// as "Pay (1300)".
				payingTotalText.setText(total > 0 ? "Pay (" + formatter.format(total) + ")" : "");
				alertMessageText.setVisibility(feeDueItems.size() == 0 ? View.VISIBLE : View.GONE);
				feeDuesList.setVisibility(feeDueItems.size() == 0 ? View.GONE : View.VISIBLE);
			} catch (Exception e) {
				// Any parse failure, including a non-numeric OfferAmount, closes the screen after
				// the toast.
				e.printStackTrace();
				Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}

	/**
	 * Loads the branch settings: the payment terms and their link, then opens the terms dialog.
	 */
	public class BranchSettingsTask extends AsyncTask<String, String, String> {
		/**
		 * Set on the worker thread; it stays null after a failed call.
		 */
		public SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getBranchSettings(appContext, Integer.parseInt(branchId));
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
				if (response == null || response.getProperty("Get_BranchSettingsResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONArray settings = new JSONArray(response.getProperty("Get_BranchSettingsResult").toString());
				// Only the first settings row is used, and an empty array is treated like a
				// network error.
				if (settings.length() == 0) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				JSONObject setting = settings.getJSONObject(0);
				String terms = setting.getString("OnlinePaymentTermsAndConditions");
				termsUrl = setting.getString("TermsAndConditionsUrl");
				// A JSON null comes back from getString as the text "null". In that case the
				// dialog keeps its earlier note.
				if (terms != null && !terms.equalsIgnoreCase("null")) {
					termsNoteText.setText(terms);
				}
				// Each opening resets the dialog to not accepted, with the continue button greyed.
				acceptTermsCheckBox.setChecked(false);
				continueButton.setBackgroundColor(ContextCompat.getColor(appContext, R.color.dark_gray));
				// Avoids showing the dialog a second time when the task runs again while it is
				// already open.
				if (!termsDialog.isShowing())
					termsDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Pays every due of the offer: each line pays its balance less the offer, which goes with it
	 * as concession.
	 */
	public final void openPaymentGateway() {
		// paymentItems goes to the gateway screen as "jsonarray", and breakdownItems, the per-line
		// summary, goes as "array".
		JSONArray paymentItems = new JSONArray();
		JSONArray breakdownItems = new JSONArray();
		try {
			for (StudentProfile2 item : feeDueItems) {
				double offer = Double.parseDouble(item.getOfferAmount());
				JSONObject line = new JSONObject();
				line.put("FeeAccountID", item.getDob());
				line.put("FineAmount", 0);
				line.put("PaymentTypeID", item.getTotalCount());
				line.put("AssignFeeTypeID", item.getReligion());
				line.put("FeeInstallmentID", item.getPhone());
				// PaidAmount and the breakdown Balance are both balance less offer, matching how
				// OfferDuesTask built payingAmount. For example, a 1000 due with a 200 offer pays
				// 800 with 200 as concession.
				line.put("PaidAmount", item.getBalance() - offer);
				line.put("Concession", offer);
				// Every line carries the same offer id from the intent, and the fine, quantity,
				// group and misc fields are sent as 0.
				line.put("FeeTotalPaidConcessionSettingID", concessionSettingId);
				line.put("Quantity", 0);
				line.put("IsGroupWise", 0);
				line.put("StudentMiscFeeDetailsID", 0);
				paymentItems.put(line);
				JSONObject breakdown = new JSONObject();
				breakdown.put("FeeType", item.getFeeName());
				breakdown.put("InstallmentName", item.getFeeDetail());
				breakdown.put("Balance", item.getBalance() - offer);
				breakdown.put("FeeInstallmentID", item.getPhone());
				breakdownItems.put(breakdown);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, SelectPaymentGateWayActivity.class);
		intent.putExtra("AcademicYearId", String.valueOf(academicYearId));
		intent.putExtra("jsonarray", paymentItems.toString());
		intent.putExtra("array", breakdownItems.toString());
		// payingAmount is sent as OfferDuesTask computed it, not recomputed from the lines built
		// here.
		intent.putExtra("payingAmount", payingAmount);
		startActivity(intent);
	}
}
