/*
 * Shows a student's lunch entries one month at a time, with a toolbar search over them. When the
 * activity is created it reads the stored ids, binds the views and, if a network is available,
 * fetches the academic months into a spinner whose selections go to MonthYearSelectListener.
 * Entries for a month come from the local DatabaseHelper cache through loadCachedLunches, which
 * falls back to LunchDetailsTask when no rows are cached; that task replaces the cached rows for
 * the month with the server's. The static lists are shared state: allLunchItems holds the month's
 * full list and lunchItems what the list view shows, which search narrows.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import app.adapter.DiaryAdapter;
import app.database.DatabaseHelper;
import app.model.AcademicMonth;
import app.model.MessageModel;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LunchMenuFragment extends Fragment implements
        SearchView.OnQueryTextListener {

    /**
     * Rows the list view shows. It is static, so it outlives this fragment instance. After a cache
     * load, an empty search or a server load it is the same object as allLunchItems, so sorting or
     * clearing one affects the other.
     */
    public static ArrayList<MessageModel> lunchItems = new ArrayList<>();

    /**
     * Full list for the selected month that search filters from; the search code only reads it and
     * never assigns a filtered list to it.
     */
    public static ArrayList<MessageModel> allLunchItems = new ArrayList<>();
    /**
     * Refilled on each months response; it is cleared first, so a second load does not add
     * duplicate entries.
     */
    public static ArrayList<AcademicMonth> monthEntries = new ArrayList<>();




    public LoadingDialog loadingDialog;
    public String currentYearText;

    /**
     * Spinner labels in "MonthName Year" form. Like monthEntries it is cleared before each load,
     * so repeated loads do not repeat labels.
     */
    public ArrayList<String> monthLabels = new ArrayList<>();

    public Spinner monthSpinner;
    public int selectedDay;

    public ListView listView;
    public TextView emptyMessageView;

    public DiaryAdapter lunchAdapter;

    public Context context;
    public Activity activity;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Typeface typeface;
    /**
     * Created in onActivityCreated and closed after each cache read in loadCachedLunches.
     */
    public DatabaseHelper dbHelper = null;

    public ConnectivityManager connectivityManager;
    public String userId;
    public String academicYearId;
    public String organizationId;
    public String branchId = "";
    public String enrollmentId;
    public String monthNumberText;
    /**
     * One-based month number, parsed from the "MM" format in initViews, where a two-digit "07"
     * becomes 7; it is sent to the server and used as a cache key.
     */
    public int selectedMonth;
    public String monthName;
    public int selectedYear;

    public int currentYear;
    /**
     * Zero-based, as Calendar.MONTH returns it, unlike selectedMonth: July is 6 here and 7 there.
     */
    public int currentMonthIndex;
    public String monthYearLabel;
    public String selectedMonthLabel = "";

    public String dayAndMonthText;
    public int dayOfMonth;

    public SearchView searchView;
    /**
     * Time part of each server row's CreatedDate, refilled on every server load that returns rows.
     */
    public ArrayList<String> createdTimes = new ArrayList<>();
    /**
     * Set to true when a cache read finds no rows and the server load is started instead.
     */
    public boolean noDataLoaded = false;
    public boolean retryPending = false;
    /**
     * Starts at 1 and becomes 2 once loadCachedLunches finds cached rows.
     */
    public int stage = 1;

    public Calendar calendar = Calendar.getInstance();

    public String createdDate;
    public String createdTime;
    public ArrayList<String> extraLabels = new ArrayList<>();


    /**
     * Setup order matters: initViews must bind listView and emptyMessageView before
     * fetchAcademicMonths touches them. dbHelper is created after the months task is started, but
     * that task's onPostExecute runs on the main thread only after this method returns, so work it
     * triggers finds dbHelper set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int currentApiVersion = Build.VERSION.SDK_INT;
        setHasOptionsMenu(true);

        activity = getActivity();
        context = activity.getApplicationContext();

        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        prefs = context.getSharedPreferences("", 0);
        prefsEditor = prefs.edit();
        // Each getString falls back to the field's current value: null for these ids and the
        // initializer for branchId. A missing id later fails Integer.parseInt inside a task's
        // doInBackground, leaving its response null.
        userId = prefs.getString("UseridKey", userId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

        initViews();

        fetchAcademicMonths();

        dbHelper = new DatabaseHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        {
            // No menu is inflated here, so action_search must already be in the menu passed in.
            MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
            mSearchMenuItem.setVisible(true);

            searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);

            // White text, hint and cursor on the toolbar search field
            EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
            searchPlate.setTextColor(UiUtils.getColorCompat(context, R.color.white));
            searchPlate.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
            UiUtils.setCursorDrawable(searchPlate, getResources().getColor(R.color.white));

            // Registers this fragment so each keystroke goes to onQueryTextChange.
            searchView.setOnQueryTextListener(LunchMenuFragment.this);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lunchmenu, container, false);
    }

    @Override
    public boolean onQueryTextChange(String text) {
        if (text.length() > 0) {


            // Keeps rows whose category, message or created date contains the query, ignoring
            // case, so a query "rice" matches a message "Veg Rice". The result is a new list, so
            // allLunchItems is untouched.
            ArrayList<MessageModel> filteredList = new ArrayList<MessageModel>();

            for (int i = 0; i < allLunchItems.size(); i++) {

                MessageModel mm = allLunchItems.get(i);

                final String text2 = mm.getCategory();
                String text3 = mm.getMessage();
                String text4 = mm.getCreatedDate();

                if (text2.toLowerCase().contains(text.toLowerCase()) || text3.toLowerCase().contains(text.toString().toLowerCase()) || text4.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(mm);
                }
            }
            lunchItems = filteredList;

        } else {
            // An empty query restores the full list object itself, not a copy.
            lunchItems = allLunchItems;


        }
        showLunchList();
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public final void showLunchList() {
        if (lunchItems.size() > 0) {

            // Sorting happens in place, so when lunchItems is allLunchItems the full list is
            // reordered too.
            Collections.sort(lunchItems, new DateComparator(this));

            listView.setVisibility(View.VISIBLE);
            emptyMessageView.setVisibility(View.GONE);

            // A new adapter is built on each call so it holds the current lunchItems object.
            lunchAdapter = new DiaryAdapter(context, lunchItems);

            lunchAdapter.notifyDataSetChanged();
            listView.setAdapter(lunchAdapter);

        } else {
            listView.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
        }

    }

    public final void loadCachedLunches() {
        try {
            // Cached rows are keyed by user, enrollment, month and year; month and year are passed
            // as strings, so selectedMonth 7 is looked up as "7".
            Cursor cr = dbHelper.getLunchDetails(userId, enrollmentId, String.valueOf(selectedMonth), String.valueOf(selectedYear));

            if (cr.getCount() != 0) {
                lunchItems = null;
                lunchItems = new ArrayList<MessageModel>();

                if (cr.moveToFirst()) {
                    do {
                        MessageModel ja = new MessageModel();

                        // Columns are read by position: 0 record number, 1 category, 2 message, 3
                        // created date, 4 month, 5 day. Any change to the column order of
                        // getLunchDetails must be mirrored here.
                        ja.setRecordNo(cr.getString(0));
                        ja.setCategory(cr.getString(1));
                        ja.setMessage(cr.getString(2));
                        ja.setCreatedDate(cr.getString(3));
                        ja.setMonth(cr.getString(4));
                        ja.setDay(cr.getString(5));

                        lunchItems.add(ja);

                    } while (cr.moveToNext());
                    emptyMessageView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

            } else {
                emptyMessageView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            }
            // Cursor and helper are closed before the list is built, so nothing below reads the
            // database.
            cr.close();
            dbHelper.close();

            int len = lunchItems.size();
            if (lunchItems.size() > 0)
            {
                // Found rows become the full list as well, then are sorted with
                // DateStringComparator and shown directly rather than through showLunchList.
                stage = 2;
                allLunchItems = lunchItems;
                Collections.sort(lunchItems, new DateStringComparator(this));
                lunchAdapter = new DiaryAdapter(context, lunchItems);
                listView.setAdapter(lunchAdapter);
            }
            else
            {
                // Nothing cached for this month, fetch from the server
                noDataLoaded = true;
                loadLunchDetails();
            }

        } catch (Exception ex) {
            // Any failure, including a null dbHelper, leaves the empty message showing and does
            // not try the server.
            ex.printStackTrace();
            emptyMessageView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already runs on every text change.
        return false;

    }


    public final void fetchAcademicMonths() {
        emptyMessageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        // No active network, or one that is unavailable or not connected, shows a toast and makes
        // no request.
        if (connectivityManager.getActiveNetworkInfo() == null
                || (!connectivityManager.getActiveNetworkInfo().isAvailable())
                || (!connectivityManager.getActiveNetworkInfo().isConnected())) {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new AcademicMonthsTask().execute();
        }
    }

    public final void loadLunchDetails() {
        emptyMessageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() == null
                || (!connectivityManager.getActiveNetworkInfo().isAvailable())
                || (!connectivityManager.getActiveNetworkInfo().isConnected())) {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            // A new task is created each time, since an AsyncTask instance can be executed only
            // once.
            new LunchDetailsTask().execute();
        }

    }

    public final void initViews() {
        // getView() returns the layout here because onActivityCreated runs after onCreateView has
        // returned it.
        listView = (ListView) getView().findViewById(R.id.listview_lunch);

        loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);

        emptyMessageView = (TextView) getView().findViewById(R.id.alert_message_text);
        emptyMessageView.setText("No Data Available");

        emptyMessageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        emptyMessageView.setTypeface(typeface);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.US);
        // Locale.US gives English month names such as "July", which the months task compares with
        // the server's MonthName values, ignoring case.
        monthName = monthFormat.format(calendar.getTime());

        SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM", Locale.US);
        monthNumberText = monthNumberFormat.format(calendar.getTime());
        selectedMonth = Integer.parseInt(monthNumberText);

        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonthIndex = cal.get(Calendar.MONTH);


        currentYearText = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Calendar newDate = Calendar.getInstance();
        newDate.get(Calendar.DAY_OF_MONTH);
        String[] brewArray = getResources().getStringArray(R.array.brew_array);
        ArrayList<String> listArray = new ArrayList<String>();
        for (int i = 0; i < brewArray.length; i++) {
            listArray.add(brewArray[i]);
            if (!brewArray[i].equalsIgnoreCase(monthName)) {

            } else
                break;
        }

        monthSpinner = (Spinner) getView().findViewById(R.id.static_spinner);
        // Month choices from the spinner go to MonthYearSelectListener, which is given this
        // fragment.
        monthSpinner.setOnItemSelectedListener(new MonthYearSelectListener(this));


    }

    @Override
    public void onPause() {
        // Dismissing here keeps the loading dialog from staying attached while the screen leaves.
        // It also covers task paths that finish the activity with the dialog still up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }


        super.onPause();
    }

    /**
     * Loads the academic months for the stored year, organization and branch, and fills the
     * spinner with those up to the current month.
     */
    public class AcademicMonthsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            try {
                // Integer.parseInt throws on a missing or non-numeric id; the catch leaves
                // response null, which onPostExecute reports with the network error dialog.
                response = SchoolApi.getAcademicMonths(
                        context,
                        Integer.parseInt(academicYearId),
                        Integer.parseInt(organizationId),
                        Integer.parseInt(branchId)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // The dialog is closed before parsing, so it is gone on every exit path below.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {
                if (response != null) {
                    // The property value is a JSON array in text form; a missing property is
                    // handled like a failed call.
                    if (response.getProperty("get_AcademicMonthsResult") != null) {
                        String resultObj = response.getProperty("get_AcademicMonthsResult").toString();

                        try {
                            JSONArray monthsArray = new JSONArray(resultObj);
                            monthLabels.clear();
                            monthEntries.clear();
                            if (monthsArray.length() > 0) {
                                // List the academic months up to and including the current one
                                for (int i = 0; i < monthsArray.length(); i++) {
                                    JSONObject monthObj = monthsArray.getJSONObject(i);
                                    String monthNameParam = monthObj.getString("MonthName");
                                    String yearParam = monthObj.getString("Year");
                                    int monthNumberParam = monthObj.getInt("Month");

                                    monthYearLabel = monthNameParam + " " + yearParam;
                                    monthLabels.add(monthYearLabel);

                                    final Calendar cal1 = Calendar.getInstance();

                                    AcademicMonth entry = new AcademicMonth();
                                    entry.setMonthName(monthNameParam);
                                    entry.setYear(yearParam);
                                    entry.setMonth(monthNumberParam);

                                    monthEntries.add(entry);


                                    // Stops right after adding the month whose name matches
                                    // monthName, ignoring case, and whose Year text equals the
                                    // current year, so later months are not listed. For server
                                    // months May, June and July of the current year with the
                                    // device in June, the labels are May and June; with no match
                                    // every month is kept.
                                    if (!monthNameParam.equalsIgnoreCase(monthName) || !currentYearText.equalsIgnoreCase(yearParam)) {

                                    } else {
                                        break;
                                    }
                                }

                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.customlayout, monthLabels);
                                monthSpinner.setAdapter(adapter);
                                // The last label, which is the current month when it was found, is
                                // selected by default.
                                monthSpinner.setSelection((monthLabels.size() - 1));
                                selectedMonthLabel = monthLabels.get(monthLabels.size() - 1);
                                Calendar newDate = Calendar.getInstance();
                                dayOfMonth = newDate.get(Calendar.DAY_OF_MONTH);
                                // Joins today's day of month with the label, so day 5 gives "5 "
                                // followed by "MonthName Year".
                                dayAndMonthText = dayOfMonth + " " + selectedMonthLabel;
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            // Malformed JSON, or an entry lacking MonthName, Year or a numeric
                            // Month, closes the whole screen after the toast.
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {

                        AppUtils.showNetworkErrorDialog(activity);

                    }
                } else {

                    AppUtils.showNetworkErrorDialog(activity);

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }


        }

    }

    /**
     * Loads the selected month's lunch entries from the server, rewrites that month's cache rows
     * and shows the result.
     */
    public class LunchDetailsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            emptyMessageView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... params) {

            try {
                // selectedMonth and selectedYear are read when the background work runs, so they
                // must be set before execute is called.
                response = SchoolApi.getStudentLunchDetails(
                        context,
                        Integer.parseInt(branchId),
                        Integer.parseInt(enrollmentId),
                        selectedMonth,
                        selectedYear
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            try {

                if (response != null) {

                    // Both lists are emptied as soon as any response arrives; since they can be
                    // the same object, this also empties the data behind the adapter currently
                    // shown.
                    lunchItems.clear();
                    allLunchItems.clear();
                    if (response.getProperty("GetStudentLunchDetails_AppResult") != null) {
                        String resultObj = response.getProperty("GetStudentLunchDetails_AppResult").toString();

                        try {
                            JSONArray lunchArray = new JSONArray(resultObj);
                            lunchItems = null;
                            lunchItems = new ArrayList<MessageModel>();

                            if (allLunchItems != null)
                            {
                                for (int i = 0; i < allLunchItems.size(); i++) {
                                    MessageModel ja = new MessageModel();

                                    ja.setRecordNo(allLunchItems.get(i).getRecordNo());
                                    ja.setCategory(allLunchItems.get(i).getCategory());
                                    ja.setMessage(allLunchItems.get(i).getMessage());
                                    ja.setCreatedDate(allLunchItems.get(i).getCreatedDate());

                                    lunchItems.add(ja);

                                }

                            }
                            if (lunchArray.length() > 0) {

                                // Replace the cached rows for this month with the fresh ones
                                dbHelper.clearLunchDetails(userId, enrollmentId, String.valueOf(selectedMonth), String.valueOf(selectedYear));
                                // This runs only when the server returned rows, so an empty result
                                // keeps the month's cached rows.
                                createdTimes.clear();
                                for (int i = 0; i < lunchArray.length(); i++) {
                                    JSONObject lunchObj = lunchArray.getJSONObject(i);
                                    String messageParam = lunchObj.getString("Message");
                                    String slno = lunchObj.getString("RNo");
                                    createdDate = lunchObj.getString("CreatedDate");
                                    // The time is everything after the first space; with no space,
                                    // indexOf returns -1 and the whole string is kept.
                                    createdTime = createdDate.substring(createdDate.indexOf(" ") + 1);
                                    createdTimes.add(createdTime);

                                    // Each row is cached under the same user, enrollment, month
                                    // and year keys that loadCachedLunches queries with, so the
                                    // next cache read finds it.
                                    dbHelper.insertLunchDetail(slno, "Staff Dairy", messageParam, createdDate, userId, enrollmentId, String.valueOf(selectedMonth), String.valueOf(selectedYear));

                                    MessageModel mm = new MessageModel();

                                    mm.setRecordNo(slno);
                                    mm.setCategory("Staff Dairy");
                                    mm.setMessage(messageParam);
                                    mm.setCreatedDate(createdDate);
                                    mm.setMonth(String.valueOf(selectedMonth));
                                    // The day comes from selectedDay, not from the row's
                                    // CreatedDate, so every row in one load gets the same day.
                                    mm.setDay(String.valueOf(selectedDay));

                                    lunchItems.add(mm);
                                }

                                if (lunchItems.size() > 0) {

                                    // Server rows become the new full list that search filters
                                    // from.
                                    allLunchItems = lunchItems;

                                }

                            }
                            // Called even when the server returned no rows, so an empty month
                            // shows the empty message.
                            showLunchList();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    }
                } else {
                    AppUtils.showNetworkErrorDialog(activity);
                }
                // Dismissed only after a response is processed. If an exception reaches the catch
                // below, onPause dismisses the dialog as the activity finishes.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }


        }

    }


    @Override
    public void onResume() {
        super.onResume();
        String uName = context.getSharedPreferences("", 0).getString("usernamekey", "");
        Bundle paramss = new Bundle();
        paramss.putString("user_name", uName);
        // Logs a page view with the stored user name each time the fragment resumes, so each
        // return to the screen counts again.
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_LUNCH_MENU", paramss);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The first day of the selected month's day list.
     */
    public String placeholderText;

    /**
     * Static entry point for a server load of the fragment's current month; going through
     * loadLunchDetails keeps the network check.
     */
    public static void triggerLunchDetails(LunchMenuFragment fragment) {
        fragment.loadLunchDetails();
    }

    /**
     * Static entry point that reads the cache first and reaches the server only when no rows are
     * cached.
     */
    public static void triggerCachedLunches(LunchMenuFragment fragment) {
        fragment.loadCachedLunches();
    }
}
