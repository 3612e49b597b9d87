/*
 * Lists a student's objective exam results grouped by month, fetched from a SOAP web service. When
 * the hosting activity is created, the fragment reads the class, branch, academic-year,
 * organization and enrollment IDs from shared preferences. initViews then builds the views and
 * calls fetchExams, which runs LoadExamsTask if a network connection is up. The task calls
 * SchoolApi.getObjectiveExamDetailsByExamType in the background, takes the ObjectiveExamMonths
 * field of the returned JSON object, deserializes it with Gson into MonthlyExams and binds it
 * through an ExamMarksAdapter. Every failure path after the call ends in a non-cancelable alert
 * built by showAlertDialog.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.ExamMarksAdapter;
import app.model.MonthlyExams;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectiveExamsFragment2 extends Fragment
{
	/**
	 * examType 1 and examId -1 are passed unchanged to both the service call and the adapter;
	 * nothing in this class changes them.
	 */
	private int    examId = -1, examType = 1;
	/**
	 * Apart from branchId, these get no default, so a missing preference key leaves them null and
	 * the later Integer.parseInt call throws.
	 */
	private String userId, classId, branchId, enrollmentId, academicYearId, courseYearId, courseTypeId, organizationId,
			locationId;

	ListView examList;

	private Context                  context;
	private SharedPreferences        preferences;
	private SharedPreferences.Editor preferencesEditor;
	private LoadingDialog            loadingDialog;
	private Typeface                 typeface;
	private TextView                 messageText;
	private ConnectivityManager      connectivityManager;
	/**
	 * Static, so one list is shared by every instance of this fragment in the process;
	 * onPostExecute clears it and then replaces it with the Gson result.
	 */
	private static ArrayList<MonthlyExams> exams = new ArrayList<>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Called here rather than in onCreate; once it takes effect, onCreateOptionsMenu hides the
		// search action.
		setHasOptionsMenu(true);

		context = getActivity().getApplicationContext();
		// API level 16 and above use the museo_sans_500 asset font and older levels use
		// Roboto-Regular; either one is applied only to the message text.
		if (Build.VERSION.SDK_INT >= 16)
			typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
		else
			typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

		preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		userId = preferences.getString("UseridKey", userId);
		enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
		classId = preferences.getString("ClassidKey", classId);
		academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
		courseYearId = preferences.getString("CourseYearIDKey", courseYearId);
		courseTypeId = preferences.getString("CourseTypeIDKey", courseTypeId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		locationId = preferences.getString("LocIdKey", locationId);
		// Defaults to "0", unlike the other IDs read above.
		branchId = preferences.getString("BranchIdKey", "0");

		initViews();

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.findItem(R.id.action_search);
		item.setVisible(false);
	}

	public static LoadingDialog getLoadingDialog(ObjectiveExamsFragment2 objectiveExamsFragment2)
	{
		return objectiveExamsFragment2.loadingDialog;
	}

	private void initViews()
	{
		loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);
		messageText = (TextView) getView().findViewById(R.id.alert_message_text);
		messageText.setText("No Data Available");
		messageText.setTypeface(typeface);
		messageText.setVisibility(View.GONE);

		examList = (ListView) getView().findViewById(R.id.exams_list);

		// The fetch starts from initViews, so the views and loadingDialog exist before the task
		// uses them.
		fetchExams();

	}

	private void fetchExams()
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Needs an active network that is both available and connected; otherwise a toast is shown
		// and the list is never filled.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
		{
			new LoadExamsTask().execute();
		}
		else
		{
			Toast.makeText(getActivity(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}

	}

	public class LoadExamsTask extends AsyncTask<String, String, String>
	{
		SoapObject response;

		@Override
		protected void onPreExecute()
		{
			getLoadingDialog(ObjectiveExamsFragment2.this).show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// The fifth argument is always 0. A NumberFormatException from a null or
				// non-numeric ID is caught below and leaves response null.
				response = SchoolApi.getObjectiveExamDetailsByExamType(context, Integer.parseInt(classId),
						Integer.parseInt(branchId), Integer.parseInt(academicYearId), Integer.parseInt(organizationId),
						0, Integer.parseInt(enrollmentId), examType, examId);

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			if (getLoadingDialog(ObjectiveExamsFragment2.this).isShowing())
			{
				getLoadingDialog(ObjectiveExamsFragment2.this).dismiss();
			}

			// Four paths lead to the same error dialog: a null response, a missing result
			// property, a JSONException (for example, no ObjectiveExamMonths key), and any other
			// exception, such as a Gson parse error, which the outer catch handles.
			if (response != null)
			{
				try
				{
					if (response.getProperty("GetObjectiveExamDetailsByExamTypeResult") != null)
					{
						String data = response.getProperty("GetObjectiveExamDetailsByExamTypeResult").toString();
						JSONObject object;
						try
						{
							// Cleared before parsing, so a failed parse leaves the shared list
							// empty.
							exams.clear();
							object = new JSONObject(data);

							String monthsString = object.getString("ObjectiveExamMonths");

                            Gson gs = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // MonthlyExams objects rather than maps.
                            Type collectionType = new TypeToken<List<MonthlyExams>>(){}.getType();
                            List<MonthlyExams> nameList2 = gs.fromJson(monthsString, collectionType);
                            // The cast relies on Gson returning an ArrayList for a List target
                            // type.
                            exams = (ArrayList<MonthlyExams>) nameList2;

							ExamMarksAdapter adapter = new ExamMarksAdapter(context, exams, examId, examType);
							examList.setAdapter(adapter);

							// An empty array shows the message and hides the list.
							if (exams.size() > 0) {
								getMessageText(ObjectiveExamsFragment2.this).setVisibility(View.GONE);
								examList.setVisibility(View.VISIBLE);
							} else {
								getMessageText(ObjectiveExamsFragment2.this).setVisibility(View.VISIBLE);
								examList.setVisibility(View.GONE);
							}

						} catch (JSONException e)
						{
							e.printStackTrace();
							showErrorMessage(ObjectiveExamsFragment2.this,
									"A network error occurred while communicating with the server. Please try again!");

						}

					}
					else
						showErrorMessage(ObjectiveExamsFragment2.this,
								"A network error occurred while communicating with the server. Please try again!");
				} catch (Exception e)
				{
					e.printStackTrace();
					showErrorMessage(ObjectiveExamsFragment2.this,
							"A network error occurred while communicating with the server. Please try again!");

				}
			}
			else
				showErrorMessage(ObjectiveExamsFragment2.this,
						"A network error occurred while communicating with the server. Please try again!");

		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Logs a PAGE_IPE_EXAMS analytics event with the stored user name on each resume.
		String userName = context.getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
		Bundle firebaseBundle = new Bundle();
		firebaseBundle.putString("user_name", userName);
		FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_IPE_EXAMS", firebaseBundle);
	}
	
	public static TextView getMessageText(ObjectiveExamsFragment2 objectiveExamsFragment)
	{
		return objectiveExamsFragment.messageText;
	}

	/**
	 * Static entry point that the inner task uses to reach the private showAlertDialog.
	 */
	public static void showErrorMessage(ObjectiveExamsFragment2 objectiveExamsFragment, String networkErrorMessage)
	{
		objectiveExamsFragment.showAlertDialog(networkErrorMessage);
	}

	private void showAlertDialog(String title)
	{
		// Returns without showing anything when the fragment is no longer attached, as can happen
		// when the task finishes late.
		if (getActivity() == null)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),R.style.MyDialogTheme));
		builder.setMessage(title);
		// Not cancelable, so it closes only through the positive button, whose listener receives
		// this fragment.
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.yes, new ExitDialogClickListener(ObjectiveExamsFragment2.this));

		builder.show();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState)
	{

		View view = inflater.inflate(R.layout.fragment_ipe_exams, container, false);

		return view;
	}

	@Override
	public void onStop()
	{
		// The null check covers a stop that happens before initViews has created the dialog.
		if (loadingDialog!=null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		super.onStop();
	}
}
