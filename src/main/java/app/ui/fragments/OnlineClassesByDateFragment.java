/*
 * Shows a student's online classes for one chosen day, with a week calendar and month arrows above
 * the list. Setup in onActivityCreated reads the student's ids from shared preferences and binds
 * the views. Binding then selects today, which sets the month label and formattedDate and starts
 * the first load. The arrows, and showMonth generally, rewrite the shared month, year and
 * formattedDate fields and then call loadClasses. loadClasses runs LoadOnlineClassesTask only when
 * a network is connected. The task sends formattedDate with the parsed ids in a SOAP call and
 * turns the JSON result into classList and a new adapter.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.adapter.OnlineClassAdapter;
import app.model.ZoomClass;
import app.util.LoadingDialog;
import app.util.UiUtils;

import app.callbacks.ClassSelectionListener;
import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.ksoap2.serialization.SoapObject;
import noman.weekcalendar.WeekCalendar;

public class OnlineClassesByDateFragment extends Fragment implements
		ClassSelectionListener, OnlineClassAdapter.OnlineClassAdapterListener, View.OnClickListener{

	public ListView meetingsList;
	public TextView noDataText, monthYearText;
	public ImageView leftArrow, rightArrow;
	public ArrayList<ZoomClass> classList;
	public Activity activity;
	public Context context;
	public Typeface typeface;
	public OnlineClassAdapter.OnlineClassAdapterListener classListener;
	public LoadingDialog progressDialog;
	public ConnectivityManager connectivityManager;

	/**
	 * The ids start as "0" and are overwritten from preferences. The background task parses them
	 * with Integer.parseInt, so a non-numeric stored value throws there, the call is skipped and
	 * the network error dialog appears.
	 */
	public String organisationName, userName, enrollmentCode, userId = "0",
			title = "", subtitle = "", studentEnrollmentId="0",
			academicYearId="0", organizationId="0", userTypeId="0", branchId="0",
			defaultId = "0", formattedDate = "";

	private final static String PREFS_NAME = "";
	
	/**
	 * month is zero-based, as Calendar.MONTH is (0 to 11). month and year are set from today in
	 * bindViews and then moved only by the arrow clicks.
	 */
	public int month, year;
	
	/**
	 * Set only after a response has been parsed. The first load is already started by bindViews,
	 * so onResume does not start a second, duplicate request on first display.
	 */
	public boolean refreshNeeded = false;

    public String monthName;
    public String yearText;
    public WeekCalendar weekCalendar;
    /**
     * Captured when the fragment is created and used as the calendar's start date and the first
     * date shown.
     */
    public Calendar cal = Calendar.getInstance();

	public OnlineClassesByDateFragment() {
		this("", "");
	}

	public OnlineClassesByDateFragment(String title, String subtitle) {
		super();
		userName = "";
		userId = "0";
		enrollmentCode = "";
		this.classList = new ArrayList<ZoomClass>();
		this.title = title;
		this.subtitle = subtitle;
		this.formattedDate = "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_online_zoom_classes_on_date,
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
		// Each lookup falls back to the field's current value, so a missing key keeps the
		// constructor default.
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
		// Must run last. It needs the view from onCreateView and the typeface set above. It also
		// starts a load whose onPreExecute shows progressDialog, so the dialog must already exist.
		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Logs a page-view analytics event with the stored user name on every resume.
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String mStudentName = sp.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", mStudentName);
        FirebaseAnalytics mFirebaseAnalytics =
                FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_SCHEDULED_ZOOM_ONLINE_CLASSES", bundle);
		// Reload only after the first successful load
		if(refreshNeeded)
			loadClasses();
	}

    @Override
	public void onClassSelected(ZoomClass meetingClass) {
		OnlineClassAdapter.joinMeeting(context, meetingClass);
	}

	@Override
	public void onStop() {
		// Hides the spinner when the fragment stops, so it does not outlive the screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	/**
	 * The response field is written on the background thread and read in onPostExecute on the main
	 * thread. It stays null when the call fails.
	 */
	public class LoadOnlineClassesTask extends AsyncTask<String, String, String> {
		public SoapObject response;
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {
			// Any exception here, including a failed id parse, is only logged and leaves response
			// null.
			try {
				response = SchoolApi.getStudentOnlineClassesZoomByDate(context,
						Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), Integer.parseInt(organizationId),
						formattedDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is always null. onPostExecute reads the response field instead.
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
					// A response without this property is treated the same as no response: the
					// network error dialog is shown.
					if (response.getProperty("GET_StudentOnlineClasses_Zoom_ByDateResult") != null) {
						resp = response
								.getProperty("GET_StudentOnlineClasses_Zoom_ByDateResult")
								.toString();
						classList.clear();
						Gson gson = new Gson();
						// The reflective list type lets Gson build ZoomClass elements for the
						// ArrayList instead of untyped maps.
						Type type = new ZoomClassListType(this).getType();
						classList = gson.fromJson(resp, type);
						OnlineClassAdapter meetingAdapter = new OnlineClassAdapter(
								context, activity, classList,
								classListener);
						meetingsList.setAdapter(meetingAdapter);
						refreshNeeded = true;
						// An empty list hides the ListView and shows the no-data message instead.
						if (classList.size() > 0) {
							meetingsList.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
						} else {
							meetingsList.setVisibility(View.GONE);
							noDataText.setVisibility(View.VISIBLE);
							noDataText.setText("There are no online classes");
						}
					} else {
						UiUtils.showNetworkErrorDialog(activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				UiUtils.showNetworkErrorDialog(activity);
			}
		}
	}

    /**
     * Formats the given date twice. The label gets the full English month name plus the year
     * field, and formattedDate gets MM/dd/yyyy. For example, the fifth day of the third month
     * becomes 03/05 followed by the four-digit year. It then reloads for that day.
     */
    public final void showMonth(Calendar date) {

        SimpleDateFormat   format = new SimpleDateFormat("MMMM", Locale.US);
        monthName = format.format(date.getTime());

        // The label's year comes from the year field, not from the date passed in.
        yearText = String.valueOf(year);

        monthYearText.setText(monthName+ " "+ yearText);
        SimpleDateFormat calFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        formattedDate = calFormat.format(date.getTime());
        loadClasses();
    }

	public final void loadClasses() {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so that is checked before
		// asking about availability and connection.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			LoadOnlineClassesTask loadClasses = new LoadOnlineClassesTask();
			loadClasses.execute();
		} else {
			Toast.makeText(context, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Besides finding the views and attaching listeners, this starts the first load through
	 * showMonth. Both the list and the no-data text stay hidden until the result arrives.
	 */
	public final void bindViews() {
		meetingsList = (ListView) this.getView().findViewById(R.id.lst_meetings);
		noDataText = (TextView) this.getView().findViewById(R.id.txv_no_data);
        monthYearText = (TextView) this.getView().findViewById(R.id.txv_month_year);
        leftArrow = (ImageView) this.getView().findViewById(R.id.img_left_arrow);
        rightArrow = (ImageView) this.getView().findViewById(R.id.img_right_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
		meetingsList.setDividerHeight(0);
		noDataText.setTypeface(typeface);
		meetingsList.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
        weekCalendar = (WeekCalendar)this.getView() .findViewById(R.id.weekCalendar);
        weekCalendar.setOnDateClickListener(new FragmentHolderListener(this));
        weekCalendar.setOnWeekChangeListener(new ClickListenerHolder(this));
		// month and year are seeded from today's date, and the arrow clicks count from here.
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
        weekCalendar.setStartDate(new DateTime(cal));

        showMonth(cal);
	}

    @Override
    public void onClick(View v) {
        // A fresh Calendar is used so only year and month carry over, and the day is forced to 1
        // below.
        Calendar calendar = Calendar.getInstance();
        if (v == leftArrow) {
            month--;
            // Wraps across years. Going left from month 0 gives month 11 of the previous year.
            if (month == -1) {
                month = 11;
                year--;
            }
        } else if (v == rightArrow) {
            month++;
            // Going right from month 11 gives month 0 of the next year.
            if (month == 12) {
                month = 0;
                year++;
            }
        }
        // The selection always moves to the first day of the new month, and that day's classes are
        // loaded.
        calendar.set(year, month, 1);
        weekCalendar.setSelectedDate(new DateTime(calendar));
        showMonth(calendar);
    }
}
