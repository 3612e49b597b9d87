/*
 * Lists the student's other exams from a SOAP service as a multiple-choice list and lets the user
 * request a report for chosen exams. onActivityCreated reads the enrollment id from shared
 * preferences and calls initViews. initViews finds the views and wires the select-all checkbox,
 * row clicks and report button to listener objects. loadExams then starts LoadExamsTask when a
 * network is up. The task fills exams and the comma-joined examIds string, which
 * ReportClickListener reads together with isSelectedAll and the list's checked rows.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.Examination;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class OtherExamsReportFragment extends Fragment
{

	/**
	 * Tag used for the report listener's log lines.
	 */
	public static final String LOG_TAG = "c.l.a.e.uc";
	public Context context;
	public Activity activity;
	public ConnectivityManager connectivityManager;
	public SharedPreferences preferences;
	public SharedPreferences.Editor prefsEditor;

	public String enrollmentId;

	/**
	 * Row i of examsList shows exams.get(i), so checked positions index directly into this list.
	 */
	public ArrayList<Examination> exams = new ArrayList<Examination>();
	public ListView examsList;
	public TextView noDataText;
	public LoadingDialog progressDialog;
	public CheckBox allCB;
	public Button reportButton;
	public StringBuilder examIdBuilder;

	/**
	 * Read by ReportClickListener: when true, the report uses examIds instead of the checked rows.
	 */
	public boolean isSelectedAll = false;
	/**
	 * Every loaded exam id joined with commas and no trailing comma; it stays empty until a
	 * non-empty reply is loaded.
	 */
	public String examIds = "";

	public LinearLayout mainLayoutll;
	public final void loadExams()
	{
		// With no network no task is started, so the no-data state set in initViews stays visible.
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null &&
				connectivityManager.getActiveNetworkInfo().isAvailable() &&
				connectivityManager.getActiveNetworkInfo().isConnected())
		{
			new LoadExamsTask().execute();
		}
		else
		{
			Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
		}
	}

	public class LoadExamsTask extends AsyncTask<String, String, String>
	{
		public SoapObject response;

		@Override
		public String doInBackground(String... strings)
		{
			try
			{
				// enrollmentId is null when its preference is missing. parseInt then throws, the
				// exception is caught, and response stays null.
				response = SchoolApi.getOtherExamsByClassGroup(getContext(OtherExamsReportFragment.this), Integer.parseInt(getStudentEnrollmentId(OtherExamsReportFragment.this)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s)
		{
			super.onPostExecute(s);
			// Dismissed first, so the dialog closes even when response is null.
			if (getProgressDialog(OtherExamsReportFragment.this).isShowing())
			{
				getProgressDialog(OtherExamsReportFragment.this).dismiss();
			}
			// A null response leaves the views exactly as initViews set them.
			if (response != null)
			{
				try
				{
					if (response.getProperty("Get_OtherExamsByClassGroupResult") != null)
					{
						String details = response.getProperty("Get_OtherExamsByClassGroupResult").toString();
						getExams(OtherExamsReportFragment.this).clear();
						// Each load gets a new builder, so ids from an earlier load are not
						// carried over.
						setExamIdBuilder(OtherExamsReportFragment.this, new StringBuilder());
						JSONArray array = new JSONArray(details);
						if (array.length() > 0)
						{
							Examination examination1 = new Examination();
							examination1.setExamName("All Exams");
							examination1.setExaminationId("0");
							String examId = "0";
							// Declared outside the loop, so an object lacking ExamName or
							// ExaminationID reuses the previous object's value. The first object
							// falls back to "0" and an empty name.
							String examName = "";
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject object = array.getJSONObject(i);
								Examination examination = new Examination();
								if (object.has("ExamName"))
								{
									examName = object.getString("ExamName");
								}
								if (object.has("ExaminationID"))
								{
									examId = object.getString("ExaminationID");
								}
								examination.setExamName(examName);
								examination.setExaminationId(examId);
								getExams(OtherExamsReportFragment.this).add(examination);

								getExamIdBuilder(OtherExamsReportFragment.this).append(examId);
								getExamIdBuilder(OtherExamsReportFragment.this).append(",");
							}
							examIds = getExamIdBuilder(OtherExamsReportFragment.this).toString();
							// Drops the trailing comma: ids 3 and 7 build "3,7," and give "3,7".
							// The array is non-empty here, so the builder holds at least one
							// comma.
							examIds = getExamIdBuilder(OtherExamsReportFragment.this).substring(0, getExamIdBuilder(OtherExamsReportFragment.this).length() - 1);
							// ArrayAdapter shows each Examination's toString() text in a checkable
							// row.
							examsList.setAdapter(new ArrayAdapter<>(getContext(OtherExamsReportFragment.this),
									android.R.layout.simple_list_item_multiple_choice, getExams(OtherExamsReportFragment.this)));
							examsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

							noDataText.setVisibility(View.GONE);
							mainLayoutll.setVisibility(View.VISIBLE);
						}
						else
						{
							mainLayoutll.setVisibility(View.GONE);
							noDataText.setVisibility(View.VISIBLE);
						}

					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// Shows the dialog only if it is not already showing.
			if (!getProgressDialog(OtherExamsReportFragment.this).isShowing())
			{
				getProgressDialog(OtherExamsReportFragment.this).show();
			}
		}
	}
	public static Context getContext(OtherExamsReportFragment otherExamsReportFragment) {
		return otherExamsReportFragment.context;
	}

	public static StringBuilder setExamIdBuilder(OtherExamsReportFragment otherExamsReportFragment, StringBuilder stringBuilder) {
		otherExamsReportFragment.examIdBuilder=stringBuilder;
		return stringBuilder;
	}

	public static ArrayList getExams(OtherExamsReportFragment otherExamsReportFragment) {
		return otherExamsReportFragment.exams;
	}

	public static LoadingDialog getProgressDialog(OtherExamsReportFragment otherExamsReportFragment) {
		return otherExamsReportFragment.progressDialog;
	}

	public static String getLogTag() {
		return LOG_TAG;
	}
	public static String getStudentEnrollmentId(OtherExamsReportFragment otherExamsReportFragment) {
		return otherExamsReportFragment.enrollmentId;
	}
	public static StringBuilder getExamIdBuilder(OtherExamsReportFragment otherExamsReportFragment) {
		return otherExamsReportFragment.examIdBuilder;
	}
	/**
	 * Checks rows 0 through exams.size()-1. ReportClickListener reads the list's checked state
	 * that this sets.
	 */
	public void selectAll() {
		for (int i = 0; i < exams.size(); i++)
			examsList.setItemChecked(i, true);
	}

	public void deselectAll() {
		for (int i = 0; i < exams.size(); i++)
			examsList.setItemChecked(i, false);
	}
	public final void initViews() {
		// Created here, before loadExams, because the task's onPreExecute and onPostExecute both
		// use it.
		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		noDataText = (TextView) getView().findViewById(R.id.nodata_available);
		examsList = (ListView) getView().findViewById(R.id.lst_exams);
		mainLayoutll=(LinearLayout) getView().findViewById(R.id.main_layout);

		// Starts in the no-data state; only a non-empty reply swaps this for the exam list.
		mainLayoutll.setVisibility(View.GONE);
		noDataText.setVisibility(View.VISIBLE);

		examsList.setDividerHeight(0);
		reportButton = (Button) getView().findViewById(R.id.get_report_bt);

		allCB = (CheckBox) getView().findViewById(R.id.all_cb);
		allCB.setOnCheckedChangeListener(new ToggleCheckedListener(this));

		examsList.setOnItemClickListener(new CheckOffItemClickListener(this));

		reportButton.setOnClickListener(new ReportClickListener(this));

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		activity = getActivity();
		context = activity.getApplicationContext();

		preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = preferences.edit();

		// Falls back to the field's current value, which is null before anything has been
		// assigned.
		enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);

		initViews();
		loadExams();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_other_exams_report, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Hides the search item while this screen is shown.
		menu.findItem(R.id.action_search).setVisible(false);

	}
	}
