/*
 * Shows school calendar events for a chosen month and year, fetched from a SOAP service and
 * filtered locally. onActivityCreated reads ids from shared preferences, builds the views and
 * spinners in initViews, then calls loadEvents, which starts LoadEventsTask if a network is up.
 * The task parses the JSON reply into CalendarEvent objects and keeps them in the static allEvents
 * list. filterEvents copies the events that match monthYearFilter into visibleEvents, and
 * showEvents binds that list to the ListView. The search box refilters from allEvents on every
 * change, so visibleEvents is rebuilt from the full set each time rather than narrowed further.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.adapter.CalendarAdapter;
import app.model.CalendarEvent;
import app.util.LoadingDialog;
import app.util.UiUtils;
import app.database.DatabaseHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class EventCalendarFragment4 extends Fragment implements SearchView.OnQueryTextListener
{

	public SearchView searchView;
	public EditText searchField;
	/**
	 * initViews builds monthYearFilter from these two fields once. Changing them later has no
	 * effect on filtering unless monthYearFilter is rebuilt.
	 */
	public String year, month;

	public Activity activity;
	public Context context;
	public Typeface typeface;

	/**
	 * 
	 * Create Shared Preferences instance to get shared values
	 * 
	 */
	public SharedPreferences preferences;

	/**
	 * 
	 * Create Shared Preferences Editor instance to set values
	 * 
	 */
	public SharedPreferences.Editor prefsEditor;

	/**
	 * 
	 * Student Enrollment ID, Organization ID
	 * 
	 */
	public String studentEnrollmentId = "0";
	/**
	 * Each id defaults to "0" and keeps that value when its preference key is absent.
	 * organizationId and academicyearId are later parsed with Integer.parseInt, so they must hold
	 * integer text.
	 */
	public String organizationId = "0";
	public String branchId = "0";
	public String classgrpId = "0";
	public String academicyearId = "0";
	public String AcademicYear = "";

	public String branchSectionId = "0";

	public LoadingDialog progressDialog;
	public DatabaseHelper pendingRequestManager = null;

	public ConnectivityManager connectivityManager;
	/**
	 * Filled by splitting AcademicYear on hyphens: a value with one hyphen gives two entries, and
	 * an empty AcademicYear gives one empty entry. The entries become the items of the year
	 * spinner.
	 */
	public String[] AcademicYearArray;
	public boolean isDataLoaded = false;

	public ArrayList<JSONObject> array = new ArrayList<JSONObject>();

	/**
	 * 
	 * AsyncTask to load the events list
	 * 
	 */
	public class LoadEventsTask extends AsyncTask<String, String, String>
	{
		/**
		 * Stays null if the service call throws, and onPostExecute then treats that as a network
		 * error.
		 */
		public SoapObject result;

		@Override
		public String doInBackground(String... params) {

			try
			{
				// Runs off the main thread. A non-numeric organizationId or academicyearId makes
				// parseInt throw; the exception is caught here, so result stays null.
				result = SchoolApi.getEventsList(context, Integer.parseInt(organizationId), studentEnrollmentId, Integer.parseInt(academicyearId));
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
			return null;
		}
		@Override
		public void onPostExecute(String s) {

			// Dismissed before any branch is taken, so the dialog shown in onPreExecute closes on
			// success and on every failure path alike.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			try
			{
				if (this.result != null)
				{
					eventsListView.onRefreshComplete();

					if (this.result.getProperty("Get_EventsListResult") != null)
					{
						String json = this.result.getProperty("Get_EventsListResult").toString();
						try
						{

							// A reply that is not a JSON array throws JSONException. The catch
							// below then shows a toast and closes the hosting activity.
							JSONArray jsonArray = new JSONArray(json);

							// visibleEvents is used here as a scratch list for the parsed events.
							// It is copied into allEvents and then rebuilt by filterEvents.
							visibleEvents.clear();
							if (jsonArray.length()>0)
							{
								for (int temp = 0; temp < jsonArray.length(); temp++) {

									JSONObject jsonObject = jsonArray.getJSONObject(temp);


									// getString throws JSONException when a key is missing, so
									// every field read here is required in each object. One
									// missing field abandons the whole list.
									String title = jsonObject.getString("Title");
									String Description = jsonObject.getString("Description");
									String EventTypename=jsonObject.getString("EventTypeName");
									String MessageID = jsonObject.getString("MessageID");
									String IsHoliday = jsonObject.getString("IsHoliday");
									String date = jsonObject.getString("FromDate");
									String imageName = jsonObject.getString("FileName");
									String path = jsonObject.getString("FilePath");

									String filename = jsonObject.getString("FileName");

									String holidayCheck = "";


									// Only the exact texts "true" and "false" map to a day type;
									// any other value leaves it as an empty string.
									if("true".equals(IsHoliday))
									{
										holidayCheck = "Holiday";
									}

									else if("false".equals(IsHoliday))
									{
										holidayCheck = "WorkingDay";
									}
									CalendarEvent calenderEventobj = new CalendarEvent();

									calenderEventobj.setFromDate(date);
									calenderEventobj.setDayType(holidayCheck);
									calenderEventobj.setMessageId(MessageID);
									calenderEventobj.setDescription(Description);
									calenderEventobj.setTitle(title);
									calenderEventobj.setImageName(imageName);
									calenderEventobj.setFilePath(path);
									calenderEventobj.setEventTypeName(EventTypename);
									calenderEventobj.setFileName(filename);
									visibleEvents.add(calenderEventobj);
								}
								// allEvents keeps the unfiltered set, so later month or search
								// filters can start over from it.
								allEvents.clear();
								allEvents.addAll(visibleEvents);




								// The visibility set here is overwritten right away by
								// filterEvents through showEvents, which decides from the filtered
								// list.
								if (visibleEvents != null && visibleEvents.size() > 0)
								{
									eventsList.setSelection(visibleEvents.size() - jsonArray.length());
									alertText.setVisibility(View.GONE);
									eventsListView.setVisibility(View.VISIBLE);
								}

								else
								{
									alertText.setVisibility(View.VISIBLE);
									eventsListView.setVisibility(View.GONE);
								}
								filterEvents();
							}
							else
							{
								// visibleEvents was already cleared above, so both lists end up
								// empty and the no-data text is shown.
								allEvents.clear();
								eventsListView.setVisibility(View.GONE);
								alertText.setVisibility(View.VISIBLE);
							}

						}
						catch (JSONException e)
						{
							e.printStackTrace();
							Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
							activity.finish();
						}

					}
					else
					{
						// A reply that lacks the result property is handled exactly like no reply
						// at all.
						UiUtils.showNetworkErrorDialog(activity);
					}
				}
				else
				{

					UiUtils.showNetworkErrorDialog(activity);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}

		@Override
		public void onPreExecute() {
			// progressDialog is created in initViews, so this task must not start before initViews
			// has run.
			progressDialog.show();
		}
	}

	/**
	 * Static accessors that expose the fragment's fields to code holding only a fragment
	 * reference. refreshEvents re-applies the month filter to the current allEvents.
	 */
	public static LoadingDialog getProgressDialog(EventCalendarFragment4 calendarFragment4) {
		return calendarFragment4.progressDialog;
	}
	public static PullToRefreshListView getEventsListView(EventCalendarFragment4 calendarFragment4) {
		return calendarFragment4.eventsListView;
	}

	public static ListView getEventsList(EventCalendarFragment4 calendarFragment4) {
		return calendarFragment4.eventsList;
	}
	public static void refreshEvents(EventCalendarFragment4 calendarFragment4) {
		calendarFragment4.filterEvents();
	}

	public PullToRefreshListView eventsListView;
	public ListView eventsList;
	public TextView alertText;
	/**
	 * Both lists are static, so every instance of this fragment shares them and they outlive any
	 * single instance. Each showEvents call hands visibleEvents to a new adapter.
	 */
	public static ArrayList<CalendarEvent> visibleEvents = new ArrayList<CalendarEvent>();
	public static ArrayList<CalendarEvent> allEvents = new ArrayList<CalendarEvent>();

	/**
	 * Holds the adapter for the calling thread. showEvents sets it and reads it back within the
	 * same call, so each call works with a freshly built adapter.
	 */
	public final ThreadLocal<CalendarAdapter> adapterHolder = new ThreadLocal<CalendarAdapter>();
	public String monthYearFilter;

	@SuppressLint("InflateParams")
	public final void initViews()
	{
		// Created before loadEvents runs, because LoadEventsTask.onPreExecute shows it.
		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		alertText = (TextView) getView().findViewById(R.id.alert_message_text);
		alertText.setText("No Data Available");
		alertText.setVisibility(View.GONE);

		alertText.setTypeface(typeface);
		eventsListView = (PullToRefreshListView) getView().findViewById(R.id.listview_eventcalender);
		eventsListView.setVisibility(View.VISIBLE);
		// Pull gestures are disabled, so swiping does not refresh the list.
		eventsListView.setMode(PullToRefreshBase.Mode.DISABLED);
		eventsList = eventsListView.getRefreshableView();

		// Formats the current month as a three-letter English abbreviation, which is then looked
		// up among the month spinner's items.
		SimpleDateFormat monthDate = new SimpleDateFormat("MMM", Locale.US);
		Date nowDate = new Date();
		String getMonth = monthDate.format(nowDate);

		// Built once here from the month and year fields. filterEvents and onQueryTextChange
		// compare each event's date suffix against it, ignoring case.
		monthYearFilter = (month + " " + year);



		Spinner s1 = (Spinner) getView().findViewById(R.id.static_spinner);
		ArrayAdapter<CharSequence> spinneradapter = ArrayAdapter.createFromResource(
				activity, R.array.brew_array1,
				android.R.layout.simple_spinner_item);
		spinneradapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s1.setAdapter(spinneradapter);


		String[] monthNames = getResources().getStringArray(R.array.brew_array1);
		// indexOf returns -1 when the abbreviation is not among the spinner items.
		int pos = Arrays.asList(monthNames).indexOf(getMonth);
		s1.setSelection(pos);

		s1.setOnItemSelectedListener(new FirstSpinnerSelectionListener(this));
		Spinner s2 = (Spinner) getView().findViewById(R.id.date_spinner);
		ArrayAdapter<?> adapter = new ArrayAdapter<Object>(context, R.layout.custom_textview,AcademicYearArray);
		s2.setAdapter(adapter);


		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so January selects position 0. This selection replaces the
		// one made above from the month name.
		int month = cal.get(Calendar.MONTH);
		// Holds the current year taken from Calendar.YEAR. The loop below selects the academic
		// year entry equal to it as text, and leaves the default selection if none matches.
		int day = cal.get(Calendar.YEAR);

		s1.setSelection(month);

		for(int temp=0;temp<AcademicYearArray.length;temp++){
			if(String.valueOf(day).equalsIgnoreCase(AcademicYearArray[temp])){
				s2.setSelection(temp);
				break;
			}
		}

		s2.setOnItemSelectedListener(new SecondSpinnerSelectionListener(this));
	}
	/**
	 * When visibleEvents has entries, binds them to the list through a new CalendarAdapter.
	 * Otherwise hides the list and shows the no-data text.
	 */
	public final void showEvents(){
		if (visibleEvents.size() > 0) {
			eventsListView.setVisibility(View.VISIBLE);
			alertText.setVisibility(View.GONE);
			
			adapterHolder.set(new CalendarAdapter(context, visibleEvents) );
			adapterHolder.get().notifyDataSetChanged();
			eventsList.setAdapter(adapterHolder.get());
		} else {
			eventsListView.setVisibility(View.GONE);
			alertText.setVisibility(View.VISIBLE);

	}
	}

	public final void filterEvents(){


		// An empty filter shows every loaded event. Otherwise only events whose date text after
		// the first space equals monthYearFilter, ignoring case, are kept.
		if (monthYearFilter.length() > 0) {
			ArrayList<CalendarEvent> matchedEvents = new ArrayList<CalendarEvent>();
			for (int i = 0; i < allEvents.size(); i++){
				CalendarEvent tempEvents = allEvents.get(i);
				String sub=tempEvents.getFromDate();
				// If FromDate has no space, indexOf gives -1 and substring(0) keeps the whole
				// string, which must then equal the filter itself.
				String date = sub.substring(sub.indexOf(" ")+1);
				if (monthYearFilter.equalsIgnoreCase(date)) {
					matchedEvents.add(tempEvents);
				}
			}
			visibleEvents.clear();
			visibleEvents.addAll(matchedEvents);
		} else {

			visibleEvents.clear();
			visibleEvents.addAll(allEvents);
		}

		showEvents();
	}



	public final void loadEvents()
	{
		// Both views stay hidden until the task finishes. With no network they remain hidden and
		// only the toast appears.
		alertText.setVisibility(View.GONE);
		eventsListView.setVisibility(View.GONE);
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// All three checks must pass: a network must exist, be available and be connected.
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
		{
			new LoadEventsTask().execute();
		}
		else
		{
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		context = activity.getApplicationContext();

		// initViews applies this font to the no-data text, so it must be loaded first.
		this.typeface=Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");

		/**
		 * 
		 * Get reference to preferences
		 * 
		 */
		preferences = context.getSharedPreferences("", 0);
		prefsEditor = preferences.edit();

		/**
		 * 
		 * Populate Student, Organization Ids
		 * 
		 */
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		// Each lookup falls back to the field's current value when its key is absent.
		academicyearId = preferences.getString("AcademicyearIdKey", academicyearId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		branchId = preferences.getString("BranchIdKey", branchId);
		classgrpId = preferences.getString("ClassidKey", classgrpId);
		branchSectionId = preferences.getString("BranchSectionIDKey", branchSectionId);
		AcademicYear = preferences.getString("AcademicYearKey", AcademicYear);
		// Must run before initViews, which uses AcademicYearArray to fill the year spinner.
		AcademicYearArray = AcademicYear.split("-");

		// initViews creates progressDialog and the list views that loadEvents and its task use, so
		// it has to run first.
		initViews();

		loadEvents();


	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Asks the host to call onCreateOptionsMenu, so the search item can be shown and wired.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		//Get Search Icon
		MenuItem searchItem = menu.findItem(R.id.action_search);
		searchItem.setVisible(true);

		// The search item's action view must be this SearchView type, or the cast fails.
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
		searchPlate.setTextColor(UiUtils.getColorCompat(context, R.color.white));
		searchPlate.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));

		//Change Cursor Drawable
		UiUtils.setCursorDrawable(searchPlate, getResources().getColor(R.color.white));

		// Routes every change of the search text to onQueryTextChange.
		searchView.setOnQueryTextListener(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_eventcalender, container, false);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		String query = newText;


		// A non-empty query filters the full list within the selected month, so each change is
		// matched against all events rather than the previous result.
		if (query.length() > 0) {
			ArrayList<CalendarEvent> matchedEvents = new ArrayList<CalendarEvent>();
			for (int i = 0; i < allEvents.size(); i++) {
				CalendarEvent event = allEvents.get(i);

				String fromdate=event.getFromDate();
				String eventtitle= event.getTitle();
				String Desc = event.getDescription();
				String EventName = event.getEventTypeName();

				// Takes the date suffix the same way filterEvents does.
				String date = fromdate.substring(fromdate.indexOf(" ") + 1);
				if (monthYearFilter.length() > 0 && !monthYearFilter.equalsIgnoreCase(date)) {
					continue;
				}

				// && binds tighter than ||, so the month check below applies only to the event-type
				// match; the check above already limits the other matches to the selected month.
				if (fromdate.toLowerCase().contains(query.toLowerCase()) ||
						eventtitle.toLowerCase().contains(query.toLowerCase()) ||
						Desc.toLowerCase().contains(query.toLowerCase()) ||
                        EventName.toLowerCase().contains(query.toLowerCase()) && monthYearFilter.equalsIgnoreCase(date)) {

					matchedEvents.add(event);

				}
			}

			visibleEvents.clear();
			visibleEvents.addAll(matchedEvents);

		} else {

			// An empty query re-applies the month filter alone, which restores the month view
			// after a search is cleared.
			ArrayList<CalendarEvent> matchedEvents = new ArrayList<CalendarEvent>();
			for (int i = 0; i < allEvents.size(); i++) {
				CalendarEvent tempEvents = allEvents.get(i);
				String sub=tempEvents.getFromDate();
				String date = sub.substring(sub.indexOf(" ")+1);
				if (monthYearFilter.equalsIgnoreCase(date)) {
					matchedEvents.add(tempEvents);

				}
			}

			visibleEvents.clear();
			visibleEvents.addAll(matchedEvents);
		}
		showEvents();

		// Returning false lets the SearchView apply its default handling as well.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting adds nothing, since filtering already happened as the text changed.
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// context is set in onActivityCreated, which runs before onResume.
		String userid = context.getSharedPreferences("", 0).getString("usernamekey", "");

		Bundle params = new Bundle();
		params.putString("user_name", userid);
		FirebaseAnalytics.getInstance(activity).logEvent("PAGE_EVENT_CALENDAR", params);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

}
