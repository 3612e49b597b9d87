/*
 * Lets a user pick an academic year, then a term, then an evaluation through three chained
 * spinners, and opens a report card screen for that choice. onActivityCreated reads stored ids
 * from shared preferences and calls setupViews, which binds the views, wires the listeners and
 * starts AcademicYearsTask. Its result fills the year spinner and preselects the stored year.
 * Choosing a year sets academicYearId and runs TermsTask, which parses the term list with Gson
 * into the term spinner. Choosing a term fills the evaluation spinner from that term's own
 * evaluation list. The selection fields are shared state that onClick reads to build the report
 * intent.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.CcEvaluation;
import app.model.EvaluationModel;
import app.model.OrderItem;
import app.util.LoadingDialog;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluationReportFragment extends Fragment implements View.OnClickListener {
	public Activity hostActivity;
	public Context hostContext;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Filled from preferences in onActivityCreated. Both tasks run Integer.parseInt on
	 * studentEnrollmentId inside their try block, so a missing or non-numeric value leaves the
	 * task's response null and ends in the network error dialog.
	 */
	public String studentEnrollmentId, academicYear,
			organizationId, enrollmentCode, userId, branchSectionId;

	public ConnectivityManager connectivityManager;
	public LoadingDialog loadingDialog;
	public TextView academicYearText;
	public Spinner academicYearSpinner,termSpinner,evaluationSpinner;
	public TextView noDataText;
	public LinearLayout dataLayout;
	public Button getReportButton;
	/**
	 * Zero means no term has been chosen, and onClick will not open the report while it is zero.
	 */
	public int termId = 0;
	/**
	 * Starts as the stored year id so that findAcademicYearIndex can preselect it. After that it
	 * is overwritten by every year selection and sent with each terms request.
	 */
	public int academicYearId = 0;
	public String termName = "";
	public String evaluationName = "";
	/**
	 * An empty string means no evaluation is chosen. It is reset whenever the term changes, so
	 * onClick needs an evaluation that belongs to the current term.
	 */
	public String evaluationId = "";
	public int branchId;
	public List<OrderItem> academicYears = new ArrayList<OrderItem>();
	/**
	 * Replaced by the Gson result on each terms load. Each spinner adapter keeps the list object
	 * it was built with.
	 */
	public ArrayList<EvaluationModel> terms = new ArrayList<EvaluationModel>();
	public ArrayList<CcEvaluation> evaluations = new ArrayList<CcEvaluation>();

	/**
	 * Fetches the terms for the current studentEnrollmentId and academicYearId off the UI thread.
	 * onPostExecute then runs on the UI thread and rebuilds termSpinner.
	 */
	public class TermsTask extends AsyncTask<String, String, String> {

		public SoapObject response;

		@Override
		public void onPreExecute()
		{
			// There is no null check here, so setupViews must have created loadingDialog before
			// this task is executed.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		};
		@Override
		public String doInBackground(String... params)
		{
			try
			{
				response = SchoolApi.getEvaluationReportCardTerms(
						hostContext, Integer.parseInt(studentEnrollmentId), academicYearId);


			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			// A null response means the call threw or returned nothing. The dialog's only button
			// finishes the host activity.
			if(response!=null)
			{
				try {
					if(response.getProperty("get_EvaluationReportCardTermsResult")!= null)
					{
						String responseString = response.getProperty(
								"get_EvaluationReportCardTermsResult").toString();
						// Empties the old list, which is still the current adapter's data, just
						// before the new adapter replaces it.
						terms.clear();
						Gson gson = new Gson();
						// Element type of the term list for JSON parsing
						Type type = new TabListTypeToken(this).getType();
						terms = gson.fromJson(responseString, type);
						ArrayAdapter<EvaluationModel> dataAdapter = new ArrayAdapter<EvaluationModel>(hostContext,
								R.layout.custom_textview, terms);
						// The term selection listener in setupViews reads termId and the
						// evaluation list from the entry chosen in this new adapter.
						termSpinner.setAdapter(dataAdapter);

					}
					else
					{
						showErrorDialog("A network error occurred while communicating with the server. Please try again!");

					}


				}
				catch(Exception e){

					showErrorDialog("A network error occurred while communicating with the server. Please try again!");
					e.printStackTrace();

				}
			}
			else
			{

				showErrorDialog("A network error occurred while communicating with the server. Please try again!");


			}



		}
	}
	/**
	 * Fetches the student's academic years, fills academicYearSpinner and selects the stored year.
	 * Selecting a year in turn drives the terms load.
	 */
	public class AcademicYearsTask extends AsyncTask<String, String, String> {

		public SoapObject response;
		@Override
		public void onPreExecute() {
			if(loadingDialog!=null) {
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			}
		}

		@Override
		public String doInBackground(String... params) {
			try {
				response = SchoolApi.getStudentAcademicYears(hostContext,
						Integer.parseInt(studentEnrollmentId));



			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			if(loadingDialog!=null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
			JSONArray jsonArray=null;
			JSONObject jsonObject=null;
			OrderItem orderItem=null;
			try
			{
				if(response!=null) {


					try {
						// The property holds a JSON array of year objects. Any missing
						// AcademicYearName, AcademicYearID or ClassID key falls back to "" or 0
						// instead of failing.
						if (response.getProperty("Get_Student_AcademicYearsResult") != null) {
							String responseString = response
									.getProperty("Get_Student_AcademicYearsResult")
									.toString();
							jsonArray = new JSONArray(responseString);
							// Cleared before refilling so a repeated load does not append
							// duplicate years.
							academicYears.clear();

							// For an empty array no adapter is set, so the year spinner keeps its
							// previous entries and no terms are requested.
							if (jsonArray.length() > 0) {
								for (int k = 0; k < jsonArray.length(); k++) {
									String academicYearName = "";
									int academicYearID = 0;
									int classId = 0;
									jsonObject = jsonArray.getJSONObject(k);
									orderItem = new OrderItem();
									if (jsonObject.has("AcademicYearName")) {
										academicYearName = jsonObject.getString("AcademicYearName");

									}

									if (jsonObject.has("AcademicYearID")) {
										academicYearID = jsonObject.getInt("AcademicYearID");

									}
									if (jsonObject.has("ClassID")) {
										classId = jsonObject.getInt("ClassID");

									}

									orderItem.setAcademicYearName(academicYearName);
									orderItem.setAcademicYearId(academicYearID);
									orderItem.setClassId(classId);
									academicYears.add(orderItem);
								}

								ArrayAdapter<OrderItem> dataAdapter = new ArrayAdapter<OrderItem>(hostContext,
										R.layout.custom_textview, academicYears);
								academicYearSpinner.setAdapter(dataAdapter);
								if(academicYears.size() >0)
								{
									// Restores the stored year. For example, with a stored id of
									// 12 and list ids [10, 12], position 1 is selected; an id not
									// in the list selects position 0.
									academicYearSpinner
											.setSelection(findAcademicYearIndex(academicYears));
								}

							}


						} else {
							// A missing property only shows a toast and leaves the screen open. A
							// parse failure below also finishes the activity.
							Toast.makeText(getActivity(),
									"Something went wrong, Try again",
									Toast.LENGTH_LONG).show();

						}
					} catch (Exception exception) {
						exception.printStackTrace();

						Toast.makeText(getActivity(),
								"Something went wrong, Try again",
								Toast.LENGTH_SHORT).show();
						getActivity().finish();

					}
				}
				else {
					showErrorDialog( "A network error occurred while communicating with the server. Please try again!");

				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	// Position of the stored academic year in the list, or 0 if it is not present
	public final int findAcademicYearIndex(List<OrderItem> arrayOfFiltersList) {
		int position = 0;
		// Matches against the academicYearId field, not a parameter, and returns the first hit.
		// With ids [10, 12, 12] and a stored 12, the result is 1.
		for (int index = 0; index < arrayOfFiltersList.size(); index++) {
			if (academicYearId == (arrayOfFiltersList.get(index)
					.getAcademicYearId())) {
				return index;
			}
		}
		return position;
	}

	/**
	 * These static accessors let other classes read the year list, evaluation spinner and context,
	 * and trigger a fresh terms load, through a fragment reference.
	 */
	public static List<OrderItem> getAcademicYears(EvaluationReportFragment fragment) {
		return fragment.academicYears;
	}

	public static Spinner getEvaluationSpinner(EvaluationReportFragment fragment) {
		return fragment.evaluationSpinner;
	}

	public static Context getHostContext(EvaluationReportFragment fragment) {
		return fragment.hostContext;
	}

	public static void reloadTerms(EvaluationReportFragment fragment) {
		fragment.loadTerms();
	}

	public final void showErrorDialog(String message) {
		// A fragment left before the answer came has no screen to show it on.
		if (!isAdded()) {
			return;
		}
		// The dialog is built on the host activity wrapped in MyDialogTheme, not on the
		// application context, because a dialog needs an activity window.
		androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(hostActivity, R.style.MyDialogTheme));
		dialog.setMessage(message);
		// Back cannot dismiss the dialog, so the only way out is the button, which closes the
		// whole screen.
		dialog.setCancelable(false);
		dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				EvaluationReportFragment.this.getActivity().finish();
				//Stop the activity


			}
		});
		dialog.show();

	}

	/**
	 * When offline it shows only a toast, and the term spinner keeps whatever it showed before.
	 */
	public final void loadTerms() {
		connectivityManager = (ConnectivityManager) hostContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if ((connectivityManager.getActiveNetworkInfo() != null)
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {

			new TermsTask().execute();
		} else {

			Toast.makeText(hostContext, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}
	public final void loadAcademicYears() {
		connectivityManager = (ConnectivityManager) hostContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if ((connectivityManager.getActiveNetworkInfo() != null)
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {

			new AcademicYearsTask().execute();
		} else {

			Toast.makeText(hostContext, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}


	public final void setupViews() {

		// Created before any task starts. TermsTask and onPause use it without null checks.
		loadingDialog = new LoadingDialog(hostActivity,
				R.drawable.spinner_loading_imag);
		academicYearSpinner = (Spinner) getView()
				.findViewById(R.id.spn_academic_years);
		termSpinner = (Spinner) getView()
				.findViewById(R.id.spn_terms);
		evaluationSpinner = (Spinner) getView()
				.findViewById(R.id.spn_evaluations);
		academicYearText = (TextView) getView()
				.findViewById(R.id.txv_academic_year);

		noDataText = (TextView) getView()
				.findViewById(R.id.txv_nodata_available);
		dataLayout = (LinearLayout) getView().findViewById(R.id.ll_data);
		getReportButton = (Button)getView().findViewById(R.id.btn_get_report);

		academicYearText.setText(academicYear);
		getReportButton.setOnClickListener(this);

		academicYearSpinner

				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						// Every year selection, including the programmatic preselection, refetches
						// the terms for the new year.
						academicYearId = academicYears.get(arg2).getAcademicYearId();
						loadTerms();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		termSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				termId = terms.get(arg2).getTermId();
				// The model's toString text serves as the display label and is passed to the
				// report screen as TermName.
				termName = terms.get(arg2).toString();

				// The evaluation spinner shows the list attached to the selected term; nothing is
				// fetched from the network. The previous term's evaluation no longer applies.
				evaluationId = "";
				// Uses the evaluation list embedded in the chosen term object itself.
				evaluations = terms.get(arg2).getEvalData();
				ArrayAdapter<CcEvaluation> dataAdapter1 = new ArrayAdapter<CcEvaluation>(hostContext,
						R.layout.custom_textview, evaluations);
				evaluationSpinner.setAdapter(dataAdapter1);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		evaluationSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				// This is the only place evaluationId becomes non-empty, which onClick requires.
				evaluationId = evaluations.get(arg2).getEvaluationId();
				evaluationName = evaluations.get(arg2).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		// Starts the chain: years, then terms, then evaluations.
		loadAcademicYears();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = getActivity();

		hostContext = hostActivity.getApplicationContext();
		prefs = hostContext.getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		userId = prefs.getString("UseridKey", userId);
		organizationId = prefs.getString("orgnizationIdKey", organizationId);
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey",
				studentEnrollmentId);
		enrollmentCode = prefs.getString("EnrollmentCode", enrollmentCode);
		academicYear = prefs.getString("AcademicYearKey", academicYear);
		branchSectionId = prefs.getString("BranchSectionIDKey", branchSectionId);
		// The stored strings are parsed here, outside any try block, so a non-numeric value throws
		// during onActivityCreated. An absent key becomes 0.
		branchId =  Integer.parseInt(prefs.getString("BranchIdKey", "0"));
		academicYearId =  Integer.parseInt(prefs.getString("AcademicyearIdKey", "0"));
		setupViews();

	}


	@Override
	public void onClick(View v) {
		Intent reportIntent;
		// Both a non-zero term and a non-empty evaluation are required. Otherwise a toast appears
		// and no screen opens.
		if(termId != 0 && evaluationId.length()>0){
			reportIntent = new Intent(hostContext,
					EvaluationReportCardActivity.class);
			reportIntent.putExtra("TermId", termId);
			reportIntent.putExtra("AcademicYearId", academicYearId);
			reportIntent.putExtra("TermName", termName);
			reportIntent.putExtra("EvaluationId", evaluationId);
			reportIntent.putExtra("Evaluation", evaluationName);
		startActivity(reportIntent);}
		else {
			Toast.makeText(getActivity(),"Evaluation Report card is not Available! ",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The options menu is enabled so that onCreateOptionsMenu can hide the search action.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		MenuItem search = menu.findItem(R.id.action_search);
		// findItem returns null when the host menu has no action_search item, so that item must be
		// present.
		search.setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_evaluation_report, parent, false);
	}

	@Override
	public void onPause() {
		// Dismisses the loading dialog so it does not stay attached to a screen that is no longer
		// in front.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Preferences are read again on every resume, and the stored user name is logged with the
		// page event.
		SharedPreferences prefs = hostContext.getSharedPreferences("",
				Context.MODE_PRIVATE);
		String designation = prefs.getString("usernamekey", "");

		Bundle bundle = new Bundle();
		bundle.putString("user_name", designation);
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);
		mFirebaseAnalytics.logEvent("PAGE_EVALUATION_REPORT_CARD", bundle);

	}

}
