/*
 * Lists a student's upcoming online classes, reloading them from a SOAP service each time the
 * fragment resumes. Setup reads the student, academic year and organization ids from shared
 * preferences and binds the list. onResume checks connectivity and runs LoadScheduledClassesTask,
 * which parses the JSON result with Gson. Only classes with status 1 or 2 are kept in
 * upcomingClasses, and they are shown through a new ExpandableListHost adapter. Selecting a class
 * records its ids and hands it to OnlineClassAdapter.joinMeeting.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.adapter.ExpandableListHost;
import app.adapter.OnlineClassAdapter;
import app.model.ZoomClass;
import app.util.LoadingDialog;
import app.util.UiUtils;

import app.callbacks.ClassSelectionListener;
import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.SoapObject;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ScheduledOnlineClassesFragment extends Fragment implements
		ClassSelectionListener, ExpandableListHost.UpcomingAdapterListener{

	public ListView meetingsList;
	public TextView noDataText;
	public ArrayList<ZoomClass> upcomingClasses;
	public Activity activity;
	public Context context;
	public Typeface typeface;
	public ExpandableListHost.UpcomingAdapterListener classListener;
	public LoadingDialog progressDialog;
	public ConnectivityManager connectivityManager;

	/**
	 * The ids default to "0" until preferences overwrite them. The task parses them with
	 * Integer.parseInt, so a non-numeric value makes the call fail and the network error dialog
	 * appear.
	 */
	public String organisationName, userName, enrollmentCode, userId = "0",
			title = "", subtitle = "", studentEnrollmentId="0",
			academicYearId="0", organizationId="0", userTypeId="0", branchId="0",
			selectedId = "0";

	private final static String PREFS_NAME = "";

	/**
	 * Together with selectedId, this is set from the class last passed to onClassSelected.
	 */
	public int selectedType;

	public ScheduledOnlineClassesFragment() {
		this("", "");
	}

	public ScheduledOnlineClassesFragment(String title, String subtitle) {
		super();
		this.userName = "";
		this.userId = "0";
		this.enrollmentCode = "";
		this.upcomingClasses = new ArrayList<ZoomClass>();
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_scheduled_online_zoom_classes,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		classListener = this;
		this.activity = getActivity();
		this.context = activity.getApplicationContext();
		typeface = Typeface.createFromAsset(context.getAssets(),
				"museo_sans_500.ttf");
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		organisationName = settings.getString("OrganisationNameKey",
				organisationName);
		userId = settings.getString("UseridKey", userId);
		studentEnrollmentId = settings.getString("studentEnrollmentIdKey", studentEnrollmentId);
		organizationId= settings.getString("orgnizationIdKey", organizationId);
		userTypeId = settings.getString("UserTypeIdKey", userTypeId);
		branchId = settings.getString("BranchIdKey", branchId);
		academicYearId = settings.getString("AcademicyearIdKey", academicYearId);
		enrollmentCode = settings.getString("EnrollmentCode", "");
		userName = settings.getString("Name", userName);
		progressDialog = new LoadingDialog(activity,
				R.drawable.spinner_loading_imag);
		// Unlike a load-on-bind design, bindViews here only prepares the views. The first request
		// comes from onResume, which runs after this.
		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String mStudentName = sp.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", mStudentName);
        FirebaseAnalytics mFirebaseAnalytics =
                FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_SCHEDULED_ZOOM_ONLINE_CLASSES", bundle);
		// Runs on every resume, including the first one, so the list is refreshed whenever the
		// user returns.
		loadClasses();
	}

    @Override
    public void onClassSelected(ZoomClass meetingClass) {
		// Records the meeting id and the online class id of the chosen class before joining it.
		selectedId = meetingClass.getMeetingId();
		selectedType = meetingClass.getZoomOnlineClassId();
		OnlineClassAdapter.joinMeeting(context, meetingClass);
	}

	@Override
	public void onStop() {
		// Dismisses the spinner on stop so it does not stay on screen after the fragment is
		// hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	/**
	 * The response is filled on the background thread and consumed on the main thread in
	 * onPostExecute. It is null when the call throws.
	 */
	public class LoadScheduledClassesTask extends AsyncTask<String, String, String> {
		public SoapObject response;
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {
			try {
				// Any exception, including an id that fails to parse, is logged and leaves
				// response null.
				response = SchoolApi.getStudentOnlineClasses(context,
						Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), Integer.parseInt(organizationId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (response != null) {
				try {
					String resp;
					// A missing result property is reported with the same dialog as a failed call.
					if (response.getProperty("GET_StudentOnlineClasses_ZoomResult") != null) {
						resp = response
								.getProperty("GET_StudentOnlineClasses_ZoomResult")
								.toString();
						ArrayList<ZoomClass> list = new ArrayList<>();
						Gson gson = new Gson();
						Type type = new ScheduledZoomClassListType(this).getType();
						list = gson.fromJson(resp, type);
						// Cleared before refilling, so repeated loads on resume do not pile up
						// duplicate entries.
						upcomingClasses.clear();
						// Only classes with status 1 or 2 are listed as upcoming
						for (ZoomClass meeting : list)
							if (meeting.getStatus() == 1 || meeting.getStatus() == 2)
								upcomingClasses.add(meeting);
						// A new adapter is built for every load, on top of the freshly filtered
						// list.
						ExpandableListHost meetingAdapter = new ExpandableListHost(
								context, activity, upcomingClasses,
								classListener);
						meetingsList.setAdapter(meetingAdapter);
						// If no class passes the status filter, the no-data message is shown
						// instead of the list.
						if (upcomingClasses.size() > 0) {
							meetingsList.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
						} else {
							meetingsList.setVisibility(View.GONE);
							noDataText.setVisibility(View.VISIBLE);
							noDataText.setText("There are no upcoming online classes");
						}
					} else {
						UiUtils.showNetworkErrorDialog(activity);
					}
				} catch (Exception e) {
					// Parse errors are only logged. The list and the message keep their previous
					// state.
					e.printStackTrace();
				}
			} else {
				UiUtils.showNetworkErrorDialog(activity);
			}
		}
	}

	public final void loadClasses() {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo returns null, and a toast is shown instead
		// of starting the task.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			LoadScheduledClassesTask loadClasses = new LoadScheduledClassesTask();
			loadClasses.execute();
		} else {
			Toast.makeText(context, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void bindViews() {
		meetingsList = (ListView) this.getView().findViewById(R.id.lst_meetings);
		noDataText = (TextView) this.getView().findViewById(R.id.txv_no_data);
		meetingsList.setDividerHeight(0);
		noDataText.setTypeface(typeface);
		// Both views start hidden, and onPostExecute reveals one of them once data arrives.
		meetingsList.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
	}
}
