/*
 * Lists the student's subscribed course packs and starts a pack purchase. onActivityCreated reads
 * ids from shared preferences and binds the views. On each resume with a network,
 * StudentDetailsLoadTask fetches MasterClassID and DBName over SOAP. Only after that does
 * loadCoursePacks request the packs through the Retrofit ApiService using those two values. A
 * chosen pack arrives in onCoursePackSelected, which adds up its amounts and posts the payment
 * details. ResultsCallback and PaymentResponseCallback handle the two Retrofit responses and are
 * given this fragment.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;
import app.listeners.SchoolApi;
import app.listener.CoursePackListener;
import app.model.CoursePack;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.LoadingDialog;
import app.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own CoursePackListener, and onActivityCreated stores it in listener.
 */
public class PaymentFragment extends Fragment implements CoursePackListener {

	public ListView packsList;
	public TextView alertMessage;
	public LoadingDialog progressDialog;
	public Context context;
	public Activity activity;
	public CoursePackListener listener;
	/**
	 * The "0" defaults are used when a preference key is missing, so Integer.parseInt then gives 0
	 * instead of throwing.
	 */
	public String studentEnrollmentId = "0";
	public String userId = "0";
	public String academicYearId = "0";
	public String orgnizationId = "0";
	public String branchId = "0";
	public SharedPreferences preferences;
	/**
	 * Stays 0 until the student details response supplies MasterClassID.
	 */
	public int masterClassId;
	public String dbName = "";
	/**
	 * Read from preferences, and the only input to getUserEmail.
	 */
	public String enrollmentCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState){
		
		// The layout must provide lst_course_packs and alert_message_text for setupViews.
		View rootView = inflater.inflate(R.layout.fragment_designmate_course_packs, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		context = activity.getApplicationContext();
		listener = this;
		// The dialog is created before onResume starts StudentDetailsLoadTask, whose onPreExecute
		// uses it.
		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		preferences = context.getSharedPreferences("",Context.MODE_PRIVATE);
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		userId = preferences.getString("UseridKey", userId);
		academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
		orgnizationId = preferences.getString("orgnizationIdKey", orgnizationId);
		branchId = preferences.getString("BranchIdKey", branchId);
		enrollmentCode = preferences.getString("EnrollmentCode", "");
		setupViews();
	}

	@Override
	public void onCoursePackSelected(CoursePack coursePack) {
		// Without a network only a toast is shown, and no request is made.
		if (UiUtils.isNetworkAvailable(context)) {
			final int packId = coursePack.getPackId();
			final int courseId = coursePack.getCourseId();
			// The two amounts are summed, so a base of 500.0 and an additional 50.0 give 550.0,
			// sent as "550.0".
			final double amount = coursePack.getBaseAmount() + coursePack.getAdditionalAmount();
			purchaseCoursePack(packId, courseId, amount);
		} else {
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Log the page view
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String userName = prefs.getString("usernamekey", "");
		Bundle params = new Bundle();
		params.putString("user_name", userName);
		FirebaseAnalytics.getInstance(activity).logEvent("PAGE_SUBSCRIBED_COURSE_PACKS", params);

		// The details, and then the packs, are fetched again on every resume.
		if(UiUtils.isNetworkAvailable(context)){
			new StudentDetailsLoadTask().execute();
		} else{
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();

		}

	}

	public class StudentDetailsLoadTask extends AsyncTask<String, String, String> {

		public SoapObject soapResponse;

		@Override
		public void onPreExecute() {
			// The isShowing guard keeps the dialog from being shown twice when it is already
			// visible.
			if (!getProgressDialog(PaymentFragment.this).isShowing()) {
				getProgressDialog(PaymentFragment.this).show();
			}
		}

		@Override
		public String doInBackground(String... params) {
			try {
				// A non-numeric stored id throws here and leaves soapResponse null, so the error
				// dialog appears.
				soapResponse = SchoolApi.fetchStudentDetailsLearning(getAppContext(PaymentFragment.this), Integer.parseInt(getStudentEnrollmentId(PaymentFragment.this)), Integer.parseInt(getAcademicYearId(PaymentFragment.this)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			// Dismissed before parsing; loadCoursePacks shows the dialog again for the packs
			// request.
			if (getProgressDialog(PaymentFragment.this).isShowing()) {
				getProgressDialog(PaymentFragment.this).dismiss();
			}
			if (soapResponse != null) {
				String responseContent;
				try {
					if (soapResponse.getProperty("GetStudentDetails_LearningResult") != null) {
						responseContent = soapResponse.getProperty("GetStudentDetails_LearningResult").toString();

						final JSONArray jsonArray = new JSONArray(responseContent);
						if (jsonArray.length() > 0) {
							// Only the first element is read. An empty array leaves masterClassId
							// and dbName at their previous values, and the packs are still
							// requested with those values.
							final JSONObject jsonObject = jsonArray.getJSONObject(0);
							setMasterClassId(PaymentFragment.this, jsonObject.getInt("MasterClassID"));
							setDbName(PaymentFragment.this, jsonObject.getString("DBName"));
						}

						// Connectivity is checked again because the packs call is a separate
						// network request.
						if(UiUtils.isNetworkAvailable(getAppContext(PaymentFragment.this))){
							refreshPacks(PaymentFragment.this);
						} else{
							Toast.makeText(getAppContext(PaymentFragment.this), "Check your Network Connection", Toast.LENGTH_SHORT).show();
						}

					} else {
						// The result property is missing from an otherwise non-null response.
						UiUtils.showErrorDialog(getHostActivity(PaymentFragment.this));
					}
				} catch (Exception e) {
					// Any exception while parsing the JSON, or reading its MasterClassID or
					// DBName, ends here.
					UiUtils.showErrorDialog(getHostActivity(PaymentFragment.this));
					e.printStackTrace();
				}
			} else {
				UiUtils.showErrorDialog(getHostActivity(PaymentFragment.this));
			}
		}
	}

	/**
	 * Assigns the value and returns it; the return value is not read in the code here.
	 */
	public static String setDbName(PaymentFragment fragment, String dbName) {
		fragment.dbName = dbName;
		return dbName;
	}

	public static int setMasterClassId(PaymentFragment fragment, int masterClassId) {
		fragment.masterClassId = masterClassId;
		return masterClassId;
	}

	public static void refreshPacks(PaymentFragment fragment) {
		fragment.loadCoursePacks();
	}

	public static LoadingDialog getProgressDialog(PaymentFragment fragment) {
		return fragment.progressDialog;
	}


	public static Context getAppContext(PaymentFragment fragment) {
		return fragment.context;
	}

	public static CoursePackListener getListener(PaymentFragment fragment) {
		return fragment.listener;
	}

	public static String getStudentEnrollmentId(PaymentFragment fragment) {
		return fragment.studentEnrollmentId;
	}

	public static String getAcademicYearId(PaymentFragment fragment) {
		return fragment.academicYearId;
	}

	public static ListView getPacksList(PaymentFragment fragment) {
		return fragment.packsList;
	}

	public static TextView getAlertMessage(PaymentFragment fragment) {
		return fragment.alertMessage;
	}

	public static Activity getHostActivity(PaymentFragment fragment) {
		return fragment.activity;
	}

	/**
	 * Starts with both the list and the alert hidden, and with no dividers between rows.
	 */
	public final void setupViews() {
		packsList = (ListView) getView().findViewById(R.id.lst_course_packs);
		alertMessage = (TextView) getView().findViewById(R.id.alert_message_text);
		packsList.setDividerHeight(0);
		packsList.setVisibility(View.GONE);
		alertMessage.setVisibility(View.GONE);
	}

	/**
	 * Depends on masterClassId and dbName from StudentDetailsLoadTask. The call is enqueued
	 * asynchronously, and ResultsCallback receives the outcome.
	 */
	public final void loadCoursePacks() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		ApiClient.createApiRetrofit(context).create(ApiService.class).getSubscribedCoursePacks(masterClassId,
				Integer.parseInt(studentEnrollmentId), dbName).enqueue(new ResultsCallback(this));
	}

	/**
	 * The amount is sent as text built by String.valueOf, together with the stored ids and dbName.
	 */
	public final void purchaseCoursePack(int packId, int courseId, final double amount) {

		String emailId = getUserEmail();

		// getUserEmail always appends a non-empty suffix, so this test passes whenever it returns.
		if(emailId != null && emailId.length()>0) {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			ApiClient.createApiRetrofit(context).create(ApiService.class).saveOnlinePaymentDetails(Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), courseId,
					Integer.parseInt(branchId), Integer.parseInt(orgnizationId), packId, dbName, String.valueOf(amount), emailId).enqueue(new PaymentResponseCallback(this));
		} else{
			Toast.makeText(context, "Please add email id", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The address is built from enrollmentCode plus a fixed domain suffix, not read from a
	 * profile.
	 */
	public final String getUserEmail() {
		String userProfileEmail = enrollmentCode+"@campus.example";
		return userProfileEmail;
	}

}
