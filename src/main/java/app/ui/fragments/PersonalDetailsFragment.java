/*
 * Shows a student's stored profile details and decides whether to offer an edit link. Once the
 * view exists, onActivityCreated loads ids and a font, binds and styles the text views, fills them
 * from shared preferences, then, if the network is up, starts a background SOAP request for the
 * student edit settings. The reply holds a JSON array, and the edit link is made visible only when
 * that array has at least one entry of the Student group. A loading dialog covers the request, and
 * each resume logs a page-view analytics event with the stored user name.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.EditSettingField;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class PersonalDetailsFragment extends Fragment{
	
	public TextView admissionLabel;
	public TextView admissionText;
	public TextView enrollmentIdLabel;
	public TextView enrollmentIdText;
	public TextView classGroupLabel;
	public TextView classGroupText;
	public TextView dateOfBirthLabel;
	public TextView dateOfBirthText;
	public TextView bloodGroupLabel;
	public TextView bloodGroupText;
	public TextView aadharLabel;
	public TextView aadharText;
	public TextView addressContainer;
	public TextView addressText;

	public DatabaseHelper localDb;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public Typeface typeface;
	public Activity activity;
	public Context context;
	public LoadingDialog loadingDialog;
	public TextView editButton;

	/**
	 * Defaults of "0" stay in place when the matching preference keys are absent, and they are
	 * parsed as integers for the request.
	 */
	public String userId = "0";
	public String orgnizationId = "0";
	public String enrollmentId = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personal, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		context = activity.getApplicationContext();
		setHasOptionsMenu(true);

		// The font has to be loaded before initViews, which applies it to every bound view.
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		localDb = new DatabaseHelper(context);
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Each id keeps its "0" default when its key is missing from the preferences.
		orgnizationId = prefs.getString("orgnizationIdKey", orgnizationId);
		userId = prefs.getString("UseridKey", userId);
		enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

		// Order matters: initViews needs the font and creates the loading dialog,
		// showProfileDetails writes into the bound views, and the edit-settings task shows that
		// dialog and toggles editButton.
		initViews();
		showProfileDetails();
		fetchEditSettings();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public final void fetchEditSettings(){
		// The request starts only when an active network exists and reports both available and
		// connected; otherwise a toast appears and editButton keeps its layout visibility.
		final ConnectivityManager connectivityManager =( ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo()!=null &&(connectivityManager.getActiveNetworkInfo().isAvailable())&&
				(connectivityManager.getActiveNetworkInfo().isConnected())){
          new EditSettingsTask().execute();
		} else{
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// This local shadows the prefs field but opens the same empty-named preference file.
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String userName = prefs.getString("usernamekey", "");

		Bundle bundle = new Bundle();
		bundle.putString("user_name", userName);
		FirebaseAnalytics.getInstance(activity).logEvent("PAGE_PERSONAL_DETAILS", bundle);
	}

	public final void showProfileDetails() {
		String admission = prefs.getString("Admission_number", "");
		String aadhar = prefs.getString("Aadhar_Number", "");
		// This local shadows the enrollmentId field and reads a different key, "EnrollmentCode";
		// it is only displayed, while the request uses the field.
		String enrollmentId = prefs.getString("EnrollmentCode", "");
		String dateOfBirth = prefs.getString("Date_of_birth", "");
		String bloodGroup = prefs.getString("Blood_Group", "");
		String classGroup = prefs.getString("Class_group", "");
		String address = prefs.getString("Parent_address", "");

		// A value is shown after ": " only when it is non-empty and not the literal text "null";
		// for example a stored "null" or "" shows ": -NA-". The same rule repeats for each field
		// below.
		if (admission.length() > 0 && !admission.equalsIgnoreCase("") && !admission.equalsIgnoreCase("null") && admission!= null)
			admissionText.setText(": " + admission);
		else
			admissionText.setText(": -NA-");

		if (aadhar.length() > 0 && !aadhar.equalsIgnoreCase("") && !aadhar.equalsIgnoreCase("null") && aadhar != null)
			aadharText.setText(": " + aadhar);
		else
			aadharText.setText(": -NA-");

		if (enrollmentId.length() > 0 && !enrollmentId.equalsIgnoreCase("") && !enrollmentId.equalsIgnoreCase("null") && enrollmentId != null)
			enrollmentIdText.setText(": " + enrollmentId);
		else
			enrollmentIdText.setText(": -NA-");

		if (dateOfBirth.length() > 0 && !dateOfBirth.equalsIgnoreCase("") && !dateOfBirth.equalsIgnoreCase("null") && dateOfBirth != null)
			dateOfBirthText.setText(": " + dateOfBirth);
		else
			dateOfBirthText.setText(": -NA-");

		if (bloodGroup.length() > 0 && !bloodGroup.equalsIgnoreCase("") && !bloodGroup.equalsIgnoreCase("null") && bloodGroup != null)
			bloodGroupText.setText(": " + bloodGroup);
		else
			bloodGroupText.setText(": -NA-");

		if (classGroup.length() > 0 && !classGroup.equalsIgnoreCase("") && !classGroup.equalsIgnoreCase("null") && classGroup != null)
			classGroupText.setText(": " + classGroup);
		else
			classGroupText.setText(": -NA-");

		// The address is shown without the ": " prefix, and there is no else branch, so when it is
		// empty or "null" the container keeps the visibility set by the layout.
		if (address.length() > 0 && address != null && !address.equalsIgnoreCase("null")) {
			addressContainer.setVisibility(View.VISIBLE);
			addressText.setText(address);
		}
	}

	public final void initViews() {
		// Created here because EditSettingsTask shows and dismisses this dialog, so initViews must
		// run before fetchEditSettings.
		loadingDialog = new LoadingDialog(activity,
				R.drawable.spinner_loading_imag);
		admissionLabel = (TextView) getView().findViewById(R.id.profile_admission);
		admissionText = (TextView) getView().findViewById(R.id.profile_admission_text);
		aadharLabel = (TextView) getView().findViewById(R.id.profile_aadhar);
		aadharText = (TextView) getView().findViewById(R.id.profile_aadhar_text);
		enrollmentIdLabel = (TextView) getView().findViewById(R.id.profile_enrollmentid);
		enrollmentIdText = (TextView) getView().findViewById(R.id.profile_enrollmentid_text);
		classGroupLabel = (TextView) getView().findViewById(R.id.profile_clsgroup);
		classGroupText = (TextView) getView().findViewById(R.id.profile_clsgroup_text);
		dateOfBirthLabel = (TextView) getView().findViewById(R.id.profile_date_of_birth);
		dateOfBirthText = (TextView) getView().findViewById(R.id.profile_date_of_birth_text);
		bloodGroupLabel = (TextView) getView().findViewById(R.id.profile_bloodgroup);
		bloodGroupText = (TextView) getView().findViewById(R.id.profile_bloodgroup_text);
		addressContainer = (TextView) getView().findViewById(R.id.profile_address);
		addressText = (TextView) getView().findViewById(R.id.profile_address_text);
		editButton = (TextView) getView().findViewById(R.id.txv_edit);


		admissionLabel.setTypeface(typeface);
		admissionText.setTypeface(typeface);
		aadharLabel.setTypeface(typeface);
		aadharText.setTypeface(typeface);
		enrollmentIdLabel.setTypeface(typeface);
		enrollmentIdText.setTypeface(typeface);
		classGroupLabel.setTypeface(typeface);
		classGroupText.setTypeface(typeface);
		dateOfBirthLabel.setTypeface(typeface);
		dateOfBirthText.setTypeface(typeface);
		bloodGroupLabel.setTypeface(typeface);
		bloodGroupText.setTypeface(typeface);
		addressContainer.setTypeface(typeface);
		addressText.setTypeface(typeface);

		addressContainer.setTypeface(typeface);
		addressText.setTypeface(typeface);

		editButton.setTypeface(typeface, Typeface.BOLD);
		editButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);



		// Clicks on the edit link are handed to EditProfileClickListener along with this fragment.
		editButton.setOnClickListener(new EditProfileClickListener(this));



	}

	/**
	 * Non-static inner class, so it reads the fragment's context, ids, loadingDialog and
	 * editButton directly; the result string is unused and the reply travels in soapResponse
	 * instead.
	 */
	public class EditSettingsTask extends AsyncTask<String, String, String> {

		public SoapObject soapResponse;

		@Override
		public void onPreExecute() {
			// Runs on the UI thread before the background call, so the dialog covers the whole
			// request.
			loadingDialog.show();
		}

		@Override
		public String doInBackground(String... params) {
			try {

				// A non-numeric id throws NumberFormatException here; it is caught, soapResponse
				// stays null, and onPostExecute then shows the network error dialog.
				soapResponse = SchoolApi.fetchStudentEditSettings(context,Integer.parseInt(enrollmentId),Integer.parseInt(orgnizationId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			// Dismiss only if still showing, because the dialog may already be gone by the time
			// the task completes.
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			if (soapResponse != null) {
				try {
					// A reply lacking this property is treated like a failed request and shows the
					// network error dialog.
					if (soapResponse.getProperty("Get_StudentEditSettingsResult") != null) {
						String jsonString = soapResponse
								.getProperty("Get_StudentEditSettingsResult").toString();
						JSONArray jsonArray = new JSONArray(jsonString);


						ArrayList<EditSettingField> teacherSettings = new ArrayList<EditSettingField>();
						for (int count = 0; count < jsonArray.length(); count++) {
							JSONObject eachSetting = jsonArray.getJSONObject(count);
							// EntryGroupType and ColumnDisplayText are read for every entry, so an
							// entry missing either throws JSONException, which the outer catch
							// turns into the retry toast.
							String entrygrouptype = eachSetting.getString("EntryGroupType");
							String columndisplaytext = eachSetting.getString("ColumnDisplayText");
							// Only entries whose group equals "Student", ignoring case, are
							// collected; their other keys are required too.
							if (entrygrouptype.equalsIgnoreCase("Student")) {
								EditSettingField model = new EditSettingField();
								model.setActualData(eachSetting
										.getString("ActualData"));
								model.setColumnName(eachSetting
										.getString("ColumnName"));
								model.setDataType(eachSetting.getString("data_type"));
								model.setCharacterMaximumLength(eachSetting.getString("character_maximum_length"));
								model.setTableName(eachSetting.getString("TableName"));
								model.setColumnDisplayText(columndisplaytext);
								model.setEntryGroupType(entrygrouptype);
								teacherSettings.add(model);
							}

						}


						// Only the count matters here: one matching Student entry makes the edit
						// link visible, and none hides it.
						if(teacherSettings.size() > 0){
							editButton.setVisibility(View.VISIBLE);
						}else{
							editButton.setVisibility(View.GONE);
						}


					} else {
						AppUtils.showNetworkErrorDialog(activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Something went wrong, Try again",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				AppUtils.showNetworkErrorDialog(activity);
			}
		}
	}


}
