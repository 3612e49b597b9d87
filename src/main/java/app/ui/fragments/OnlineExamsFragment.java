/*
 * Lists a student's online exams. onActivityCreated reads the enrollment and academic year ids and
 * sets up a vertical RecyclerView. Each onResume logs analytics and, if a network is connected,
 * starts ExamsLoadTask. That task calls SchoolApi in the background, then walks the JSON array of
 * the result with org.json. It builds one OnlineExamModel per entry, whose subject list is parsed
 * with Gson. It then shows the exams or the no-data text and always dismisses the progress dialog
 * last.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OnlineExamAdapter;
import app.listeners.SchoolApi;
import app.model.OnlineExamModel;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class loads a list of online exams for a specific student.
 */
public class OnlineExamsFragment extends Fragment {
	/**
	 * Tag used for the Log.e calls below.
	 */
	public static final String TAG = "c.l.a.e.jc";

	public Activity activity;
	public Context context;

	public RecyclerView examsList;
	public TextView noDataView;
	/**
	 * Not given defaults here, so they are null if the keys are missing. Integer.parseInt(null)
	 * then throws in doInBackground, and the error dialog is shown.
	 */
	public String enrollmentId, academicYearId;

	public LoadingDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_online_exams, container, false);
	}

	/**
	 * Check network connection before querying content from web service.
	 */
	public final void checkNetworkAndLoad() {

		ConnectivityManager connMgr = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Loads only when an active network is both available and connected; otherwise a toast is
		// shown.
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()
				&& connMgr.getActiveNetworkInfo().isConnected()) {

			// A fresh task each time, since one AsyncTask instance can execute only once.
			new ExamsLoadTask().execute();

		} else {

			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Initialize all the views in this fragment
	 */
	public final void initViews() {

		noDataView = getView().findViewById(R.id.txv_no_data);

		examsList = getView().findViewById(R.id.rcv_students);

		// A vertical LinearLayoutManager makes the RecyclerView a plain top-to-bottom list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		examsList.setLayoutManager(layoutManager);

		// Both views stay hidden until onPostExecute picks one.
		noDataView.setVisibility(View.GONE);
		examsList.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		context = activity.getApplicationContext();

		// Built before initViews and before any onResume, so the task's onPreExecute can show it.
		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

		String enrollmentIdKey = "studentEnrollmentIdKey";
		enrollmentId = prefs.getString(enrollmentIdKey, enrollmentId);

		academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);

		// Depends on onCreateView having run, since it finds views through getView().
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Needed so that onCreateOptionsMenu is called and can hide the search item.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		// This fragment adds no menu items itself; it only hides the search item already in the
		// menu.
		searchItem.setVisible(false);

	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String username = prefs.getString("usernamekey", "");
		Bundle eventBundle = new Bundle();
		eventBundle.putString("user_name", username);
		// Uses getActivity() rather than the stored activity field; both point to the same host.
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		firebaseAnalytics.logEvent("PAGE_ONLINE_EXAMS", eventBundle);

		/*
		 * Check the network and load the content from webservice.
		 */
		checkNetworkAndLoad();
	}

	/**
	 * This class requests web service for list of online exams and
	 * parses the content and creates list of views which are shown
	 * to user.
	 */
	public class ExamsLoadTask extends AsyncTask<String, String, String> {
		/**
		 * Filled in doInBackground and read in onPostExecute. It stays null when the call or an id
		 * parse throws.
		 */
		public SoapObject response;

		@Override
		public void onPreExecute() {
			/*
			 * Show progress dialog.
			 */
			progressDialog.show();

		}

		@Override
		public String doInBackground(String... params) {

			try {

				response = SchoolApi.getStudentOnlineExaminations(
						context, Integer.parseInt(enrollmentId),
						Integer.parseInt(academicYearId)
				);
				// Logs the raw response at error level under TAG.
				Log.e(TAG, "soapObject:: " + response);

			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(String result) {

			/*
			 * Check whether we are able to access the WEB Service
			 */
			if (response != null) {
				try {

					/*
					 * Get the list of exams from response.
					 */
					if (response.getProperty("GET_StudentOnlineExaminationsResult") != null) {

						// The result property's text is expected to be a JSON array of exam
						// objects.
						String jsonArrtStr = response.getProperty("GET_StudentOnlineExaminationsResult").toString();

						Log.e(TAG, "GET_StudentOnlineExaminationsResult" + jsonArrtStr);

						// Text that is not a JSON array throws JSONException, which is caught
						// below, leaving both views hidden.
						JSONArray jsonArray = new JSONArray(jsonArrtStr);

						ArrayList<OnlineExamModel> exams = new ArrayList<>();
						// Builds one model per array entry, in the server's order.
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject objOfJsonArray = jsonArray.getJSONObject(i);

							Gson gson = new Gson();
							Type subjectsType = new ItemListTypeToken(this).getType();
							// getString returns the onlineExamSubjects value as JSON text. Gson
							// parses it with the type from ItemListTypeToken.
							ArrayList subjects = (ArrayList) gson.fromJson(objOfJsonArray.getString("onlineExamSubjects"), subjectsType);

							OnlineExamModel onlineExamModel = new OnlineExamModel();
							onlineExamModel.setExamDate(objOfJsonArray.getString("ExamDate"));
							onlineExamModel.setExamName(objOfJsonArray.getString("ExamName"));
							// getInt and getString throw if a key is missing or a flag is not
							// numeric. That abandons the whole list, because the catch is outside
							// the loop.
							onlineExamModel.setIsExamDone(objOfJsonArray.getInt("IsExamDone"));
							onlineExamModel.setIsValidExamDate(objOfJsonArray.getInt("IsValidExamDate"));
							onlineExamModel.setExamId(objOfJsonArray.getInt("OnlineExaminationID"));
							onlineExamModel.setPublishedDate(objOfJsonArray.getString("PublishedDate"));
							onlineExamModel.setSubjects(subjects);
							exams.add(onlineExamModel);

						}

						/*
						 * Load exams into views.
						 */
						OnlineExamAdapter adapter = new OnlineExamAdapter(context, exams);
						// Set even for an empty list, replacing any adapter from an earlier
						// resume.
						examsList.setAdapter(adapter);

						if (exams.size() > 0) {

							examsList.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);

						} else {

							examsList.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
						}

					} else {

						// Missing result property: handled like an unreachable service.
						UiUtils.showNetworkErrorDialog(activity);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				UiUtils.showNetworkErrorDialog(activity);
			}

			/*
			 * Dismiss progress dialog.
			 */
			if(progressDialog != null && progressDialog.isShowing()) {

				// Runs after every branch above, so the dialog closes on success, on error and
				// after a caught exception.
				progressDialog.dismiss();
			}
		}
	}

}
