/*
 * Shows a student's outstanding fee installments for one fee account, lets the user select
 * installments and accept payment terms, and hands the selection to SelectPaymentGateWayActivity.
 * onCreate reads the student, branch and academic identifiers from shared preferences and the
 * FeeAccountId extra, then builds the screen and the terms dialog. Each onResume runs
 * FeeDueLoadTask, which calls SchoolApi and parses the JSON reply into the static dueList shown by
 * FeeDueAdapter. BranchSettingsTask fills and opens the terms dialog. launchPaymentGateway turns
 * the selected installments into two JSON arrays and sends them with payingAmount, which
 * updateTotals keeps current.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.FeeDueDetailsToggleListener;
import app.listeners.FeeDueWebsiteClickListener;
import app.listeners.FeeDueDialogDismissListener;
import app.listeners.FeeDueTermsClickListener;
import app.listeners.FeeDueProceedClickListener;
import app.listeners.SchoolApi;
import app.adapter.FeeDueAdapter;
import app.model.StudentProfile2;
import app.model.DatedItem;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDueDetailsActivity extends AppCompatActivity {
	public Context context;
	public Activity activity;
	public SharedPreferences prefs;
	public static Typeface font;
	/**
	 * payingAmount is sent to the gateway screen as it stands, so it stays "0" until updateTotals
	 * runs. termsUrl is filled by BranchSettingsTask from the branch settings.
	 */
	public String userId, enrollmentCode, studentEnrollmentId, organizationId, branchId, payingAmount = "0", termsUrl = "";
	public int academicYearId, academicClassId, feeAccountId;
	public TextView alertMessageText, termsNoteText, acceptTermsText, cancelButton, continueButton, payText, payingTotalText;
	public Dialog termsDialog;
	public TableRow tableHeaders;
	public CheckBox termsCheckBox;
	/**
	 * Both arrays are replaced with new ones on every launchPaymentGateway call, so entries from
	 * an earlier attempt never carry over.
	 */
	public JSONArray paymentItems = new JSONArray();
	public JSONArray breakdownItems = new JSONArray();
	public LoadingDialog loader;
	/**
	 * Reset on every resume and recomputed by launchPaymentGateway from the isSelected flags in
	 * dueList.
	 */
	public boolean hasSelection;
	/**
	 * Static, so the list outlives this activity instance; FeeDueLoadTask clears it before each
	 * parse, and the adapter is given this same list object.
	 */
	public static ArrayList<DatedItem> dueList = new ArrayList<>();
	public ListView feePaidList;
	public Button proceedButton;
	/**
	 * Assigned in onCreate and returned by getInstance, so it points at the most recently created
	 * screen.
	 */
	public static FeeDueDetailsActivity instance;

	/**
	 * Static entry points let code that holds only a reference to the activity start the gateway
	 * hand-off or the terms download.
	 */
	public static void startPayment(FeeDueDetailsActivity activity) {
		activity.launchPaymentGateway();
	}

	public static void loadPaymentTerms(FeeDueDetailsActivity activity) {
		activity.fetchPaymentTerms();
	}

	public static LoadingDialog getLoader(FeeDueDetailsActivity instance) {
		return instance.loader;
	}

	public static FeeDueDetailsActivity getInstance() {
		return instance;
	}

	/**
	 * payingAmount always includes GST, but the label shows it only when gst is positive. Example:
	 * totalAmount 1000 and gst 180 give payingAmount "1180.0", payText "Pay (1000+GST(180))" on
	 * two lines, and total "1180". The "###.##" pattern rounds to two decimals and drops trailing
	 * zeros.
	 */
	public void updateTotals(Double totalAmount, double gst) {
		payingAmount = String.valueOf(totalAmount + gst);
		DecimalFormat decimalFormat = new DecimalFormat("###.##");
		// On a zero total both labels are cleared, but payingAmount has already been set, for
		// example to "0.0" when gst is also zero.
		if (totalAmount == 0) {
			payingTotalText.setText("");
			payText.setText("");
		} else {
			payText.setText("Pay");
			payingTotalText.setText(decimalFormat.format(totalAmount));
			if (gst > 0) {
				payText.setText(android.text.Html.fromHtml("Pay" +" <br>" + "(" + decimalFormat.format(totalAmount) + "+GST(" + decimalFormat.format(gst) + "))"));
				payingTotalText.setText(decimalFormat.format(totalAmount + gst));
			}
		}
	}

	public String getPayingAmount() {
		return payingAmount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_due_details);
		activity = this;
		context = getApplicationContext();
		instance = FeeDueDetailsActivity.this;
		getSupportActionBar().setTitle("Fee Due Details");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		userId = prefs.getString("UseridKey", userId);
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
		enrollmentCode = prefs.getString("EnrollmentCode", enrollmentCode);
		branchId = prefs.getString("BranchIdKey", branchId);
		organizationId = prefs.getString("orgnizationIdKey", organizationId);
		academicYearId = prefs.getInt("AcademicYearId", academicYearId);
		academicClassId = prefs.getInt("AcademicClassId", academicClassId);
		// Throws if the intent has no extras bundle; a bundle without the key yields account 0.
		feeAccountId = getIntent().getExtras().getInt("FeeAccountId", 0);
		font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		// initViews must run here because onResume reads termsDialog and payingTotalText.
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

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the dues every time the screen returns, for example after the gateway screen
		// closes, but not while the terms dialog is open. Reloading would rebuild dueList and drop
		// the selection the user is confirming.
		hasSelection = false;
		if (termsDialog != null && !termsDialog.isShowing()) {
			payingTotalText.setText("");
			fetchFeeDues();
		}
	}

	/**
	 * The terms dialog is built once and reused. It is not cancelable, so only its own buttons
	 * close it. Its continue button starts gray with the box unchecked, and BranchSettingsTask
	 * restores that state each time the dialog is shown.
	 */
	public final void initViews() {
		loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		termsDialog = new Dialog(FeeDueDetailsActivity.this);
		termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		termsDialog.setContentView(R.layout.dialog_fee_terms_conditions);
		termsDialog.setCancelable(false);
		termsNoteText = termsDialog.findViewById(R.id.txv_note_text);
		termsCheckBox = termsDialog.findViewById(R.id.chk_accept_terms_conditions);
		acceptTermsText = termsDialog.findViewById(R.id.txv_accept_terms_conditions);
		cancelButton = termsDialog.findViewById(R.id.btn_cancel);
		continueButton = termsDialog.findViewById(R.id.btn_continue);
		termsCheckBox.setChecked(false);
		continueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
		termsCheckBox.setOnCheckedChangeListener(new FeeDueDetailsToggleListener(this));
		acceptTermsText.setOnClickListener(new FeeDueWebsiteClickListener(this));
		cancelButton.setOnClickListener(new FeeDueDialogDismissListener(this));
		continueButton.setOnClickListener(new FeeDueTermsClickListener(this));
		payText = findViewById(R.id.txv_pay);
		payingTotalText = findViewById(R.id.payingTotalAmount_tv);
		feePaidList = findViewById(R.id.list_feepaiddetails);
		proceedButton = findViewById(R.id.proceed_pay_tv);
		alertMessageText = findViewById(R.id.alert_message_text);
		alertMessageText.setText("No Data Available");
		payText.setTypeface(font);
		payingTotalText.setTypeface(font);
		tableHeaders = findViewById(R.id.table_headers);
		alertMessageText.setVisibility(View.GONE);
		feePaidList.setVisibility(View.GONE);
		proceedButton.setOnClickListener(new FeeDueProceedClickListener(this));
	}

	/**
	 * The request starts only when an active network is reported as available and connected;
	 * otherwise a toast is shown and nothing is loaded.
	 */
	public final void fetchFeeDues() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			new FeeDueLoadTask().execute();
		else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * doInBackground performs the SOAP call off the UI thread, and onPostExecute parses and binds
	 * on the UI thread. Any exception in the call, including a NumberFormatException from parsing
	 * studentEnrollmentId, is swallowed and leaves response null, which is then reported as a
	 * network error.
	 */
	public class FeeDueLoadTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			getLoader(FeeDueDetailsActivity.this).show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getStudentFeeByAccount(context, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId, feeAccountId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			// The loader is dismissed before any result handling, so every path below, including
			// early returns and exceptions, leaves it hidden.
			if (getLoader(FeeDueDetailsActivity.this) != null && getLoader(FeeDueDetailsActivity.this).isShowing()) {
				getLoader(FeeDueDetailsActivity.this).dismiss();
			}
			try {
				if (response == null) {
					AppUtils.showNetworkErrorDialog(activity);
					return;
				}
				if (response.getProperty("Get_StudentFee_FeeAccountwiseResult") == null) {
					AppUtils.showNetworkErrorDialog(activity);
					return;
				}
				// The result is expected to be a JSON array of installments. Each may have
				// DueDate1, InstallmentName and freezebit, but it must have a "data" array; a
				// missing "data" array throws JSONException and closes the screen.
				String result = response.getProperty("Get_StudentFee_FeeAccountwiseResult").toString();
				try {
					// Cleared first so repeated loads on each resume do not append duplicate
					// installments.
					dueList.clear();
					JSONArray mainArray = new JSONArray(result);
					for (int i = 0; i < mainArray.length(); i++) {
						JSONObject obj = mainArray.getJSONObject(i);
						String dueDate1 = "";
						if (obj.has("DueDate1"))
							dueDate1 = obj.getString("DueDate1");
						String installmentName = "";
						if (obj.has("InstallmentName"))
							installmentName = obj.getString("InstallmentName");
						int freezeBit = 0;
						if (obj.has("freezebit"))
							freezeBit = obj.getInt("freezebit");
						DatedItem item = new DatedItem();
						item.setDueDate(dueDate1);
						item.setInstallmentName(installmentName);
						item.setFreezeBit(freezeBit);
						JSONArray array = obj.getJSONArray("data");
						ArrayList<StudentProfile2> dataList = new ArrayList<>();
						// Values not present in a row keep the previous row's value
						String dueDate = "", feeType = "", installmentName2 = "", feeAccountId = "", balance = "", fineAmount = "", assignedFeeTypeId = "", installmentId = "", concession = "", paid = "", feeTypeAmount = "", feePlanFeeTypeId = "", feeInstallmentStudentId = "", occurrenceId = "", fineStatus = "", postponedDate = "", feeAccountName = "";
						int feeTypeId = 0, paymentType = 0, isTransportFee = 0;
						double gstPercentage = 0;
						for (int j = 0; j < array.length(); j++) {
							JSONObject object = array.getJSONObject(j);
							if(object.has("DueDate"))
								dueDate = object.getString("DueDate");
							if (object.has("FeeType"))
								feeType = object.getString("FeeType");
							if (object.has("InstallmentName"))
								installmentName2 = object.getString("InstallmentName");
							if (object.has("FeeAccountID"))
								feeAccountId = object.getString("FeeAccountID");
							if (object.has("Balance"))
								balance = object.getString("Balance");
							if (object.has("FineAmount"))
								fineAmount = object.getString("FineAmount");
							if (object.has("AssignFeeTypeID"))
								assignedFeeTypeId = object.getString("AssignFeeTypeID");
							if (object.has("FeeTypeID"))
								feeTypeId = object.getInt("FeeTypeID");
							if (object.has("InstallmentID"))
								installmentId = object.getString("InstallmentID");
							if (object.has("FeeTypeAmmount"))
								feeTypeAmount = object.getString("FeeTypeAmmount");
							if (object.has("Concession"))
								concession = object.getString("Concession");
							if (object.has("Paid"))
								paid = object.getString("Paid");
							if (object.has("FeePlanFeeTypeID"))
								feePlanFeeTypeId = object.getString("FeePlanFeeTypeID");
							if (object.has("FeeInstallmentStudentID"))
								feeInstallmentStudentId = object.getString("FeeInstallmentStudentID");
							if (object.has("OccuranceID"))
								occurrenceId = object.getString("OccuranceID");
							if (object.has("FineStatus"))
								fineStatus = object.getString("FineStatus");
							if (object.has("PostponedDate"))
								postponedDate = object.getString("PostponedDate");
							if (object.has("FeeAccountName"))
								feeAccountName = object.getString("FeeAccountName");
							if (object.has("PType"))
								paymentType = object.getInt("PType");
							// The boolean is stored as 1 or 0 because the profile field holds an
							// int.
							if (object.has("IsTransportFee"))
								isTransportFee = object.getBoolean("IsTransportFee") ? 1 : 0;
							if (object.has("GST_Percentage"))
								gstPercentage = object.getDouble("GST_Percentage");
							// Each fee row is stored in a StudentProfile2. launchPaymentGateway
							// reads the values back through these getters: dob is FeeAccountID,
							// className is Balance, gender is FineAmount, religion is
							// AssignFeeTypeID, age is FeeTypeID, phone is FeeInstallmentStudentID,
							// photoUrl is FeePlanFeeTypeID, totalCount is PType and balance is
							// GST_Percentage.
							StudentProfile2 profile = new StudentProfile2();
							profile.setSectionName(dueDate);
							profile.setStudentName(feeType);
							profile.setAddress(installmentName2);
							profile.setDob(feeAccountId);
							profile.setClassName(balance);
							profile.setGender(fineAmount);
							profile.setReligion(assignedFeeTypeId);
							profile.setAge(feeTypeId);
							profile.setCaste(installmentId);
							// PType is stored twice, as text here and as an int through
							// setTotalCount, which is the copy the payment entries read.
							profile.setBloodGroup(String.valueOf(paymentType));
							profile.setFatherName(feeTypeAmount);
							profile.setMotherName(concession);
							profile.setAdmissionNo(paid);
							profile.setPhotoUrl(feePlanFeeTypeId);
							profile.setPhone(feeInstallmentStudentId);
							profile.setRemarks(occurrenceId);
							profile.setNationality(fineStatus);
							profile.setCategory(postponedDate);
							profile.setAadhaarNo(feeAccountName);
							profile.setTotalCount(paymentType);
							profile.setCurrentPage(isTransportFee);
							profile.setBalance(gstPercentage);
							dataList.add(profile);
						}
						item.setItems(dataList);
						dueList.add(item);
					}
					FeeDueAdapter adapter = new FeeDueAdapter(context, dueList);
					feePaidList.setAdapter(adapter);
					// An empty reply shows the "No Data Available" message in place of the list.
					if (dueList.size() == 0) {
						alertMessageText.setVisibility(View.VISIBLE);
						feePaidList.setVisibility(View.GONE);
					} else {
						alertMessageText.setVisibility(View.GONE);
						feePaidList.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			} catch (Exception e) {
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same connectivity test as fetchFeeDues before running BranchSettingsTask.
	 */
	public final void fetchPaymentTerms() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			new BranchSettingsTask().execute();
		else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	public class BranchSettingsTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			// The loader is shown only if it is not already visible, so overlapping work does not
			// stack a second show.
			if (getLoader(FeeDueDetailsActivity.this) != null && !getLoader(FeeDueDetailsActivity.this).isShowing())
				getLoader(FeeDueDetailsActivity.this).show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// An unparsable or null branchId throws inside the try, leaves response null, and
				// leads to the network error dialog.
				response = SchoolApi.getBranchSettingsForPayment(context, Integer.parseInt(branchId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (getLoader(FeeDueDetailsActivity.this) != null && getLoader(FeeDueDetailsActivity.this).isShowing()) {
				getLoader(FeeDueDetailsActivity.this).dismiss();
			}
			try {
				if (response == null) {
					AppUtils.showNetworkErrorDialog(activity);
					return;
				}
				if (response.getProperty("Get_BranchSettings_MakePaymentResult") == null) {
					AppUtils.showNetworkErrorDialog(activity);
					return;
				}
				String array = response.getProperty("Get_BranchSettings_MakePaymentResult").toString();
				if (array != null) {
					// Only the first settings object is used. A missing
					// OnlinePaymentTermsAndConditions or TermsAndConditionsUrl key makes getString
					// throw, which shows a toast and closes the screen.
					JSONArray branchSettingsArray = new JSONArray(array);
					if (branchSettingsArray.length() > 0) {
						JSONObject obj = (JSONObject) branchSettingsArray.get(0);
						String onlinePaymentTermsAndConditions = obj.getString("OnlinePaymentTermsAndConditions");
						termsUrl = obj.getString("TermsAndConditionsUrl");
						// The server may send the literal text "null". In that case the note keeps
						// its previous text rather than showing that word.
						if (onlinePaymentTermsAndConditions != null && !onlinePaymentTermsAndConditions.equalsIgnoreCase("null")) {
							termsNoteText.setText(onlinePaymentTermsAndConditions);
						}
						// Acceptance is reset each time the dialog opens, so the user must tick
						// the box again on every attempt.
						termsCheckBox.setChecked(false);
						continueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
						if (termsDialog != null && !termsDialog.isShowing())
							termsDialog.show();
					} else {
						AppUtils.showNetworkErrorDialog(activity);
					}
				} else {
					AppUtils.showNetworkErrorDialog(activity);
				}
			} catch (Exception e) {
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
				e.printStackTrace();
			}
		}
	}

	/**
	 * The list is scanned twice over the same selected installments. The first pass builds
	 * paymentItems, one payment entry per fee row plus an optional GST entry. The second pass
	 * builds breakdownItems with display rows. The intent then carries both arrays as strings,
	 * along with the year and payingAmount.
	 */
	public final void launchPaymentGateway() {
		paymentItems = new JSONArray();
		breakdownItems = new JSONArray();
		hasSelection = false;
		if (dueList != null && dueList.size() > 0) {
			for (int i = 0; i < dueList.size(); i++) {
				if (dueList.get(i).isSelected()) {
					hasSelection = true;
					for (int j = 0; j < dueList.get(i).getItems().size(); j++) {
						try {
							StudentProfile2 item = dueList.get(i).getItems().get(j);
							JSONObject object = new JSONObject();
							object.put("FeeAccountID", item.getDob());
							object.put("FineAmount", item.getGender());
							object.put("PaymentTypeID", item.getTotalCount());
							object.put("AssignFeeTypeID", item.getReligion());
							object.put("FeeInstallmentID", item.getPhone());
							object.put("PaidAmount", item.getClassName());
							object.put("Quantity", 0);
							object.put("IsGroupWise", 0);
							object.put("StudentMiscFeeDetailsID", item.getPhotoUrl());
							paymentItems.put(object);
							// GST is charged on the balance only. For example, Balance "500" at
							// GST_Percentage 18 gives 500 × 0.18 = 90. A non-numeric balance
							// throws here and is caught for that row alone, so the payment entry
							// above is already added but no GST entry is.
							double gstValue = Double.valueOf(item.getClassName()) * (item.getBalance() / 100);
							// GST is sent as its own entry with payment type 10
							if (gstValue > 0) {
								JSONObject obj2 = new JSONObject();
								obj2.put("FeeAccountID", item.getDob());
								obj2.put("FineAmount", 0);
								obj2.put("PaymentTypeID", 10);
								// The GST entry uses FeeTypeID rather than AssignFeeTypeID,
								// carries PType in Quantity, and has zero fine.
								obj2.put("AssignFeeTypeID", item.getAge());
								obj2.put("FeeInstallmentID", item.getPhone());
								obj2.put("PaidAmount", gstValue);
								obj2.put("Quantity", item.getTotalCount());
								obj2.put("IsGroupWise", 0);
								obj2.put("StudentMiscFeeDetailsID", item.getPhotoUrl());
								paymentItems.put(obj2);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The second pass reaches the same hasSelection value as the first, since the
			// selection flags have not changed in between.
			if (hasSelection) {
				hasSelection = false;
				for (int i = 0; i < dueList.size(); i++) {
					if (dueList.get(i).isSelected()) {
						hasSelection = true;
						for (int j = 0; j < dueList.get(i).getItems().size(); j++) {
							try {
								StudentProfile2 item = dueList.get(i).getItems().get(j);
								JSONObject obj2 = new JSONObject();
								obj2.put("FeeType", item.getStudentName());
								obj2.put("InstallmentName", item.getAddress());
								// The breakdown balance includes the fine, while GST is still
								// taken from the balance alone. For example, balance 500 and fine
								// 50 give Balance 550 and GST 90. A row whose numbers fail to
								// parse is skipped from the breakdown only.
								obj2.put("Balance", Double.parseDouble(item.getClassName()) + Double.parseDouble(item.getGender()));
								obj2.put("FeeInstallmentID", item.getPhone());
								obj2.put("GST", Double.valueOf(item.getClassName()) * (item.getBalance() / 100));
								breakdownItems.put(obj2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				Intent intent = new Intent(activity, SelectPaymentGateWayActivity.class);
				intent.putExtra("AcademicYearId", String.valueOf(academicYearId));
				intent.putExtra("jsonarray", paymentItems.toString());
				intent.putExtra("array", breakdownItems.toString());
				// payingAmount comes from the last updateTotals call and is not recomputed from
				// the items built above.
				intent.putExtra("payingAmount", payingAmount);
				startActivity(intent);
			} else
				AppUtils.showAlertDialog(activity, "Payment", "Please select installment to pay");
		} else
			AppUtils.showAlertDialog(activity, "Payment", "Please select installment to pay");
	}
}
