/*
 * Loads a class section's calendar events from a SOAP call and shows the ones for a chosen "Mon
 * yyyy" month in a pull-to-refresh list with a search filter. onActivityCreated reads the ids and
 * academic year from shared preferences, then calls setupViews and then reloadEvents. reloadEvents
 * checks connectivity and starts ReloadEventsTask, whose onPostExecute turns the JSON text in the
 * SOAP result into CalendarEvent objects, stores them in allEvents and calls applyMonthFilter.
 * applyMonthFilter and onQueryTextChange build filteredEvents from allEvents, and showPullEvents
 * or showEvents then put it into a new adapter. Both lists are static, so every instance of the
 * fragment shares them and they outlive any one view.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.adapter.CalendarAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.CalendarEvent;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description Displaying list of Events, holiday dates.
 */

@SuppressLint("SimpleDateFormat")
public class EventCalendarFragment extends Fragment implements
        SearchView.OnQueryTextListener {
    /**
     * Set in onActivityCreated from getActivity(). It hosts the loading dialog, the error dialog
     * and the analytics call, and it is finished when parsing fails.
     */
    public Activity activity;
    /**
     * Application context from the activity, used for system services, preferences, toasts and
     * adapters.
     */
    public Context context;
    public Typeface typeface;
    /**
     * Message view that is shown in place of the pull list when there are no events to display.
     */
    public TextView alertText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Ids come from preferences as strings and each task parses them to int before the request.
     * academicYear starts non-null so that the split in onActivityCreated has something to split
     * when the preference is missing.
     */
    public String organizationId, branchId, classId, sectionId,
            academicYear = "", dayType;

    public ListView listView;
    public PullToRefreshListView pullListView;

    /**
     * Every JSON object parsed by either task is appended here. Neither task clears it, so
     * repeated loads add up.
     */
    public ArrayList<JSONObject> jsonEvents;

    public CalendarAdapter adapter;
    public LoadingDialog progressDialog;
    public ConnectivityManager connectivityManager;

    /**
     * List currently shown in the adapter, derived from allEvents by month and search text. It is
     * replaced by assignment, not changed in place, except inside the tasks.
     */
    public static ArrayList<CalendarEvent> filteredEvents = new ArrayList<CalendarEvent>();
    /**
     * Full set of events from the last non-empty response. It is the source for all filtering.
     */
    public static ArrayList<CalendarEvent> allEvents = new ArrayList<CalendarEvent>();
    /**
     * monthYear must match the part of an event date after its first space, e.g. "Mar 2024" for
     * "12 Mar 2024". yearParts is the academic year split on '-', e.g. "2023-2024" gives
     * {"2023","2024"}.
     */
    public String monthYear, month, year;
    public String[] yearParts;
    /**
     * Its reset() is called by the tasks only when pendingRefresh is true.
     */
    public DatabaseHelper listener = null;
    public boolean pendingRefresh = false;


    /**
     * Creates the JSON list up front; the views and preference fields are filled later in
     * onActivityCreated.
     */
    public EventCalendarFragment() {
        jsonEvents = new ArrayList<>();
    }

    /**
     * Must run after onCreateView, because it uses getView(), and after yearParts is set, because
     * the year spinner adapter is built from it.
     */
    public final void setupViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        alertText.setText("No Data Available");
        alertText.setVisibility(View.GONE);
        alertText.setTypeface(typeface);

        pullListView = (PullToRefreshListView) getView().findViewById(R.id.listview_eventcalender);
        pullListView.setVisibility(View.VISIBLE);
        listView = (ListView) getView().findViewById(R.id.listview_messages);
        // The refresh listener is attached, but mode DISABLED turns off the pull gesture, so it
        // only fires if the mode is changed elsewhere.
        pullListView.setOnRefreshListener(new PullDownRefreshListener(this));
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Replaces the listview_messages lookup above, so listView is the pull list's inner
        // ListView and every adapter set on it appears inside the pull list.
        listView = pullListView.getRefreshableView();
        // Three-letter month abbreviation in US English, e.g. "Mar". indexOf below gives -1 if the
        // array has no such entry.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.US);
        String currentMonth = sdf.format(new Date());

        // Joins the month and year fields with one space, giving the same "Mon yyyy" shape that
        // applyMonthFilter compares against.
        monthYear = month + " " + year;

        // Month spinner filled from the brew_array resource. Its selection listener gets this
        // fragment so it can call back into it.
        Spinner timeSpinner = (Spinner) getView().findViewById(R.id.static_spinner);
        ArrayAdapter<CharSequence> timeDataAdapter = ArrayAdapter
                .createFromResource(activity, R.array.brew_array,
                        android.R.layout.simple_spinner_item);
        timeDataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSpinner.setAdapter(timeDataAdapter);
        List<String> timeingDDList = Arrays.asList(getResources()
                .getStringArray(R.array.brew_array));
        int indexVal = timeingDDList.indexOf(currentMonth);
        timeSpinner.setSelection(indexVal);
        timeSpinner.setOnItemSelectedListener(new SelectedItemListener(this));

        Spinner monthSpinner = (Spinner) getView()
                .findViewById(R.id.date_spinner);
        ArrayAdapter<String> monthDataAdapter = new ArrayAdapter<>(
                context,
                R.layout.customlayout, yearParts);
        monthSpinner.setAdapter(monthDataAdapter);

        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);

        // Selects by zero-based month number (January 0, March 2), replacing the by-name selection
        // above. This relies on the array listing months in calendar order.
        timeSpinner.setSelection(month);

        // Selects the academic-year part equal to the current year, e.g. "2024" in {"2023","2024"}
        // selects position 1. If none matches, the spinner keeps its default position.
        for (int i = 0; i < yearParts.length; i++) {

            if (String.valueOf(currentYear).equalsIgnoreCase(yearParts[i])) {

                monthSpinner.setSelection(i);
                break;
            }
        }
        // The year listener is attached after setSelection, so the initial year selection is
        // already in place when the listener is set.
        monthSpinner
                .setOnItemSelectedListener(new SpinnerSelectionListener5(this));
    }

    /**
     * Display path used by search. It sorts filteredEvents in place with DescendingIdComparator
     * and installs a new adapter. Only listView is toggled; alertText is left as it was.
     */
    public final void showEvents() {

        if (filteredEvents.size() > 0) {
            Collections.sort(filteredEvents, new DescendingIdComparator(this));
            listView.setVisibility(View.VISIBLE);
            adapter = new CalendarAdapter(context, filteredEvents);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Display path used by the month filter. It sorts with DateComparator5 and swaps between the
     * pull list and the "No Data Available" text depending on whether any events matched.
     */
    public final void showPullEvents() {

        if (filteredEvents.size() > 0) {
            Collections.sort(filteredEvents, new DateComparator5(this));
            pullListView.setVisibility(View.VISIBLE);
            alertText.setVisibility(View.GONE);
            adapter = new CalendarAdapter(context, filteredEvents);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } else {
            pullListView.setVisibility(View.GONE);
            alertText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry points that forward to the instance methods, for callers that hold only a
     * fragment reference.
     */
    public static void applyMonthFilterOf(EventCalendarFragment fragment) {
        fragment.applyMonthFilter();
    }

    public static void fetchEventsOf(EventCalendarFragment fragment) {
        fragment.fetchEvents();
    }

    public static void reloadEventsOf(EventCalendarFragment fragment) {
        fragment.reloadEvents();
    }

    /**
     * Keeps the events of allEvents whose date, after its first space, equals monthYear ignoring
     * case; e.g. "05 mar 2024" matches "Mar 2024". A date with no space is compared whole, because
     * indexOf gives -1 and substring(0) returns the full string. An empty monthYear makes
     * filteredEvents the same list object as allEvents.
     */
    public final void applyMonthFilter() {
        ArrayList<CalendarEvent> dataList = null;
        if (monthYear.length() > 0) {
            dataList = new ArrayList<CalendarEvent>();

            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent calendarEvent = allEvents.get(i);
                String date = calendarEvent.getDate();

                String dateMonth = date.substring(date.indexOf(" ") + 1);
                if (monthYear.equalsIgnoreCase(dateMonth)) {
                    dataList.add(calendarEvent);
                }
            }
        } else {
            dataList = allEvents;
        }

        filteredEvents = dataList;

        showPullEvents();
    }

    /**
     * Hides both views, then starts ReloadEventsTask only if the active network exists, is
     * available and is connected. Otherwise a toast is shown and both views stay hidden.
     */
    public final void reloadEvents() {
        alertText.setVisibility(View.GONE);
        pullListView.setVisibility(View.GONE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            new ReloadEventsTask().execute();
        } else {

            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network check as reloadEvents, but it starts FetchEventsTask, which shows every parsed
     * event without the month filter.
     */
    public final void fetchEvents() {
        alertText.setVisibility(View.GONE);
        pullListView.setVisibility(View.GONE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            new FetchEventsTask().execute();
        } else {

            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before the preferences and font are read, yearParts before
        // setupViews, and setupViews before reloadEvents, which touches alertText and
        // pullListView.
        setHasOptionsMenu(true);
        activity = getActivity();
        context = activity.getApplicationContext();
        typeface = Typeface
                .createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        // Same preferences file that onResume reads the user name from.
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Each default is the field's current value, which is null on first creation, so a missing
        // key leaves the field null.
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        classId = prefs.getString("ClassidKey", classId);
        sectionId = prefs.getString("BranchSectionIDKey", sectionId);

        academicYear = prefs.getString("AcademicYearKey", academicYear);

        // A year with no '-' gives a one-element array holding the whole string.
        yearParts = academicYear.split("-");
        setupViews();
        reloadEvents();
    }

    /**
     * Inflates the layout that setupViews later searches with getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_eventcalender,
                container, false);
        return rootView;
    }

    /**
     * Returns false, so the SearchView handles submit in its default way.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Both branches filter allEvents to the current monthYear. A non-empty query also requires the
     * query to appear, ignoring case, in the date or the title. E.g. "sports" with monthYear "Mar
     * 2024" keeps "12 Mar 2024" titled "Sports Day" and drops the same title in April.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        if (s.length() > 0) {
            ArrayList<CalendarEvent> dataList = new ArrayList<CalendarEvent>();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent calendarEvent = allEvents.get(i);
                String date = calendarEvent.getDate();
                String message = calendarEvent.getTitle();

                String dateMonth = date.substring(date.indexOf(" ") + 1);

                if ((date.toLowerCase().contains(s.toLowerCase()) || message
                        .toLowerCase().contains(s.toLowerCase()))
                        && monthYear.equalsIgnoreCase(dateMonth)) {
                    dataList.add(calendarEvent);
                }
            }

            filteredEvents = dataList;

        } else {

            ArrayList<CalendarEvent> dataList = new ArrayList<CalendarEvent>();

            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent calendarEvent = allEvents.get(i);
                String date = calendarEvent.getDate();

                String dateMonth = date.substring(date.indexOf(" ") + 1);

                if (monthYear.equalsIgnoreCase(dateMonth)) {
                    dataList.add(calendarEvent);
                }
            }
            filteredEvents = dataList;
        }

        showEvents();
        return false;
    }

    /**
     * Logs a PAGE_EVENT_CALENDAR analytics event each time the fragment resumes. The user name is
     * sent as "user_name", or an empty string if the preference is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userId = pref.getString("usernamekey", "");

        Bundle params = new Bundle();
        params.putString("user_name", userId);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
        firebase.logEvent("PAGE_EVENT_CALENDAR", params);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Loads events and shows all of them unfiltered. The SOAP result is written on the background
     * thread and read in onPostExecute on the main thread, which AsyncTask orders after
     * doInBackground.
     */
    public class FetchEventsTask extends AsyncTask<String, String, String> {

        public SoapObject result;

        @Override
        public String doInBackground(String... arg0) {
            try {
                result = SchoolApi.getClassEventsListBySection(context, Integer.parseInt(organizationId),
                        Integer.parseInt(branchId),
                        Integer.parseInt(classId), Integer.parseInt(sectionId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String response) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (result != null) {

                    // Ends any pull-refresh animation once a result arrived, whether or not it
                    // holds data.
                    pullListView.onRefreshComplete();
                    if (result.getProperty("get_GetClassEventsListBySectionResult") != null) {

                        String xmlText = result.getProperty("get_GetClassEventsListBySectionResult")
                                .toString();
                        JSONArray jsonArray;

                        try {
                            jsonArray = new JSONArray(xmlText);

                            // An empty array changes nothing here, so both views stay hidden as
                            // fetchEvents left them.
                            if (jsonArray.length() > 0) {
                                filteredEvents = null;
                                filteredEvents = new ArrayList<CalendarEvent>();

                                if (allEvents != null) {

                                    for (int j = 0; j < allEvents.size(); j++) {
                                        CalendarEvent calendarEvent = new CalendarEvent();
                                        calendarEvent.setDate(allEvents.get(j).getDate());
                                        calendarEvent.setDayType(allEvents.get(j).getDayType());
                                        calendarEvent.setUploads(allEvents.get(j).getUploads());
                                        calendarEvent.setId(allEvents.get(j).getId());
                                        calendarEvent.setDescription(allEvents.get(j).getDescription());
                                        calendarEvent.setTitle(allEvents.get(j).getTitle());
                                        calendarEvent.setFileName(allEvents.get(j).getFileName());
                                        calendarEvent.setFilePath(allEvents.get(j).getFilePath());
                                        filteredEvents.add(calendarEvent);
                                    }
                                }

                                // listener.reset() runs only when pendingRefresh is true.
                                if (pendingRefresh) {
                                    listener.reset();
                                }
                                // Emptying filteredEvents here leaves only the items parsed from
                                // this response.
                                filteredEvents.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray
                                            .getJSONObject(i);

                                    jsonEvents.add(jsonObject);

                                    // getString throws JSONException when a key is absent. The
                                    // inner catch then shows a toast and finishes the activity.
                                    String title = jsonObject.getString("Title");
                                    String description = jsonObject.getString("Description");
                                    String calendarEventId = jsonObject.getString("ID");
                                    String noOfDays = jsonObject.getString("Uploads");
                                    String isHoliday = jsonObject.getString("IsHoliday");
                                    String date = jsonObject.getString("datet");
                                    String fileName = jsonObject.getString("FileName");
                                    String filePath = jsonObject.getString("FilePath");

                                    // IsHoliday is compared as text: "true" maps to Holiday and
                                    // "false" to WorkingDay.
                                    if ("true".equals(isHoliday)) {
                                        dayType = "Holiday";
                                    } else if ("false".equals(isHoliday)) {
                                        dayType = "WorkingDay";
                                    }

                                    CalendarEvent calendarEvent = new CalendarEvent();
                                    calendarEvent.setDate(date);
                                    calendarEvent.setDayType(dayType);
                                    calendarEvent.setUploads(noOfDays);
                                    calendarEvent.setId(calendarEventId);
                                    calendarEvent.setDescription(description);
                                    calendarEvent.setTitle(title);
                                    calendarEvent.setFileName(fileName);
                                    calendarEvent.setFilePath(filePath);
                                    filteredEvents.add(calendarEvent);
                                }

                                // clear plus addAll copies the contents, so allEvents and
                                // filteredEvents stay separate list objects. The adapter gets the
                                // parsed list unsorted and unfiltered.
                                if (filteredEvents.size() > 0) {
                                    allEvents.clear();
                                    allEvents.addAll(filteredEvents);
                                    adapter = new CalendarAdapter(context, filteredEvents);
                                    listView.setAdapter(adapter);
                                }

                                if (filteredEvents != null && filteredEvents.size() > 0) {
                                    // filteredEvents holds exactly the parsed items at this point,
                                    // so the position is always 0; e.g. 8 items give 8 - 8.
                                    listView.setSelection(filteredEvents.size()
                                            - jsonArray.length());
                                    alertText.setVisibility(View.GONE);
                                    pullListView.setVisibility(View.VISIBLE);
                                } else {

                                    alertText.setVisibility(View.VISIBLE);
                                    pullListView.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        }

        /**
         * Runs on the main thread before the request; onPostExecute always dismisses the dialog.
         */
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

    }

    /**
     * Same request and parsing as FetchEventsTask. After parsing, it makes allEvents the parsed
     * list and then calls applyMonthFilter, so only the selected month is shown.
     */
    public class ReloadEventsTask extends AsyncTask<String, String, String> {

        public SoapObject result;

        @Override
        public String doInBackground(String... arg0) {
            try {

                result = SchoolApi.getClassEventsListBySection(context, Integer.parseInt(organizationId),
                        Integer.parseInt(branchId),
                        Integer.parseInt(classId), Integer.parseInt(sectionId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String response) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (result != null) {

                    pullListView.onRefreshComplete();
                    if (result.getProperty("get_GetClassEventsListBySectionResult") != null) {

                        String xmlText = result
                                .getProperty("get_GetClassEventsListBySectionResult").toString();
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(xmlText);

                            if (jsonArray.length() > 0) {
                                filteredEvents = null;
                                filteredEvents = new ArrayList<CalendarEvent>();
                                if (allEvents != null) {

                                    for (int j = 0; j < allEvents.size(); j++) {
                                        CalendarEvent calendarEvent = new CalendarEvent();
                                        calendarEvent.setDate(allEvents.get(j).getDate());
                                        calendarEvent.setDayType(allEvents.get(j).getDayType());
                                        calendarEvent.setUploads(allEvents.get(j).getUploads());
                                        calendarEvent.setId(allEvents.get(j).getId());
                                        calendarEvent.setDescription(allEvents.get(j).getDescription());
                                        calendarEvent.setTitle(allEvents.get(j).getTitle());
                                        calendarEvent.setFileName(allEvents.get(j).getFileName());
                                        calendarEvent.setFilePath(allEvents.get(j).getFilePath());
                                        filteredEvents.add(calendarEvent);
                                    }
                                }

                                if (pendingRefresh) {
                                    listener.reset();
                                }
                                filteredEvents.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    jsonEvents.add(jsonObject);
                                    String title = jsonObject.getString("Title");
                                    String description = jsonObject.getString("Description");
                                    String calendarEventId = jsonObject.getString("ID");
                                    String noOfDays = jsonObject.getString("Uploads");
                                    String isHoliday = jsonObject.getString("IsHoliday");
                                    String date = jsonObject.getString("datet");
                                    String fileName = jsonObject.getString("FileName");
                                    String filePath = jsonObject.getString("FilePath");

                                    SimpleDateFormat inputDateFormat = new SimpleDateFormat(
                                            "dd MMM yyyy", Locale.US);

                                    Calendar calendar = Calendar.getInstance();

                                    SimpleDateFormat monthformat = new SimpleDateFormat(
                                            "MMM yyyy", Locale.US);
                                    String monthText = monthformat.format(calendar.getTime());
                                    // parse date to convert into Month & Year
                                    Date monthDate;
                                    try {
                                        monthDate = monthformat.parse(monthText);
                                        int month = monthDate.getMonth();
                                        int year = monthDate.getYear();

                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        Date newDate = inputDateFormat.parse(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    if ("true".equals(isHoliday)) {
                                        dayType = "Holiday";
                                    } else if ("false".equals(isHoliday)) {
                                        dayType = "WorkingDay";
                                    }

                                    CalendarEvent calendarEvent = new CalendarEvent();
                                    calendarEvent.setDate(date);
                                    calendarEvent.setDayType(dayType);
                                    calendarEvent.setUploads(noOfDays);
                                    calendarEvent.setId(calendarEventId);
                                    calendarEvent.setDescription(description);
                                    calendarEvent.setTitle(title);
                                    calendarEvent.setFileName(fileName);
                                    calendarEvent.setFilePath(filePath);
                                    filteredEvents.add(calendarEvent);
                                }

                                if (filteredEvents.size() > 0) {
                                    // This assignment shares the list object rather than copying
                                    // it. applyMonthFilter then gives filteredEvents a new list
                                    // unless monthYear is empty, in which case both names keep
                                    // pointing at the same list.
                                    allEvents = filteredEvents;
                                }

                                // These visibility settings are provisional; showPullEvents,
                                // reached through applyMonthFilter below, sets them again from the
                                // month's match count.
                                if (filteredEvents != null && filteredEvents.size() > 0) {
                                    listView.setSelection(filteredEvents.size()
                                            - jsonArray.length());
                                    alertText.setVisibility(View.GONE);
                                    pullListView.setVisibility(View.VISIBLE);
                                } else {

                                    alertText.setVisibility(View.VISIBLE);
                                    pullListView.setVisibility(View.GONE);
                                }
                                // Must come after allEvents is replaced, because it filters from
                                // allEvents.
                                applyMonthFilter();
                            } else {
                                // A successful call with no events hides the list and shows the
                                // message.
                                pullListView.setVisibility(View.GONE);
                                alertText.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            // Malformed JSON or a missing field ends the host activity after the
                            // toast.
                            activity.finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                // Any other failure while applying the result is handled the same way.
                activity.finish();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }
    }

}
