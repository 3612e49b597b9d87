/*
 * Reads the enrollment, organization and branch ids and the last chosen year and class from the
 * preferences. On each resume it either fetches the classes with ClassesTask or, once they are
 * loaded, reloads fees and offers. Giving the spinner its items makes it report a selection, which
 * stores the year and class and calls loadFeeDetails; that starts FeeDetailsTask and OffersTask,
 * which both read the current year and class fields. ClassesTask and FeeDetailsTask show the
 * shared loader and hide it when done, while OffersTask runs without it. A missing class or fee
 * result opens the network error dialog, and a parse error closes the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FeeAccountsAdapter;
import app.adapter.OfferAdapter;
import app.listeners.FeeDismissListener;
import app.listeners.FeeListLoader;
import app.listeners.FeeLogoutListener;
import app.listeners.SchoolApi;
import app.model.ConcessionOffer;
import app.model.FeeAccountModel;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Fee landing screen (menu key "feedetails"): the academic year (class) to pay for, the student's
 * fee accounts for it with their balances, each with a make-payment button that opens the
 * account's dues, and the fee concession offers of the branch. The chosen year and class are kept
 * in the preferences ("AcademicYearId", "AcademicClassId"), where the other fee screens read them.
 * The toolbar menu leads to the other fee screens and to logout.
 */
public class FeeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	public Context context;
	public Activity activity;
	/**
	 * Static so getPrefsEditor can hand out the editor without an instance; each onCreate sets it
	 * again.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Default to "0" and are parsed with Integer.parseInt when a request is built.
	 */
	public String studentEnrollmentId = "0", organizationId = "0", branchId = "0";
	/**
	 * Start from the stored values; a spinner selection replaces them before fees are requested.
	 */
	public int academicYearId, academicClassId;
	public LoadingDialog loader;
	public ListView feeAccountsList, offersList;
	public Spinner academicYearSpinner;
	/**
	 * The JSON rows, in the same order as the spinner's labels, so a spinner position indexes this
	 * list directly.
	 */
	public ArrayList<JSONObject> classes = new ArrayList<>();
	public TextView alertMessageText;
	public static Typeface font;
	public ArrayList<FeeAccountModel> feeAccounts = new ArrayList<>();
	public ArrayList<ConcessionOffer> offers = new ArrayList<>();

	/**
	 * Returns the editor from the latest onCreate, or null if none has run yet.
	 */
	public static SharedPreferences.Editor getPrefsEditor() {
		return prefsEditor;
	}

	public static LoadingDialog getLoader(FeeActivity activity) {
		return activity.loader;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee);
		activity = this;
		context = getApplicationContext();
		getSupportActionBar().setTitle("Fee Details");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = UiUtils.getPreferences(context);
		prefsEditor = prefs.edit();
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
		organizationId = prefs.getString("orgnizationIdKey", organizationId);
		branchId = prefs.getString("BranchIdKey", branchId);
		academicYearId = prefs.getInt("AcademicYearId", academicYearId);
		academicClassId = prefs.getInt("AcademicClassId", academicClassId);
		font = UiUtils.getRobotoTypeface(context);
		loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		feeAccountsList = findViewById(R.id.lst_fee_accounts);
		offersList = findViewById(R.id.lst_fee_offers);
		alertMessageText = findViewById(R.id.alert_message_text);
		// Hidden until there are no classes or no fee accounts to show.
		alertMessageText.setText("No Data Available");
		alertMessageText.setTypeface(font);
		alertMessageText.setVisibility(View.GONE);
		// Hidden until OffersTask finds at least one visible offer.
		offersList.setVisibility(View.GONE);
		academicYearSpinner = findViewById(R.id.spn_academic_year);
		academicYearSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * Balances change after a payment, so accounts and offers are loaded on every resume, once the
	 * classes to pay for are known.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The first resume has no classes, so it fetches them; later resumes, such as returning
		// from a payment screen, reload fees for the kept class. Without a network, isConnected
		// shows a toast and nothing is loaded.
		if (classes.size() > 0)
			loadFeeDetails();
		else if (isConnected())
			new ClassesTask().execute();
	}

	/**
	 * A class (academic year) was chosen: it becomes the one the fee screens work on.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Labels and rows are built in the same loop, so position 0 is the first class row.
		JSONObject schoolClass = classes.get(position);
		academicYearId = schoolClass.optInt("AcademicYearID");
		academicClassId = schoolClass.optInt("ClassID");
		prefsEditor.putInt("AcademicYearId", academicYearId);
		prefsEditor.putInt("AcademicClassId", academicClassId);
		// commit writes at once, so the fee screens opened from the menu read the new year and
		// class.
		prefsEditor.commit();
		loadFeeDetails();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fee_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up behaves like the back button.
				onBackPressed();
				return true;
			case R.id.action_fee_details:
				startActivity(new Intent(activity, FeeDetailsActivity.class));
				return true;
			case R.id.action_fee_type_wise:
				startActivity(new Intent(activity, FeeTypewiseFeeDueDetailsActivity.class));
				return true;
			case R.id.action_fee_transactions:
				startActivity(new Intent(activity, FeeDetailsTabsActivity.class));
				return true;
			case R.id.action_transaction_status:
				startActivity(new Intent(activity, FeeTransactionStatusActivity.class));
				return true;
			case R.id.action_logout:
				// Logging out needs a YES in this confirmation; the two buttons' actions live in
				// the listener classes.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
				alertDialog.setMessage("Are you sure you want logout");
				alertDialog.setPositiveButton("YES", new FeeLogoutListener(this));
				alertDialog.setNegativeButton("NO", new FeeDismissListener(this));
				alertDialog.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Needs an active network that is both available and connected; otherwise it toasts and
	 * returns false, so callers skip their load.
	 */
	public final boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected())
			return true;
		Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		return false;
	}

	public final void loadFeeDetails() {
		if (isConnected()) {
			// Started with execute(), the two tasks run one after the other on AsyncTask's serial
			// executor.
			new FeeDetailsTask().execute();
			new OffersTask().execute();
		}
	}

	/**
	 * Loads the classes (academic years, latest first) the student can pay fees for into the
	 * spinner; selecting one loads its fees.
	 */
	public class ClassesTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			getLoader(FeeActivity.this).show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// A non-numeric id or a failed call is caught here and leaves response null, which
				// leads to the error dialog.
				response = SchoolApi.getClassesForMakePayment(context, Integer.parseInt(studentEnrollmentId), Integer.parseInt(branchId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (getLoader(FeeActivity.this).isShowing()) {
				getLoader(FeeActivity.this).dismiss();
			}
			try {
				if (response == null || response.getProperty("Get_ClassesForMakePaymentResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				// Each element must carry AcademicYearID, ClassID, AcademicYear and ClassName; the
				// label joins the last two with " - ".
				JSONArray array = new JSONArray(response.getProperty("Get_ClassesForMakePaymentResult").toString());
				// Replaced rather than appended, so a second fetch does not duplicate rows.
				classes = new ArrayList<>();
				ArrayList<String> names = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject schoolClass = array.getJSONObject(i);
					classes.add(schoolClass);
					names.add(schoolClass.optString("AcademicYear") + " - " + schoolClass.optString("ClassName"));
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.customlayout, names);
				adapter.setDropDownViewResource(R.layout.customlayout);
				academicYearSpinner.setAdapter(adapter);
				// With no classes the spinner reports no selection, so fees are never requested
				// and the alert shows instead.
				if (classes.size() == 0) {
					feeAccountsList.setVisibility(View.GONE);
					alertMessageText.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				// Any malformed JSON ends up here and closes the screen.
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}

	/**
	 * Loads the fee accounts of the student for the current academic year and class.
	 */
	public class FeeDetailsTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			// Shown only if it is not already up, so a dialog still showing from an earlier task
			// is reused.
			if (!getLoader(FeeActivity.this).isShowing())
				getLoader(FeeActivity.this).show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// Uses the year and class fields as they stand when the task runs.
				response = SchoolApi.fetchStudentFeeMakePay(context, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (getLoader(FeeActivity.this).isShowing()) {
				getLoader(FeeActivity.this).dismiss();
			}
			try {
				if (response == null || response.getProperty("Get_StudentFee_MakePayResult") == null) {
					UiUtils.showNetworkErrorDialog(activity);
					return;
				}
				String result = response.getProperty("Get_StudentFee_MakePayResult").toString();
				// Gson builds the account list using the Type supplied by FeeListLoader.
				feeAccounts = new Gson().fromJson(result, new FeeListLoader(this).getType());
				feeAccountsList.setAdapter(new FeeAccountsAdapter(context, activity, feeAccounts));
				// An empty account list hides the list and shows the alert.
				if (feeAccounts.size() > 0) {
					feeAccountsList.setVisibility(View.VISIBLE);
					alertMessageText.setVisibility(View.GONE);
				} else {
					feeAccountsList.setVisibility(View.GONE);
					alertMessageText.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}

	/**
	 * Loads the branch's fee concession offers; only offers marked visible are listed, and the
	 * list stays hidden when there are none.
	 */
	public class OffersTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		/**
		 * There is no onPreExecute, so offers load without the loader dialog.
		 */
		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getFeePayOfferDetails(context, Integer.parseInt(organizationId), academicYearId, Integer.parseInt(branchId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			try {
				if (response == null || response.getProperty("Get_FeePayOfferDetails_MultipleOffersResult") == null) {
					// A failed fetch is silent; the offers list keeps what it showed before.
					return;
				}
				String result = response.getProperty("Get_FeePayOfferDetails_MultipleOffersResult").toString();
				// The anonymous TypeToken subclass keeps the element type ConcessionOffer, which
				// Gson needs for a generic list.
				ArrayList<ConcessionOffer> allOffers = new Gson().fromJson(result, new TypeToken<ArrayList<ConcessionOffer>>() {
				}.getType());
				offers = new ArrayList<>();
				for (ConcessionOffer offer : allOffers) {
					// offerVisible may be null; for values 1, 0 and null, only the offer with 1 is
					// listed.
					if (offer.offerVisible != null && offer.offerVisible == 1) {
						offers.add(offer);
					}
				}
				offersList.setAdapter(new OfferAdapter(context, offers));
				offersList.setVisibility(offers.size() > 0 ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				// Bad offer data is only logged and the rest of the screen stays usable.
				e.printStackTrace();
			}
		}
	}
}
