/*
 * Shows a list of events fetched through SchoolApi, with a spinner of event types and a search box
 * that filters the loaded list. On activity creation it reads ids from shared preferences, binds
 * the views, then runs EventTypesTask to fill the spinner, while MonthlyEventsTask loads the
 * events using the static month number and event type id as query parameters. Both tasks check
 * connectivity first, make the SOAP call on a background thread and parse the JSON string held in
 * the SOAP result on the UI thread. Search narrows events from allEvents, and a tap opens a detail
 * screen with that event's fields.
 */
package app.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import app.adapter.EventAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.EventItem;
import app.model.EventType;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.DetailEventActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class EventsFragment extends Fragment
        implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    public Spinner eventTypeSpinner;
    public android.content.Context context;
    public Typeface typeface;
    public Activity activity;
    public EventAdapter adapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * organizationId defaults to "0" when absent and is parsed as an int for the event types
     * request.
     */
    public String organizationId, userId;
    public String enrollmentId;
    public ListView eventListView;
    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;
    /**
     * Static, so it is shared by every instance in the process and kept when the fragment is
     * recreated; MonthlyEventsTask reads it through getMonthNumber.
     */
    public static int monthNumber = 3;
    public TextView emptyMessageView;
    public SearchView searchView;
    /**
     * The list currently shown and indexed by onItemClick; after a search it is a filtered copy,
     * otherwise the very same object as allEvents.
     */
    public ArrayList<EventItem> events = new ArrayList<>();
    /**
     * Full result of the last monthly load, the source that onQueryTextChange filters.
     */
    public ArrayList<EventItem> allEvents = new ArrayList<>();
    /**
     * Held by the spinner's ArrayAdapter, so EventTypesTask clears and refills it in place rather
     * than replacing it.
     */
    public ArrayList<EventType> eventTypes = new ArrayList<>();
    public DatabaseHelper dataHelper = null;
    /**
     * Sent as the eventType extra to the detail screen; starts empty.
     */
    public String selectedEventType = "";
    /**
     * Passed unchanged to the monthly events request; this class never changes it from 0.
     */
    public long sinceTime = 0;
    /**
     * Static filter sent with each monthly events request; like monthNumber it outlives the
     * fragment and is changed through setEventTypeId.
     */
    public static int eventTypeId = -1;

    /**
     * Declaring an options menu makes the host call onCreateOptionsMenu, where the search view is
     * wired.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    /**
     * No menu is inflated here, so the action_search item must already be in the menu the host
     * built; findItem would otherwise return null and the next line would throw. The search text
     * and hint are tinted white and query changes go to onQueryTextChange.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Order matters: the typeface must exist before initViews applies it, and initViews must bind
     * the list and message views before loadEventTypes touches them. getView is usable because
     * onCreateView has already returned the layout.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        context = activity.getApplicationContext();
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        organizationId = preferences.getString("orgnizationIdKey", "0");
        // userId and enrollmentId fall back to their own current values, null on the first call;
        // with no stored enrollment id the parseInt in MonthlyEventsTask throws, response stays
        // null and the network error dialog is shown.
        userId = preferences.getString("UseridKey", userId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        initViews();
        dataHelper = new DatabaseHelper(context);
        loadEventTypes();
    }

    /**
     * Resets the list to visible, then starts EventTypesTask only when an active network is both
     * available and connected; otherwise a toast is shown and nothing loads.
     */
    public final void loadEventTypes() {
        emptyMessageView.setVisibility(View.GONE);
        eventListView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new EventTypesTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same connectivity gate as loadEventTypes, but starts MonthlyEventsTask; other classes reach
     * it through reloadMonthlyEvents.
     */
    public final void loadMonthlyEvents() {
        emptyMessageView.setVisibility(View.GONE);
        eventListView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MonthlyEventsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The request runs in doInBackground and stores its result in response; onPostExecute reads
     * that field on the UI thread, so it is the hand-off between the two phases.
     */
    public class MonthlyEventsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Any failure, including a non-numeric enrollmentId, is only logged, leaving response null
         * so onPostExecute shows the network error dialog.
         */
        @Override public String doInBackground(String... arg0) {
            try {
                // Sends the enrollment id, a fixed 0, sinceTime, and the static month number and
                // event type id as they stand when the task runs.
                response = SchoolApi.getMonthlyEventsList(context, Integer.parseInt(enrollmentId), 0, sinceTime,
                        getMonthNumber(), getEventTypeId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override public void onPostExecute(String result) {
            // Dismissed before any parsing so the dialog closes on every path, including the error
            // dialogs and the activity finish below.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("get_MonthlyEventsListResult") != null) {
                        String responseStr =
                                response.getProperty("get_MonthlyEventsListResult").toString();
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(responseStr);
                            // A fresh list replaces the old one and allEvents points to the same
                            // object, so later searches filter this new result.
                            events = null;
                            events = new ArrayList<EventItem>();
                            allEvents = events;
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject curObj = jsonArray.getJSONObject(i);
                                    // Missing keys become empty strings so one incomplete entry
                                    // does not abort the list; search later calls toLowerCase on
                                    // these values, which an empty string survives.
                                    String className = curObj.has("ClassNames")
                                            ? curObj.getString("ClassNames")
                                            : "";
                                    String eventId = curObj.has("MonthlyEventID")
                                            ? curObj.getString("MonthlyEventID")
                                            : "";
                                    String eventName = curObj.has("EventName")
                                            ? curObj.getString("EventName")
                                            : "";
                                    String createdDate = curObj.has("CreatedDate")
                                            ? curObj.getString("CreatedDate")
                                            : "";
                                    String filePath = "";
                                    if (curObj.has("FilePath")
                                            && curObj.getString("FilePath") != null) {
                                        filePath = curObj.getString("FilePath");
                                    }
                                    EventItem tempEventObj = new EventItem();
                                    tempEventObj.setEventId(eventId);
                                    tempEventObj.setEventName(eventName);
                                    tempEventObj.setClassName(className);
                                    tempEventObj.setCreatedDate(createdDate);
                                    tempEventObj.setFilePath(filePath);
                                    events.add(tempEventObj);
                                }
                                if (events.size() > 0) {
                                    allEvents = events;
                                    // Descending numeric id, so an event with id 12 is listed
                                    // before one with id 9; a new adapter is then bound to the
                                    // sorted list.
                                    Collections.sort(events, new EventIdComparator(this));
                                    adapter = new EventAdapter(context, events);
                                    adapter.notifyDataSetChanged();
                                    eventListView.setAdapter(adapter);
                                    emptyMessageView.setVisibility(View.GONE);
                                    eventListView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyMessageView.setVisibility(View.VISIBLE);
                                    eventListView.setVisibility(View.GONE);
                                }
                            }
                            // Runs for every parse result and covers the empty array the block
                            // above skips: an empty response shows the No Data message and hides
                            // the list.
                            if (events != null && events.size() > 0) {
                                eventListView.setSelection(0);
                                emptyMessageView.setVisibility(View.GONE);
                                eventListView.setVisibility(View.VISIBLE);
                            } else {
                                emptyMessageView.setVisibility(View.VISIBLE);
                                eventListView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        // The SOAP result lacks the expected property, handled the same as a
                        // failed call.
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Fetches the organization's event types and fills the spinner; unlike MonthlyEventsTask it
     * dismisses the loading dialog only after all result handling.
     */
    public class EventTypesTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override public void onPreExecute() {
            loadingDialog.show();
        }

        @Override public String doInBackground(String... arg0) {
            try {
                response =
                        SchoolApi.getEventTypes(context, Integer.parseInt(organizationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override public void onPostExecute(String result) {
            if (response != null) {
                try {
                    if (response.getProperty("get_EventTypesResult") != null) {
                        String responseStr =
                                response.getProperty("get_EventTypesResult").toString();
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(responseStr);
                            eventTypes.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject curObj = jsonArray.getJSONObject(i);
                                EventType eventTypeObj = new EventType();
                                // Unlike the monthly parsing these keys are required: getString
                                // and getInt throw JSONException when one is missing, ending in
                                // the toast and activity finish.
                                eventTypeObj.setEventTypeName(curObj.getString("EventTypeName"));
                                eventTypeObj.setEventTypeId(curObj.getInt("EventTypeID"));
                                eventTypeObj.setIsAcademicRelated(curObj.getInt("IsAcademicRelated"));
                                eventTypes.add(eventTypeObj);
                            }
                            // ArrayAdapter shows each EventType through its toString and keeps a
                            // reference to eventTypes, which is why that list is cleared rather
                            // than replaced.
                            ArrayAdapter<EventType> dataAdapter =
                                    new ArrayAdapter<EventType>(context, R.layout.customlayout,
                                            eventTypes);
                            eventTypeSpinner.setAdapter(dataAdapter);
                            // Selecting the first type hands control to the
                            // SpinnerSelectionListener registered in initViews.
                            eventTypeSpinner.setSelection(0);
                            // With no types the empty message takes the place of the list.
                            if (eventTypes.size() > 0) {
                                emptyMessageView.setVisibility(View.GONE);
                                eventListView.setVisibility(View.VISIBLE);
                            } else {
                                emptyMessageView.setVisibility(View.VISIBLE);
                                eventListView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
            // Closed last here, so the dialog stays up while the spinner is filled or an error
            // dialog is raised.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Needs getView, so it may only run after onCreateView; the empty message starts hidden, and
     * the row click and spinner selection listeners are attached here.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        eventTypeSpinner = (Spinner) getView().findViewById(R.id.spn_event_types);
        eventListView = (ListView) getView().findViewById(R.id.listview_newsletter);
        eventListView.setOnItemClickListener(this);
        emptyMessageView = (TextView) getView().findViewById(R.id.alert_message_text);
        emptyMessageView.setText("No Data Available");
        emptyMessageView.setVisibility(View.GONE);
        eventListView.setVisibility(View.VISIBLE);
        emptyMessageView.setTypeface(typeface);
        eventTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }

    /**
     * Sorts events in place with ReverseIdComparator before rebinding; when no search is active
     * events is the same object as allEvents, so that list is reordered too. With no events the
     * list is hidden but the empty message keeps its current visibility.
     */
    public final void showEvents() {
        if (events.size() > 0) {
            Collections.sort(events, new ReverseIdComparator(this));
            eventListView.setVisibility(View.VISIBLE);
            adapter = new EventAdapter(context, events);
            adapter.notifyDataSetChanged();
            eventListView.setAdapter(adapter);
        } else {
            eventListView.setVisibility(View.GONE);
        }
    }

    /**
     * arg2 is the tapped row position, which indexes events because the current adapter was built
     * from that same list. The event's fields, plus selectedEventType, go to DetailEventActivity
     * as string extras.
     */
    @Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        EventItem currentEvent = events.get(arg2);
        String eventId = currentEvent.getEventId();
        String eventName = currentEvent.getEventName();
        String className = currentEvent.getClassName();
        String createdDate = currentEvent.getCreatedDate();
        String attachmentPdfFilepath = currentEvent.getFilePath();
        Intent detailIntent = new Intent(activity, DetailEventActivity.class);
        detailIntent.putExtra("id", eventId);
        detailIntent.putExtra("className", className);
        detailIntent.putExtra("eventName", eventName);
        detailIntent.putExtra("eventType", selectedEventType);
        detailIntent.putExtra("createdDate", createdDate);
        detailIntent.putExtra("filepath", attachmentPdfFilepath);
        startActivity(detailIntent);
    }

    /**
     * Keeps each event whose name, class names or created date contains the text, ignoring case;
     * typing sport keeps an event named Annual Sports Day. Empty text restores the full list.
     * events is replaced, never changed, so allEvents stays complete, and showEvents rebinds the
     * result. Returning false leaves the SearchView its default handling.
     */
    @Override public boolean onQueryTextChange(String searchText) {
        if (searchText.length() > 0) {
            ArrayList<EventItem> tempEventlist = new ArrayList<EventItem>();
            for (int i = 0; i < allEvents.size(); i++) {
                EventItem lunchObj = allEvents.get(i);
                String eventName = lunchObj.getEventName();
                String className = lunchObj.getClassName();
                String createdDate = lunchObj.getCreatedDate();
                if (eventName.toLowerCase().contains(searchText.toLowerCase())
                        || className.toLowerCase()
                        .contains(searchText.toString().toLowerCase())
                        || createdDate.toLowerCase().contains(searchText.toLowerCase())) {
                    tempEventlist.add(lunchObj);
                }
            }
            events = tempEventlist;
        } else {
            events = allEvents;
        }
        showEvents();
        return false;
    }

    /**
     * Results already follow each keystroke, so submit adds nothing; false lets the SearchView
     * handle the submit itself.
     */
    @Override public boolean onQueryTextSubmit(String arg0) {
        return false;
    }

    /**
     * Logs a PAGE_EVENTS analytics event carrying the stored user name, or an empty one when none
     * is saved; context is set in onActivityCreated, which runs before onResume.
     */
    @Override public void onResume() {
        super.onResume();
        SharedPreferences sharedPref =
                context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sharedPref.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_EVENTS", bundle);
    }

    @Override public void onStart() {
        super.onStart();
    }

    /**
     * Static accessors like this one let other classes read and replace the given fragment's
     * state.
     */
    public static ArrayList<EventType> getEventTypes(EventsFragment eventsFragment) {
        return eventsFragment.eventTypes;
    }

    public static ListView getEventList(EventsFragment eventsFragment) {
        return eventsFragment.eventListView;
    }

    public static int getMonthNumber() {
        return monthNumber;
    }

    /**
     * Changes the month used by the next MonthlyEventsTask for every instance and returns the
     * value stored.
     */
    public static int setMonthNumber(int monthNumber) {
        EventsFragment.monthNumber = monthNumber;
        return monthNumber;
    }

    public static ArrayList<EventItem> getEvents(EventsFragment eventsFragment) {
        return eventsFragment.events;
    }

    /**
     * Replacing events alone changes what onItemClick indexes, but the list shows the old data
     * until an adapter is built from the new one.
     */
    public static ArrayList<EventItem> setEvents(
            EventsFragment eventsFragment, ArrayList<EventItem> events) {
        eventsFragment.events = events;
        return events;
    }

    /**
     * Sets the source list that searches filter and that empty search text restores.
     */
    public static ArrayList<EventItem> setAllEvents(
            EventsFragment eventsFragment, ArrayList<EventItem> events) {
        eventsFragment.allEvents = events;
        return events;
    }

    public static LoadingDialog getLoadingDialog(EventsFragment eventsFragment) {
        return eventsFragment.loadingDialog;
    }

    /**
     * Goes through loadMonthlyEvents, so the connectivity check and loading dialog still apply.
     */
    public static void reloadMonthlyEvents(EventsFragment eventsFragment) {
        eventsFragment.loadMonthlyEvents();
    }

    public static int getEventTypeId() {
        return eventTypeId;
    }

    /**
     * Changes the event type filter for the next monthly request in every instance and returns the
     * value stored.
     */
    public static int setEventTypeId(int eventTypeId) {
        EventsFragment.eventTypeId = eventTypeId;
        return eventTypeId;
    }
}
