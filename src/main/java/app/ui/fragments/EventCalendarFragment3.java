/*
 * Lists holiday events for a month and year chosen in two spinners, with an extra text search.
 * onActivityCreated reads stored ids and the academic year label, splits the label on "-" to get
 * the year choices, and builds the spinners in setupViews before calling loadEvents. EventsTask
 * keeps only the entries marked as holidays and stores them in two static lists: allEvents is the
 * master copy and displayedEvents is what is shown. filterEventsByMonth and onQueryTextChange
 * rebuild displayedEvents from allEvents by comparing each event's date with currentMonthYear, and
 * showEvents binds the result. Both spinners receive listener objects that hold this fragment.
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
import android.util.Log;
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
import androidx.fragment.app.Fragment;

import app.adapter.CalendarAdapter;
import app.listeners.SchoolApi;
import app.model.CalendarEvent;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.text.DateFormat;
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
public class EventCalendarFragment3 extends Fragment implements
        SearchView.OnQueryTextListener {

    public Activity hostActivity;
    public ListView listView;
    /**
     * The static lists are shared by every instance of this fragment and outlive it.
     * displayedEvents is reassigned to new filtered lists, while allEvents keeps its identity and
     * is cleared and refilled.
     */
    public static ArrayList<CalendarEvent> displayedEvents = new ArrayList<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Context hostContext;
    public String studentEnrollmentId = "0";
    public String organizationId = "0";
    public String academicYearId = "0";
    public String branchId = "0";
    public String classId = "0";
    public String branchSectionId = "0";
    public String academicYear = "";
    public Typeface typeface;
    public ConnectivityManager connectivityManager;
    public LoadingDialog loadingDialog;
    public CalendarAdapter eventAdapter;
    /**
     * Year choices for yearSpinner, taken from the academic year label split on "-". A label of
     * the form A-B gives the two entries A and B.
     */
    public String[] academicYearParts;
    /**
     * Compared, ignoring case, with the text after the first space of each event's FromDate by
     * both the month filter and the search.
     */
    public String currentMonthYear;
    public String currentMonth;
    public String currentYear;
    public PullToRefreshListView pullToRefreshList;
    public TextView noDataText;
    public SearchView searchView;
    public static ArrayList<CalendarEvent> allEvents = new ArrayList<>();


    /**
     * Downloads the organization's events for the student and year. It keeps only the holidays,
     * rebuilds allEvents and then applies the month filter.
     */
    public class EventsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // There is no null check, so setupViews must create loadingDialog before loadEvents
            // executes this task.
            loadingDialog.show();
        }

        ;

        @Override
        public String doInBackground(String... params) {
            try {
                // The ids default to "0". A non-numeric stored value throws here, is caught, and
                // leaves response null, which leads to the network error dialog.
                response = SchoolApi.getEventsList(hostContext,
                        Integer.parseInt(organizationId), studentEnrollmentId,
                        Integer.parseInt(academicYearId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            JSONArray jsonArray = null;
            JSONObject jsonObject = null;
            CalendarEvent calendarMessages = null;
            String title;
            String description;
            String messages;
            try {
                if (response != null) {
                    pullToRefreshList.onRefreshComplete();
                    if (response.getProperty("Get_EventsListResult") != null) {

                        String eventsResponse = response.getProperty("Get_EventsListResult")
                                .toString();

                        try {
                            jsonArray = new JSONArray(eventsResponse);
                            // An empty array only hides the list. allEvents and displayedEvents
                            // keep their previous contents.
                            if (jsonArray.length() > 0) {
                                displayedEvents.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);

                                    // getString throws JSONException when a key is absent, so
                                    // every element, holiday or not, must carry all eight keys.
                                    // Otherwise the toast and finish below run.
                                    title = jsonObject.getString("Title");
                                    description = jsonObject.getString("Description");
                                    String eventTypeName = jsonObject.getString("EventTypeName");
                                    messages = jsonObject.getString("MessageID");
                                    String isHoliday = jsonObject.getString("IsHoliday");
                                    String fromDate = jsonObject.getString("FromDate");
                                    String fileName = jsonObject.getString("FileName");
                                    String filePath = jsonObject.getString("FilePath");
                                    // Only holidays are listed
                                    if (isHoliday.equalsIgnoreCase("true")) {
                                        calendarMessages = new CalendarEvent();
                                        calendarMessages.setFromDate(fromDate);
                                        calendarMessages.setEventType("Holiday");
                                        calendarMessages.setMessageId(messages);
                                        calendarMessages.setDescription(description);
                                        calendarMessages.setTitle(title);
                                        calendarMessages.setFileName(fileName);
                                        calendarMessages.setFilePath(filePath);
                                        calendarMessages.setEventTypeName(eventTypeName);
                                        displayedEvents.add(calendarMessages);


                                    }

                                }

                                // allEvents is rebuilt as a copy of the holidays. It is the source
                                // for every later month filter and search.
                                allEvents.clear();
                                allEvents.addAll(displayedEvents);

                                if (displayedEvents != null
                                        && displayedEvents.size() > 0) {


                                    listView.setSelection(displayedEvents.size()
                                            - jsonArray.length());
                                    noDataText.setVisibility(View.GONE);
                                    pullToRefreshList.setVisibility(View.VISIBLE);
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                    pullToRefreshList.setVisibility(View.GONE);
                                }

                                // Replaces displayedEvents with the month's entries and calls
                                // showEvents, which sets the final visibility of the list and the
                                // no-data text.
                                filterEventsByMonth();

                            } else {
                                pullToRefreshList.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();

                            Toast.makeText(hostContext,
                                    "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            hostActivity.finish();

                        }


                    } else {
                        // The call returned a response without the expected property, and the
                        // AppUtils network error dialog is shown for it.
                        AppUtils.showNetworkErrorDialog(hostActivity);

                    }
                } else {
                    AppUtils.showNetworkErrorDialog(hostActivity);

                }
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(hostContext,
                        "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                hostActivity.finish();

            }

        }
    }
    public final void setupViews() {

        loadingDialog = new LoadingDialog(hostActivity,
                R.drawable.spinner_loading_imag);

        noDataText = (TextView) getView().findViewById(
                R.id.alert_message_text);
        noDataText.setText("No Data Available");
        noDataText.setVisibility(View.GONE);
        noDataText.setTypeface(typeface);
        pullToRefreshList = (PullToRefreshListView) getView()
                .findViewById(R.id.listview_eventcalender);
        pullToRefreshList.setVisibility(View.VISIBLE);
        listView = (ListView) getView().findViewById(R.id.listview_messages);
        // Pulling to refresh is turned off. The widget's inner list replaces the lookup on the
        // line above and is the one that receives the adapter.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullToRefreshList.getRefreshableView();
        // Gives the month abbreviation in US English to look up in mon_array. indexOf returns -1
        // when it is not found.
        DateFormat date = new SimpleDateFormat("MMM", Locale.US);
        String month_name = date.format(new Date());

        currentMonthYear = currentMonth +" " +currentYear;

        Spinner monthSpinner = (Spinner) getView()
                .findViewById(R.id.static_spinner);
        final ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter
                .createFromResource(hostActivity, R.array.mon_array,
                        android.R.layout.simple_spinner_item);
        monthAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        String[] months = getResources().getStringArray(R.array.mon_array);
        int monthPosition = Arrays.asList(months).indexOf(month_name);
        monthSpinner.setSelection(monthPosition);

        monthSpinner.setOnItemSelectedListener(new MonthSelectionListener(this));


        Spinner yearSpinner = (Spinner) getView().findViewById(
                R.id.date_spinner);
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<String>(
                hostContext, R.layout.custom_textview, academicYearParts);
        yearSpinner.setAdapter(yearsAdapter);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0 for January. This overrides the earlier selection and
        // assumes mon_array lists the months in calendar order from January.
        monthSpinner.setSelection(month);
        // Selects the current year if it is one of the parts. Otherwise the year spinner stays on
        // its first entry.
        for (int index = 0; index < academicYearParts.length; index++) {
            if (String.valueOf(year).equalsIgnoreCase(academicYearParts[index])) {
                yearSpinner.setSelection(index);
                break;
            }
        }
        yearSpinner
                .setOnItemSelectedListener(new YearSpinnerListener2(this));
    }


    /**
     * Builds a fresh adapter over the current displayedEvents on each call, or shows the no-data
     * text when the list is empty.
     */
    public final void showEvents() {
        if (displayedEvents.size() > 0) {
            pullToRefreshList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);

            eventAdapter = new CalendarAdapter(hostContext,
                    displayedEvents);
            eventAdapter.notifyDataSetChanged();
            listView.setAdapter(eventAdapter);
        } else {
            pullToRefreshList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public static void applyMonthFilter(EventCalendarFragment3 fragment) {
        fragment.filterEventsByMonth();
    }

    // Keeps the events whose date ends with the selected "month year"
    public final void filterEventsByMonth() {
        String holidayMonthAndYear="";
        // For a FromDate of the form day, space, month and year, the text after the first space is
        // the month and year. With no space, indexOf gives -1, substring(0) keeps the whole
        // string, and that whole string is compared.
        if (currentMonthYear.length() > 0) {
            ArrayList<CalendarEvent> arraylist = new ArrayList<CalendarEvent>();
            for (int index = 0; index < allEvents.size(); index++) {
                CalendarEvent events = allEvents.get(index);
                String start = events.getFromDate();
                holidayMonthAndYear = start.substring(start.indexOf(" ")+1);
                Log.v("NewDate",holidayMonthAndYear);
               if(currentMonthYear.equalsIgnoreCase(holidayMonthAndYear))
               {
                   arraylist.add(events);
               }



            }
            displayedEvents =  arraylist;
        }else {
            // With an empty currentMonthYear, displayedEvents refers to the same list object as
            // allEvents.
            displayedEvents = allEvents;
        }

        showEvents();
    }

    public final void loadEvents() {
        // Both views are hidden while loading. EventsTask or showEvents decides which one
        // reappears, and offline only a toast shows.
        noDataText.setVisibility(View.GONE);
        pullToRefreshList.setVisibility(View.GONE);
        connectivityManager = (ConnectivityManager) hostContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if ((connectivityManager.getActiveNetworkInfo() != null)
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new EventsTask().execute();
        } else {
            Toast.makeText(hostContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        hostActivity = getActivity();
        hostContext = hostActivity.getApplicationContext();
        this.typeface = Typeface.createFromAsset(hostContext.getAssets(),
                "Roboto-Regular.ttf");
        prefs = hostContext.getSharedPreferences("", Context.MODE_PRIVATE);

        prefsEditor = prefs.edit();
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey",
                studentEnrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        branchId = prefs.getString("BranchIdKey", branchId);
        classId = prefs.getString("ClassidKey", classId);
        branchSectionId = prefs.getString("BranchSectionIDKey",
                branchSectionId);
        academicYear = prefs.getString("AcademicYearKey", academicYear);
        // Must run before setupViews, which builds the year adapter from these parts.
        academicYearParts = academicYear.split("-");
        setupViews();
        // Runs after setupViews because the task uses loadingDialog, the list and the no-data text
        // created there.
        loadEvents();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem search = menu.findItem(R.id.action_search);
        // Shows the search action and styles its text, hint and cursor white. The fragment then
        // receives every text change.
        search.setVisible(true);
        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(search);
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(UiUtils.getColorCompat(hostContext, R.color.white));
        searchPlate.setHintTextColor(UiUtils.getColorCompat(hostContext, R.color.white));
        UiUtils.setCursorDrawable(searchPlate,getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eventcalender, parent, false);
    }





    @Override
    public boolean onQueryTextChange(String newText) {
        // A non-empty query keeps events whose date or title contains it, ignoring case, and only
        // within the selected month. For example, "fest" matches a title "Festival" only if its
        // date falls in currentMonthYear.
        if (newText.length() > 0) {
            ArrayList<CalendarEvent> arraylist = new ArrayList<CalendarEvent>();
            for (int i = 0; i < allEvents.size(); i++)
            {
                CalendarEvent events = allEvents.get(i);
                String start = events.getFromDate();
                String title = events.getTitle();
                String holidayMonthAndYear = start.substring(start.indexOf(" ")+1);

                if ((start.toLowerCase().contains(
                        newText.toLowerCase())||title.toLowerCase().contains(
                        newText.toLowerCase())) && currentMonthYear.equalsIgnoreCase(holidayMonthAndYear)) {
                    arraylist.add(events);
                }

            }
            displayedEvents = arraylist;
        } else {
            ArrayList<CalendarEvent> arraylist = new ArrayList<CalendarEvent>();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent events = allEvents.get(i);
                String start = events.getFromDate();
                String holidayMonthAndYear = start.substring(start.indexOf(" ") + 1);
                Log.v("NewDate", holidayMonthAndYear);
                if (currentMonthYear.equalsIgnoreCase(holidayMonthAndYear)) {
                    arraylist.add(events);
                }
            }
            displayedEvents = arraylist;
        }

        showEvents();
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because filtering already happens on each text change.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Logs the page view with the stored user name on every resume.
        SharedPreferences prefs = hostContext.getSharedPreferences("",
                Context.MODE_PRIVATE);
        String designation = prefs.getString("usernamekey", "");

        Bundle bundle = new Bundle();
        bundle.putString("user_name", designation);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);
        mFirebaseAnalytics.logEvent("PAGE_HOLIDAYS_CALENDAR", bundle);



    }

}
