/*
 * Lists a student's online objective exams month by month. On activity creation it reads the user,
 * enrollment, class, year, organization and branch ids from preferences, binds the views, then
 * fetches the academic months over SOAP. That task fills the month spinner up to the current month
 * and selects the last entry. The exam list comes from a second task started by loadObjectiveExams
 * (also reached through refreshExams), and tapping a row opens the exam details screen. Both tasks
 * show the shared loading dialog, parse a JSON string from the SOAP result, and finish the
 * activity when parsing fails.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.ExamListAdapter;
import app.listeners.SchoolApi;
import app.model.ExamItem;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.activity.OnlineObjectiveExamsDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamsFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Static, so every instance of this fragment shares the month list; each months task run
	 * points it at a new list rather than editing the old one.
	 */
	public static ArrayList<ExamItem> academicMonths = new ArrayList<ExamItem>();
	/**
	 * Static like academicMonths; the exam adapter and onItemClick both index this list, and each
	 * exams task run replaces it with a new list.
	 */
	public static ArrayList<ExamItem> objectiveExams = new ArrayList<ExamItem>();
	/**
	 * This class never writes it; it is sent to the exams request alongside currentMonth.
	 */
	public int selectedMonthIndex;
	public String selectedMonthYear;
	public Spinner monthSpinner;
	public int selectedIndex = 0;
	public String selectedMonth = "";
	public String selectedDate;
	/**
	 * Month number from 1 to 12, parsed from the "MM" pattern and passed to the exams request.
	 */
	public int currentMonth;
	/**
	 * Zero-based month from Calendar.MONTH, 0 for January through 11 for December.
	 */
	public int currentMonthIndex;
	public String monthNumber;
	/**
	 * Month name formatted with Locale.US, compared case-insensitively with the server's MonthName
	 * to decide where the month list ends.
	 */
	public String currentMonthName;
	public String currentYearText;
	public int currentDay;
	public int currentYear;
	public String pendingValue;
	public Calendar calendar;
	public ListView examListView;
	public ExamListAdapter examAdapter;
	public static final String TAG = "c.l.a.e.fc";
	public Typeface typeface;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	public String organizationId;
	public String studentEnrollmentId;
	public String userId;
	public String academicYearId;
	public ConnectivityManager connectivityManager;
	public TextView alertMessageText;
	public String branchId;
	public String classId;
	public ArrayList<String> monthLabels;
	public ArrayList<String> yearLabels;
	public LoadingDialog loadingDialog;
	public Context context;
	public Activity activity;

	/**
	 * The calendar is captured at construction, so currentMonthName and monthNumber reflect when
	 * this object was created, while setupViews reads the year from fresh Calendar instances.
	 */
	public ExamsFragment() {
		calendar = Calendar.getInstance();
		monthLabels = new ArrayList<String>();
		yearLabels = new ArrayList<String>();
	}

	/**
	 * Checks for an active, connected network first; without one it only shows a toast, so the
	 * spinner stays empty and no loading dialog appears.
	 */
	public final void loadAcademicMonths() {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new AcademicMonthsTask().execute();
		} else {
			Toast.makeText(activity, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Static entry point that reloads the exam list of the given fragment through
	 * loadObjectiveExams.
	 */
	public static void refreshExams(ExamsFragment fragment) {
		fragment.loadObjectiveExams();
	}

	/**
	 * Same connectivity check as loadAcademicMonths; the task reads currentMonth and the id fields
	 * when it runs in the background.
	 */
	public final void loadObjectiveExams() {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new ObjectiveExamsTask().execute();
		} else {
			Toast.makeText(activity, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Must run after onCreateView, since getView() supplies every widget. It must also run before
	 * any task, because both tasks show the loadingDialog created here.
	 */
	public final void setupViews() {
		loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		alertMessageText = (TextView) getView().findViewById(R.id.alert_message_text);
		alertMessageText.setText("No Data Available");
		alertMessageText.setTypeface(typeface);
		// The no-data text starts hidden and is shown only when a task gets an empty result.
		alertMessageText.setVisibility(View.GONE);
		examListView = (ListView) getView().findViewById(R.id.exams_list);
		monthSpinner = (Spinner) getView().findViewById(R.id.static_months);
		currentMonthName = new SimpleDateFormat("MMMM", Locale.US).format(calendar.getTime());
		monthNumber = new SimpleDateFormat("MM", Locale.US).format(calendar.getTime());
		// Example: in March the "MM" pattern gives "03", which parses to 3.
		currentMonth = Integer.parseInt(monthNumber);
		Calendar cal = Calendar.getInstance();
		currentYear = cal.get(Calendar.YEAR);
		currentMonthIndex = cal.get(Calendar.MONTH) + 0;
		Log.e("mMonthStr", String.valueOf(currentMonth));

		currentYearText = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		Log.v("dayofmonth", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
		Log.v("monthDb", monthNumber);
		Log.v("CurrentMonth", currentMonthName);
		Log.v("CurrentYear", currentYearText);
		String[] weekDayList = getResources().getStringArray(R.array.brew_array);
		ArrayList<String> monthsList = new ArrayList<String>();
		for (int i = 0; i < weekDayList.length; i++) {
			monthsList.add(weekDayList[i]);
			if (weekDayList[i].equalsIgnoreCase(currentMonthName)) {
				break;
			}
		}

		monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener2(this));

		examListView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// context is the application context and backs the preferences, assets, adapters and the
		// exam-details intent; activity serves the loading dialog, the error dialog and finish().
		activity = getActivity();
		context = activity.getApplicationContext();

		setHasOptionsMenu(true);
		int sdkInt = Build.VERSION.SDK_INT;
		typeface = Typeface.createFromAsset(context.getAssets(), "Tahoma.ttf");

		preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		editor = preferences.edit();

		// Each field is still null here, so a missing key yields null; the tasks then parse it
		// with Integer.parseInt, which throws inside doInBackground and leaves the response null.
		userId = preferences.getString("UseridKey", userId);
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		classId = preferences.getString("ClassidKey", classId);
		academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		branchId = preferences.getString("BranchIdKey", branchId);

		Log.v(TAG, "UserID ::" + userId);

		// setupViews runs before loadAcademicMonths because the months task shows loadingDialog in
		// onPreExecute.
		setupViews();
		loadAcademicMonths();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Hides the search item on this screen; setHasOptionsMenu(true) in onActivityCreated is
		// what makes this callback run.
		menu.findItem(R.id.action_search).setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_exams, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent specificSubjectExams = new Intent(context, OnlineObjectiveExamsDetailsActivity.class);
		specificSubjectExams.putExtra("ExaminationID", objectiveExams.get(position).getExaminationId());
		specificSubjectExams.putExtra("ExamName", objectiveExams.get(position).getExamName());
		startActivity(specificSubjectExams);
	}

	/**
	 * Fetches the academic months in the background, then turns them into month spinner entries on
	 * the main thread.
	 */
	public class AcademicMonthsTask extends AsyncTask<String, String, String> {

		public SoapObject response;

		@Override
		protected String doInBackground(String... aurl) {
			try {

				// Any failure here, including a non-numeric id, is only logged. That leaves
				// response null, so onPostExecute just dismisses the dialog.
				response = SchoolApi.getAcademicMonthsExam(context, Integer.parseInt(academicYearId), Integer.parseInt(organizationId), Integer.parseInt(classId));
				Log.e(TAG, "soapObject:: " + response);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {

			// A null response gives the user no message; only the loading dialog is dismissed.
			if (response != null) {
				try {

					if (response.getProperty("get_AcademicMonthsExamResult") != null) {

						// The SOAP property holds a JSON array as text, with MonthName, Year and
						// Month keys in each entry.
						String json = (String) response.getProperty("get_AcademicMonthsExamResult").toString();
						Log.e(TAG, "get_AcademicMonthsExamResult:: " + json);
						try {
							JSONArray jsonArray = new JSONArray(json);
							// monthLabels is cleared first, so running this task again does not
							// add the labels a second time.
							monthLabels.clear();
							academicMonths = null;
							academicMonths = new ArrayList<ExamItem>();
							academicMonths.clear();
							// Example: with three entries whose second matches the current month
							// and year, the loop adds two labels, the spinner selects index 1, and
							// selectedMonth becomes the second label.
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									String monthName = jsonObject.getString("MonthName");
									String year = jsonObject.getString("Year");
									int month = jsonObject.getInt("Month");
									selectedMonthYear = monthName + " " + year;
									monthLabels.add(selectedMonthYear);
                                    Calendar cal = Calendar.getInstance();
									Log.e("AcademicYear", selectedMonthYear);
									ExamItem tab = new ExamItem();
									tab.setMonthName(monthName);
									tab.setYear(year);
									tab.setMonth(month);
									academicMonths.add(tab);
									// Stop at the current month of the current year
									if (monthName.equalsIgnoreCase(currentMonthName) && currentYearText.equalsIgnoreCase(year)) {
										break;
									}
								}

								ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.customlayout, monthLabels);
								monthSpinner.setAdapter(adapter);
								// Selecting the last label picks the most recent month listed;
								// selectedDate then becomes the day of the month, a space, and
								// that label.
								monthSpinner.setSelection(monthLabels.size() - 1);
								selectedMonth = monthLabels.get(monthLabels.size() - 1);
								Calendar cal = Calendar.getInstance();
								currentDay = cal.get(Calendar.DATE);
								selectedDate = currentDay + " " + selectedMonth;
							} else {
								examListView.setVisibility(View.GONE);
								alertMessageText.setVisibility(View.VISIBLE);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
							activity.finish();
						}

					} else {
						AppUtils.showNetworkErrorDialog(activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
					activity.finish();
				}

			}
			// Dismissed only after parsing, on every path including a null response.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

		}
	}

	/**
	 * Fetches the objective exams for the student and month, then rebinds the exam list.
	 */
	public class ObjectiveExamsTask extends AsyncTask<String, String, String> {

		public SoapObject response;

		@Override
		protected String doInBackground(String... aurl) {
			try {

				// Exceptions are only logged, leaving response null and the list showing whatever
				// it showed before.
				response = SchoolApi.getObjectiveExamsOnline(context, Integer.parseInt(organizationId), Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), currentMonth, selectedMonthIndex);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Unlike the months task, this one dismisses the dialog before parsing, so the error
			// paths below run with it already closed.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (response != null) {
				try {

					if (response.getProperty("GetObjectiveExams_OnlineResult") != null) {
						String json = (String) response.getProperty("GetObjectiveExams_OnlineResult").toString();
						try {
							JSONArray jsonArray = new JSONArray(json);
							objectiveExams = null;
							objectiveExams = new ArrayList<ExamItem>();
							objectiveExams.clear();
							// For an empty array the no-data text replaces the list, and the size
							// check below then skips the adapter.
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									int examinationId = jsonObject.getInt("ExaminationID");
									String examName = jsonObject.getString("ExamName");
									String examDate = jsonObject.getString("Date");
									ExamItem exam = new ExamItem();
									exam.setExaminationId(examinationId);
									exam.setExamName(examName);
									exam.setExamDate(examDate);
									objectiveExams.add(exam);
								}
							} else {
								alertMessageText.setVisibility(View.VISIBLE);
								examListView.setVisibility(View.GONE);
							}

							if (objectiveExams.size() > 0) {
								// A new adapter is made on each run because objectiveExams now
								// refers to a fresh list object.
								examAdapter = new ExamListAdapter(context, objectiveExams);
								examListView.setAdapter(examAdapter);
								alertMessageText.setVisibility(View.GONE);
								examListView.setVisibility(View.VISIBLE);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
							activity.finish();
						}

					} else {
						AppUtils.showNetworkErrorDialog(activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
					activity.finish();
				}

			}

		}
	}

}
