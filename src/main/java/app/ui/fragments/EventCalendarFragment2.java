/*
 * Shows school events for one month and year. onActivityCreated reads organisation, student and
 * academic-year ids from shared preferences, builds the views and starts a background SOAP
 * request. The JSON result of that request is parsed into CalendarEvent objects. Parsed events are
 * kept in the static allEvents, and displayedEvents holds the subset bound to the adapter. The
 * month and year spinners rebuild filterKey and call filterEvents, and the search box narrows that
 * month further by date or title text. Both loader tasks touch views found by setupViews, so they
 * must start after it.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.adapter.CalendarAdapter;
import app.listeners.SchoolApi;
import app.model.CalendarEvent;
import app.util.LoadingDialog;
import app.util.UiUtils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCalendarFragment2 extends Fragment implements SearchView.OnQueryTextListener {

    public Activity activity;
    public Context context;
    public ConnectivityManager connectivityManager;

    /**
     * Static, so both lists outlive one fragment instance and are shared by every instance.
     * allEvents holds the last parsed result and displayedEvents the subset bound to the adapter.
     * After a load or an empty filter key, both may refer to the same list object.
     */
    public static ArrayList<CalendarEvent> displayedEvents = new ArrayList<>();
    public static ArrayList<CalendarEvent> allEvents = new ArrayList<>();

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public String organizationId;
    public String studentEnrollmentId;
    public String branchId;
    public String classId;
    public String branchSectionId;
    public String academicYearId;

    public SearchView searchView;
    public String dayType;

    public PullToRefreshListView refreshList;
    public LoadingDialog progressDialog;
    public ListView listView;
    public TextView emptyText;
    public CalendarAdapter adapter;
    public Typeface typeface;
    public String academicYear = "";
    public String[] years;

    /**
     * Set by the spinner listeners. filterKey is rebuilt from them as "month year", e.g. "Mar
     * 2024", and compared with the text after the first space of each event's fromDate.
     */
    public String selectedMonth, selectedYear;
    public String filterKey;

    /**
     * Order matters here. The ids and academic year are read before setupViews, which needs years
     * for the year spinner. setupViews runs before fetchEvents, which hides views that setupViews
     * looks up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        context = activity.getApplicationContext();

        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Each lookup falls back to the field's current value, which is null for these id fields
        // on a new instance. A missing key therefore reaches Integer.parseInt in the tasks, whose
        // exception is caught there and ends in the network error dialog.
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        branchId = prefs.getString("BranchIdKey", branchId);
        classId = prefs.getString("ClassidKey", classId);
        branchSectionId = prefs.getString("BranchSectionIDKey", branchSectionId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        academicYear = prefs.getString("AcademicYearKey", academicYear);
        // The academic year is split on hyphens to give the year spinner's entries, e.g.
        // "2023-2024" gives {"2023", "2024"}.
        years = academicYear.split("-");

        setupViews();
        fetchEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eventcalender, container, false);
    }

    /**
     * Looks views up through getView(), so it must run after onCreateView has inflated the layout,
     * as it does from onActivityCreated. It also builds the first filterKey and preselects the
     * current month and year.
     */
    public final void setupViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        emptyText = getView().findViewById(R.id.alert_message_text);
        emptyText.setText("No Data Available");
        emptyText.setVisibility(View.GONE);
        emptyText.setTypeface(typeface);

        refreshList = getView().findViewById(R.id.listview_eventcalender);
        refreshList.setVisibility(View.VISIBLE);
        listView = getView().findViewById(R.id.listview_messages);
        refreshList.setOnRefreshListener(new PullToRefreshListener(this));
        // Mode.DISABLED turns off pull gestures, so pulling does not trigger the refresh listener
        // registered above.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        // Replaces the listview_messages lookup above. The refreshable view inside refreshList is
        // the list that adapters are set on from here on.
        listView = refreshList.getRefreshableView();

        // Today's short month name in US locale, e.g. "Mar". indexOf gives -1 if mon_array has no
        // such entry.
        String currentMonthName = new SimpleDateFormat("MMM", Locale.US).format(new Date());
        // Built from whatever selectedMonth and selectedYear hold before any spinner callback in
        // this method. String concatenation turns a null into the text "null". The spinner
        // listeners rebuild the key on each selection.
        filterKey = selectedMonth + " " + selectedYear;

        Spinner monthSpinner = getView().findViewById(R.id.static_spinner);
        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(
                activity, R.array.mon_array, android.R.layout.simple_spinner_item);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);

        String[] monthNames = getResources().getStringArray(R.array.mon_array);
        monthSpinner.setSelection(Arrays.asList(monthNames).indexOf(currentMonthName));
        monthSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));

        Spinner yearSpinner = getView().findViewById(R.id.date_spinner);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, R.layout.customlayout, years);
        yearSpinner.setAdapter(yearAdapter);

        Calendar calendarInstance = Calendar.getInstance();
        int currentMonth = calendarInstance.get(Calendar.MONTH);
        int currentYear = calendarInstance.get(Calendar.YEAR);

        // Overrides the name-based selection above with the zero-based Calendar.MONTH, e.g. March
        // gives 2, so the item at that position of mon_array is selected.
        monthSpinner.setSelection(currentMonth);
        // Selects the entry equal to the current year, e.g. 2024 with years {"2023", "2024"}
        // selects index 1. With no match, the spinner keeps its default first item.
        for (int i = 0; i < years.length; i++) {
            if (String.valueOf(currentYear).equalsIgnoreCase(years[i])) {
                yearSpinner.setSelection(i);
                break;
            }
        }
        yearSpinner.setOnItemSelectedListener(new YearSpinnerListener(this));
    }

    /**
     * Called by the search callback. It either rebinds a new adapter to displayedEvents or hides
     * only the list, leaving the empty message and refreshList visibility as they were.
     */
    public final void updateListView() {
        if (displayedEvents.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            adapter = new CalendarAdapter(context, displayedEvents);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by filterEvents. It shows either the pull list with a fresh adapter or the "No Data
     * Available" text, depending on whether displayedEvents has entries.
     */
    public final void updateEmptyState() {
        if (displayedEvents.size() > 0) {
            refreshList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter = new CalendarAdapter(context, displayedEvents);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } else {
            refreshList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, fromDate "12 Mar 2024" yields "Mar 2024" and matches a key of "mar 2024", since
     * case is ignored. A fromDate without a space is compared whole, because indexOf gives -1 and
     * substring then starts at 0.
     */
    public final void filterEvents() {
        if (filterKey.length() > 0) {
            ArrayList<CalendarEvent> filtered = new ArrayList<>();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent evt = allEvents.get(i);
                String dateStr = evt.getFromDate();
                // Compare the part of the date after the first space with the selected "month year".
                String monthYear = dateStr.substring(dateStr.indexOf(" ") + 1);
                if (filterKey.equalsIgnoreCase(monthYear)) {
                    filtered.add(evt);
                }
            }
            displayedEvents = filtered;
        } else {
            // An empty key shows every event. displayedEvents then refers to the same list object
            // as allEvents, not a copy.
            displayedEvents = allEvents;
        }
        updateEmptyState();
    }

    /**
     * Static forwarders that call fetchEvents or refreshEvents on the given fragment.
     */
    public static void fetchEventsOf(EventCalendarFragment2 fragment) {
        fragment.fetchEvents();
    }

    public static void refreshEventsOf(EventCalendarFragment2 fragment) {
        fragment.refreshEvents();
    }

    /**
     * Hides both the list and the empty text, then starts EventsLoadTask only when an active
     * network exists and reports itself both available and connected. Otherwise it shows an alert
     * and both views stay hidden.
     */
    public final void fetchEvents() {
        emptyText.setVisibility(View.GONE);
        refreshList.setVisibility(View.GONE);
        Context ctx = context;
        connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
            connectivityManager.getActiveNetworkInfo().isAvailable() &&
            connectivityManager.getActiveNetworkInfo().isConnected()) {
            new EventsLoadTask().execute();
        } else {
            UiUtils.showAlertDialog(activity, "Please check your internet connection");
        }
    }

    /**
     * Same connectivity check as fetchEvents, but it runs EventsRefreshTask, which refills
     * allEvents in place.
     */
    public final void refreshEvents() {
        emptyText.setVisibility(View.GONE);
        refreshList.setVisibility(View.GONE);
        Context ctx = context;
        connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
            connectivityManager.getActiveNetworkInfo().isAvailable() &&
            connectivityManager.getActiveNetworkInfo().isConnected()) {
            new EventsRefreshTask().execute();
        } else {
            UiUtils.showAlertDialog(activity, "Please check your internet connection");
        }
    }

    /**
     * First load. It fetches events for the stored organisation, enrolment and academic-year ids
     * off the main thread, then parses and shows them in onPostExecute on the main thread.
     */
    public class EventsLoadTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Any exception here, including NumberFormatException from an unset or non-numeric id,
            // is only logged. response then stays null, and onPostExecute shows the network error
            // dialog.
            try {
                response = SchoolApi.getEventsListCircular(context,
                        Integer.parseInt(organizationId),
                        Integer.parseInt(studentEnrollmentId),
                        Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Closed before any branch, so the loading dialog goes away whatever outcome follows.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (response != null) {
                    // refreshList.onRefreshComplete() runs once any response has arrived, before its
                    // content is checked.
                    refreshList.onRefreshComplete();
                    // A missing result property is reported with the same network error dialog as
                    // a null response.
                    if (response.getProperty("Get_EventsList_CircularResult") != null) {
                        String raw = response.getProperty("Get_EventsList_CircularResult").toString();
                        try {
                            JSONArray arr = new JSONArray(raw);
                            if (arr.length() > 0) {
                                displayedEvents = null;
                                displayedEvents = new ArrayList<>();
                                if (allEvents != null) {
                                    for (int k = 0; k < allEvents.size(); k++) {
                                        CalendarEvent ev = new CalendarEvent();
                                        ev.setFromDate(allEvents.get(k).getFromDate());
                                        ev.setDayType(allEvents.get(k).getDayType());
                                        ev.setToDate(allEvents.get(k).getToDate());
                                        ev.setMessageId(allEvents.get(k).getMessageId());
                                        ev.setDescription(allEvents.get(k).getDescription());
                                        ev.setTitle(allEvents.get(k).getTitle());
                                        ev.setFileName(allEvents.get(k).getFileName());
                                        ev.setFilePath(allEvents.get(k).getFilePath());
                                        ev.setEventTypeName(allEvents.get(k).getEventTypeName());
                                        displayedEvents.add(ev);
                                    }
                                }
                                displayedEvents.clear();
                                // getString throws JSONException when any listed key is absent
                                // from an object. That abandons the whole parse and shows the
                                // network error dialog.
                                for (int j = 0; j < arr.length(); j++) {
                                    JSONObject obj = arr.getJSONObject(j);
                                    String title = obj.getString("Title");
                                    String desc = obj.getString("Description");
                                    String typeName = obj.getString("EventTypeName");
                                    String msgId = obj.getString("MessageID");
                                    String isHol = obj.getString("IsHoliday");
                                    String fromDate = obj.getString("FromDate");
                                    String fName = obj.getString("FileName");
                                    String fileName2 = obj.getString("FileName");
                                    String fPath = obj.getString("FilePath");
                                    // Only entries whose IsHoliday text is exactly "false" become
                                    // events. "true" only sets dayType, and any other value is
                                    // passed over. For example, objects marked true, false, false
                                    // give two events.
                                    if ("true".equals(isHol)) {
                                        dayType = "Holiday";
                                    } else if ("false".equals(isHol)) {
                                        dayType = "WorkingDay";
                                        CalendarEvent event = new CalendarEvent();
                                        event.setFromDate(fromDate);
                                        event.setDayType(dayType);
                                        event.setMessageId(msgId);
                                        event.setDescription(desc);
                                        event.setTitle(title);
                                        event.setFileName(fName);
                                        event.setFilePath(fPath);
                                        event.setEventTypeName(typeName);
                                        // The attachment name reuses the FileName value, so it
                                        // always equals fileName here.
                                        event.setAttachmentName(fileName2);
                                        displayedEvents.add(event);
                                    }
                                }
                                // allEvents becomes the same list object as displayedEvents only
                                // when at least one working-day entry was parsed. Otherwise the
                                // earlier allEvents is kept.
                                if (displayedEvents.size() > 0) {
                                    allEvents = displayedEvents;
                                }
                                if (displayedEvents != null && displayedEvents.size() > 0) {
                                    listView.setSelection(displayedEvents.size() - arr.length());
                                    emptyText.setVisibility(View.GONE);
                                    refreshList.setVisibility(View.VISIBLE);
                                } else {
                                    emptyText.setVisibility(View.VISIBLE);
                                    refreshList.setVisibility(View.GONE);
                                }
                                // filterEvents then narrows displayedEvents to the selected month
                                // and year. Its updateEmptyState call sets visibility again from
                                // the filtered list, so a month with no events shows the empty
                                // message even when other events were parsed.
                                filterEvents();
                            } else {
                                // An empty array shows the empty message and leaves both lists as
                                // they were.
                                refreshList.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UiUtils.showNetworkErrorDialog(activity);
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                // Catches any other exception thrown while updating the views and reports it with
                // the same network error dialog.
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Refresh variant: it copies into allEvents in place and then calls filterEvents, so the
     * month-year filter decides what is shown.
     */
    public class EventsRefreshTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getEventsListCircular(context,
                        Integer.parseInt(organizationId),
                        Integer.parseInt(studentEnrollmentId),
                        Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (response != null) {
                    refreshList.onRefreshComplete();
                    if (response.getProperty("Get_EventsList_CircularResult") != null) {
                        String raw = response.getProperty("Get_EventsList_CircularResult").toString();
                        try {
                            JSONArray arr = new JSONArray(raw);
                            // An empty array changes nothing here. With no else branch, the list
                            // and the empty text both stay hidden, as refreshEvents left them.
                            if (arr.length() > 0) {
                                displayedEvents = null;
                                displayedEvents = new ArrayList<>();
                                if (allEvents != null) {
                                    for (int k = 0; k < allEvents.size(); k++) {
                                        CalendarEvent ev = new CalendarEvent();
                                        ev.setFromDate(allEvents.get(k).getFromDate());
                                        ev.setDayType(allEvents.get(k).getDayType());
                                        ev.setToDate(allEvents.get(k).getToDate());
                                        ev.setMessageId(allEvents.get(k).getMessageId());
                                        ev.setDescription(allEvents.get(k).getDescription());
                                        ev.setTitle(allEvents.get(k).getTitle());
                                        ev.setFileName(allEvents.get(k).getFileName());
                                        ev.setFilePath(allEvents.get(k).getFilePath());
                                        displayedEvents.add(ev);
                                    }
                                }
                                displayedEvents.clear();
                                for (int j = 0; j < arr.length(); j++) {
                                    JSONObject obj = arr.getJSONObject(j);
                                    String title = obj.getString("Title");
                                    String desc = obj.getString("Description");
                                    String typeName = obj.getString("EventTypeName");
                                    String msgId = obj.getString("MessageID");
                                    String isHol = obj.getString("IsHoliday");
                                    String fromDate = obj.getString("FromDate");
                                    String fName = obj.getString("FileName");
                                    // Unlike the load task, entries built here get no attachment
                                    // name.
                                    String fPath = obj.getString("FilePath");
                                    if ("true".equals(isHol)) {
                                        dayType = "Holiday";
                                    } else if ("false".equals(isHol)) {
                                        dayType = "WorkingDay";
                                        CalendarEvent event = new CalendarEvent();
                                        event.setFromDate(fromDate);
                                        event.setDayType(dayType);
                                        event.setMessageId(msgId);
                                        event.setDescription(desc);
                                        event.setTitle(title);
                                        event.setFileName(fName);
                                        event.setFilePath(fPath);
                                        event.setEventTypeName(typeName);
                                        displayedEvents.add(event);
                                    }
                                }
                                // allEvents is cleared and refilled, so it stays a separate list
                                // from displayedEvents. filterEvents then reassigns
                                // displayedEvents, so the check below tests the month-filtered
                                // list rather than the parsed one.
                                if (displayedEvents.size() > 0) {
                                    allEvents.clear();
                                    allEvents.addAll(displayedEvents);
                                    filterEvents();
                                }
                                if (displayedEvents != null && displayedEvents.size() > 0) {
                                    listView.setSelection(displayedEvents.size() - arr.length());
                                    emptyText.setVisibility(View.GONE);
                                    refreshList.setVisibility(View.VISIBLE);
                                } else {
                                    emptyText.setVisibility(View.VISIBLE);
                                    refreshList.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UiUtils.showNetworkErrorDialog(activity);
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Inflates no menu itself and only configures an existing action_search item. findItem returns
     * null if that item is absent, and setVisible would then throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(item);
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        editText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
        UiUtils.setCursorDrawable(editText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Matches the typed text case-insensitively inside fromDate or title, and still requires the
     * selected month and year. For example, "exam" with filterKey "Mar 2024" keeps a title "Exam
     * week" dated "05 Mar 2024" but not one dated "05 Apr 2024". An empty query falls back to the
     * plain month filter.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            ArrayList<CalendarEvent> results = new ArrayList<>();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent ev = allEvents.get(i);
                String dateStr = ev.getFromDate();
                String titleStr = ev.getTitle();
                String monthYear = dateStr.substring(dateStr.indexOf(" ") + 1);
                if ((dateStr.toLowerCase().contains(newText.toLowerCase())
                        || titleStr.toLowerCase().contains(newText.toLowerCase()))
                        && filterKey.equalsIgnoreCase(monthYear)) {
                    results.add(ev);
                }
            }
            displayedEvents = results;
        } else {
            ArrayList<CalendarEvent> results = new ArrayList<>();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEvent ev = allEvents.get(i);
                String dateStr = ev.getFromDate();
                String monthYear = dateStr.substring(dateStr.indexOf(" ") + 1);
                if (filterKey.equalsIgnoreCase(monthYear)) {
                    results.add(ev);
                }
            }
            displayedEvents = results;
        }
        updateListView();
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because results already follow each text change.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each resume logs a PAGE_EVENT_CALENDAR analytics event carrying the user name stored under
     * usernamekey. It relies on context having been set in onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        Context ctx = context;
        SharedPreferences loginPrefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = loginPrefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_EVENT_CALENDAR", params);
    }
}
