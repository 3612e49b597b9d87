/*
 * Shows a student's class diary for one selected day, loading academic years and diary entries
 * from a SOAP service whose results carry JSON text. Once the view exists, onActivityCreated reads
 * stored ids and calls initViews, which wires the widgets and starts AcademicYearFetchTask. The
 * year spinner and the date controls lead to updateDateHeaders, which redraws the three date
 * labels and starts DiaryFetchTask for that day. Results fill allDiaries, the search box filters
 * them into displayedDiaries, and refreshDiaryList rebuilds the list from that. Lifecycle
 * callbacks halt any media players attached to the shown entries.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClassDiaryAdapter;
import app.listeners.SchoolApi;
import app.model.LookupItem2;
import app.model.StaffDiary;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PathSplitter;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, search-text and date-picked listener: the date inputs all end in
 * updateDateHeaders, and search text ends in refreshDiaryList.
 */
public class ClassDiaryFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener, DatePickerDialog.OnDateSetListener {

    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Only stored and returned through its accessors; nothing else in this class reads it.
     */
    public int selectedIndex;
    /**
     * The list the adapter shows: either a copy of the full day's list or a new filtered list. The
     * media-halting methods walk only this list.
     */
    public ArrayList<StaffDiary> displayedDiaries = new ArrayList<>();
    /**
     * Every entry for the loaded day, untouched by search; the filter always reads from here.
     */
    public ArrayList<StaffDiary> allDiaries = new ArrayList<>();
    public TextView noDataView;
    public TextView prevDateView, currentDateView, currentDayView, nextDateView;
    public ImageView leftArrow, rightArrow, calendarIcon;
    public ConnectivityManager connectivityManager;
    public String userId, studentEnrollmentId, organizationId;
    public Spinner yearSpinner;
    /**
     * Starts as the stored year id and is sent with each diary request; setSelectedItemId replaces
     * it when another year is chosen.
     */
    public int academicYearId = 0;
    public LoadingDialog loadingDialog;
    public Context appContext;
    public Activity hostActivity;
    public Typeface typeface;
    public String branchId = "";
    /**
     * The selected day, shared by the arrows, the picker, the header labels and the request date;
     * it starts at the current moment.
     */
    public Calendar calendar = Calendar.getInstance();
    public List<LookupItem2> academicYears = new ArrayList<LookupItem2>();
    public DatePickerDialog datePickerDialog;


    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public ClassDiaryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classdairy, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for onCreateOptionsMenu calls so the search item can be shown and hooked up.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // No menu is inflated here, so the menu built by the host must already hold action_search;
        // this only makes the item visible and restyles its SearchView.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        // Colors the text, hint and cursor of the SearchView's inner edit field white, reading
        // appContext, which onActivityCreated sets.
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        searchPlate.setHintTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        UiUtils.setCursorDrawable(searchPlate, getResources().getColor(R.color.white));
        // Every keystroke then goes to onQueryTextChange.
        searchView.setOnQueryTextListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity and application context are cached because the tasks, dialogs and helpers
        // below use them from here on.
        hostActivity = getActivity();
        appContext = hostActivity.getApplicationContext();
        typeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Regular.ttf");

        SharedPreferences prefs = appContext.getSharedPreferences(
                "", 0);
        userId = prefs.getString("UseridKey", userId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        // The year id is stored as text with "0" as the default, so a non-numeric stored value
        // makes parseInt throw here.
        academicYearId = Integer.parseInt(prefs.getString("AcademicyearIdKey", "0"));
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        // Relies on getView(), which is non-null at this point because onCreateView has returned.
        initViews();
    }


    /**
     * Binds views and listeners and creates the loading dialog before starting the year fetch
     * last, so the dialog and spinner exist before the task's callbacks use them.
     */
    public final void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.listview_dairy);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(appContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        noDataView = (TextView) getView().findViewById(R.id.txv_no_data);
        noDataView.setTypeface(typeface);
        noDataView.setText("No Diary Data");
        prevDateView = (TextView) getView().findViewById(R.id.txv_prev_date);
        currentDateView = (TextView) getView().findViewById(R.id.txv_current_date);
        currentDayView = (TextView) getView().findViewById(R.id.txv_current_day);
        nextDateView = (TextView) getView().findViewById(R.id.txv_next_date);
        leftArrow = (ImageView) getView().findViewById(R.id.img_left_arrow);
        rightArrow = (ImageView) getView().findViewById(R.id.img_right_arrow);
        calendarIcon = (ImageView) getView().findViewById(R.id.calender_iv);

        prevDateView.setTypeface(typeface);
        currentDateView.setTypeface(typeface);
        currentDayView.setTypeface(typeface);
        nextDateView.setTypeface(typeface);

        prevDateView.setOnClickListener(this);
        nextDateView.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        loadingDialog = new LoadingDialog(hostActivity, R.drawable.spinner_loading_imag);

        // The list is shown first; refreshDiaryList swaps it for the no-data text once a load
        // comes back empty.
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setOnScrollListener(new ScrollRefreshListener(this));

        // The calendar icon has its own listener, so onClick only has to handle the arrows and the
        // side dates.
        calendarIcon.setOnClickListener(new EditClickListener(this));

        yearSpinner = (Spinner) getView().findViewById(R.id.spn_academic_years);
        // Spinner selections go to a separate listener, which can reach this fragment through the
        // static helpers near the end of the class.
        yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this));

        fetchAcademicYears();
    }

    /**
     * Builds a new adapter over displayedDiaries on each call instead of updating an existing one,
     * then toggles visibility: one or more entries shows the list, zero shows the no-data text.
     */
    public final void refreshDiaryList() {
        ClassDiaryAdapter adapter = new ClassDiaryAdapter(appContext, hostActivity, displayedDiaries);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (displayedDiaries.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initViews reach here. Each click moves the shared
        // calendar by one day, and Calendar.add rolls across month and year ends, so stepping back
        // from the 1st gives the last day of the previous month.
        if (v == leftArrow || v == prevDateView) {
            calendar.add(Calendar.DATE, -1);
        } else if (v == rightArrow || v == nextDateView) {
            calendar.add(Calendar.DATE, 1);
        }
        // Redraws the headers, which also reloads diaries for the new day.
        updateDateHeaders();
    }

    @Override
    public void onPause() {
        // Dismisses a still-showing loading dialog so it is not left over the paused screen.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        super.onPause();
    }

    /**
     * Starts the year task only when an active network exists, is available and is connected;
     * otherwise a toast appears and no years are loaded.
     */
    public final void fetchAcademicYears() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new AcademicYearFetchTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an ordinal day label by first formatting the bare day number and choosing the suffix
     * from its ending. So 1, 21 and 31 get st, 2 and 22 get nd, and 3 and 23 get rd, while 11, 12
     * and 13 fail the second test and get th; for example, the 12th formats as 12th followed by
     * the short month and the year.
     */
    public final String formatDate(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.US);
        String day = dateFormat.format(calendar.getTime());

        if ((day.endsWith("1")) && (!day.endsWith("11")))
            dateFormat = new SimpleDateFormat("d'st' MMM, yyyy", Locale.US);
        else if ((day.endsWith("2")) && (!day.endsWith("12")))
            dateFormat = new SimpleDateFormat("d'nd' MMM, yyyy", Locale.US);
        else if ((day.endsWith("3")) && (!day.endsWith("13")))
            dateFormat = new SimpleDateFormat("d'rd' MMM, yyyy", Locale.US);
        else
            dateFormat = new SimpleDateFormat("d'th' MMM, yyyy", Locale.US);

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Formats from copies of the shared calendar, so the previous and next labels never move the
     * selected day; the full weekday name labels the middle date.
     */
    public final void updateDateHeaders() {
        SimpleDateFormat formatterDayFull = new SimpleDateFormat("EEEE", Locale.US);
        String currentDate = formatterDayFull.format(calendar.getTime());
        currentDateView.setText(formatDate(calendar));
        currentDayView.setText(currentDate);

        Calendar prevCal = Calendar.getInstance();
        prevCal.setTimeInMillis(calendar.getTimeInMillis());
        Calendar nextCal = Calendar.getInstance();
        nextCal.setTimeInMillis(calendar.getTimeInMillis());

        prevCal.add(Calendar.DATE, -1);
        nextCal.add(Calendar.DATE, 1);
        prevDateView.setText(formatDate(prevCal));
        nextDateView.setText(formatDate(nextCal));
        // The request date is month/day/year with two-digit month and day, so the 5th of March
        // becomes 03/05/ followed by the year. Every header refresh therefore also starts a diary
        // fetch.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String selectedDate = formatter.format(calendar.getTime());
        fetchDiaries(selectedDate);
    }


    // Async Task for fetching the student's academic years from server
    public class AcademicYearFetchTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read in onPostExecute; it stays null when the call
         * throws.
         */
        public SoapObject response;

        @Override
        public String doInBackground(String... params) {
            try {
                // studentEnrollmentId is parsed here, so a null or non-numeric stored id throws
                // NumberFormatException. That is caught and leaves response null, which
                // onPostExecute treats as a network error.
                response = SchoolApi.getStudentAcademicYears(appContext,
                        Integer.parseInt(studentEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public void onPostExecute(String json) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                // There are three failure outcomes. A null response shows the network error
                // dialog, a response without the result property shows a toast, and a result that
                // fails to parse shows a toast and finishes the host activity.
                if (response != null) {
                    try {
                        if (response.getProperty("Get_Student_AcademicYearsResult") != null) {
                            String jsonString = response.getProperty("Get_Student_AcademicYearsResult")
                                    .toString();
                            JSONArray responseValues = new JSONArray(jsonString);
                            // Cleared before refilling so a repeat fetch does not duplicate years.
                            academicYears.clear();
                            // With an empty array nothing more happens: the list stays empty and
                            // the spinner keeps whatever adapter it had.
                            if (responseValues.length() > 0) {
                                for (int i = 0; i < responseValues.length(); i++) {
                                    JSONObject obj = responseValues.getJSONObject(i);
                                    LookupItem2 lookupItem2 = new LookupItem2();
                                    // Each missing key falls back to an empty string or 0 instead
                                    // of throwing.
                                    String yearName = obj.has("AcademicYearName") ? obj.getString("AcademicYearName") : "";
                                    int yearId = obj.has("AcademicYearID") ? obj.getInt("AcademicYearID") : 0;
                                    int classId = obj.has("ClassID") ? obj.getInt("ClassID") : 0;
                                    String className = obj.has("ClassName") ? obj.getString("ClassName") : "";
                                    String section = obj.has("Section") ? obj.getString("Section") : "";

                                    lookupItem2.setClassName(className);
                                    lookupItem2.setSection(section);
                                    lookupItem2.setAcademicYearName(yearName);
                                    lookupItem2.setAcademicYearId(yearId);
                                    lookupItem2.setClassId(classId);

                                    academicYears.add(lookupItem2);
                                }
                                // ArrayAdapter draws each spinner row from the item's toString.
                                ArrayAdapter<LookupItem2> teacherArrayAdapter = new ArrayAdapter<LookupItem2>(appContext, R.layout.custom_textview, academicYears);
                                yearSpinner.setAdapter(teacherArrayAdapter);
                                if (academicYears.size() > 0) {
                                    // Preselects the year whose id matches the stored
                                    // academicYearId, or the first year when none matches.
                                    yearSpinner.setSelection(findYearIndex(academicYears));
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong, Try again",
                                Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                } else {
                    AppUtils.showNetworkErrorDialog(hostActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts playback for the shown entries when the fragment leaves the screen.
        stopAllPlayers();
    }

    /**
     * Returns the position of the first year whose id equals academicYearId, or 0 when none does.
     * For example, with ids 3, 5 and 7, a stored id of 5 gives 1 and an id of 9 gives 0.
     */
    public final int findYearIndex(List<LookupItem2> years) {
        int index = 0;
        for (int i = 0; i < years.size(); i++) {
            if (academicYearId == years.get(i).getAcademicYearId()) {
                return i;
            }
        }
        return index;

    }

    /**
     * Opens the picker on the selected day. setMaxDate with the current time keeps future days
     * from being chosen, and the picked day arrives in onDateSet.
     */
    public final void showDatePicker() {
        datePickerDialog = DatePickerDialog.newInstance(ClassDiaryFragment.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor(ContextCompat.getColor(appContext, R.color.ColorPrimary));
        datePickerDialog.show(hostActivity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Returning false leaves submit handling to the SearchView; filtering already happens as the
     * text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text keeps each diary whose subject, class work, homework, project work or
        // assignment contains it, ignoring case; typing MATH keeps an entry with the subject
        // Mathematics. The result is a new list, so allDiaries stays whole.
        if (newText.length() > 0) {
            ArrayList<StaffDiary> diaries = new ArrayList<>();
            for (int i = 0; i < allDiaries.size(); i++) {
                StaffDiary diary = allDiaries.get(i);
                String subjectName = diary.getSubjectName();
                String classWork = diary.getClassWork();
                String homeWork = diary.getHomeWork();
                String projectWork = diary.getProjectWork();
                String assignement = diary.getAssignment();
                if (subjectName.toLowerCase().contains(newText.toLowerCase()) ||
                        classWork.toLowerCase().contains(newText.toLowerCase()) ||
                        homeWork.toLowerCase().contains(newText.toLowerCase()) ||
                        projectWork.toLowerCase().contains(newText.toLowerCase())
                        || assignement.toLowerCase().contains(newText.toLowerCase())) {
                    diaries.add(diary);
                }
            }
            displayedDiaries = diaries;
        } else {
            // a copy, so that reloading the shown list does not also change the full list
            displayedDiaries = new ArrayList<>(allDiaries);
        }
        // Both branches rebuild the adapter from the new displayedDiaries.
        refreshDiaryList();
        return false;
    }

    /**
     * For every media entry of every shown diary that has a player, sets playWhenReady to false,
     * brings back the preview and play button, and hides the player layout. The internal, external
     * and other media lists get the same treatment, and diaries hidden by the search are not
     * visited.
     */
    public final void stopAllPlayers() {
        if (displayedDiaries != null && displayedDiaries.size() > 0) {
            for (StaffDiary diary : displayedDiaries) {
                ArrayList<FilePathModelClass> internalMedia = diary.getInternalMedia();
                ArrayList<FilePathModelClass> externalMedia = diary.getExternalMedia();
                ArrayList<FilePathModelClass> otherMedia = diary.getOtherMedia();
                if (internalMedia != null && internalMedia.size() > 0) {
                    for (FilePathModelClass filePath : internalMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().setPlayWhenReady(false);
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }

                if (externalMedia != null && externalMedia.size() > 0) {
                    for (FilePathModelClass filePath : externalMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().setPlayWhenReady(false);
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }

                if (otherMedia != null && otherMedia.size() > 0) {
                    for (FilePathModelClass filePath : otherMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().setPlayWhenReady(false);
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the same lists as stopAllPlayers but calls stop() on each player instead of clearing
     * playWhenReady; onDestroy uses this one.
     */
    public final void pauseAllPlayers() {
        if (displayedDiaries != null && displayedDiaries.size() > 0) {
            for (StaffDiary diary : displayedDiaries) {
                ArrayList<FilePathModelClass> internalMedia = diary.getInternalMedia();
                ArrayList<FilePathModelClass> externalMedia = diary.getExternalMedia();
                ArrayList<FilePathModelClass> otherMedia = diary.getOtherMedia();
                if (internalMedia != null && internalMedia.size() > 0) {
                    for (FilePathModelClass filePath : internalMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().stop();
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }

                if (externalMedia != null && externalMedia.size() > 0) {
                    for (FilePathModelClass filePath : externalMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().stop();
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }

                if (otherMedia != null && otherMedia.size() > 0) {
                    for (FilePathModelClass filePath : otherMedia) {
                        if (filePath.getPlayerView() != null && filePath.getPlayerView().getPlayer() != null) {
                            filePath.getPlayerView().getPlayer().stop();
                            filePath.getPreviewView().setVisibility(View.VISIBLE);
                            filePath.getPlayButton().setVisibility(View.VISIBLE);
                            filePath.getPlayerLayout().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        pauseAllPlayers();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAllPlayers();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear uses the same zero-based month as the Calendar.MONTH value the picker was
        // opened with, so it is set directly; the time of day is kept.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        // Redraws the headers and fetches the picked day.
        updateDateHeaders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-view analytics event with the stored user name each time the fragment
        // resumes, so each return to it counts again.
        SharedPreferences prefs = appContext.getSharedPreferences(
                "", 0);
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);
        mFirebaseAnalytics.logEvent("PAGE_CLASS_DIARY", params);
    }

    /**
     * Loads the diary entries of one day for the stored user and current academic year. The day
     * arrives as the MM/dd/yyyy string from updateDateHeaders, and each entry becomes a StaffDiary
     * with its attachments sorted into six lists.
     */
    public class DiaryFetchTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public String date;

        public DiaryFetchTask(String date) {
            this.date = date;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // userId is parsed here, so a null or non-numeric id throws. That is caught and
                // leaves response null, which leads to the error dialog.
                response = SchoolApi.getStudentDairy(appContext, Integer.parseInt(userId), academicYearId, date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // Relies on loadingDialog having been created in initViews.
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(String json) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    // Both lists are emptied before parsing, so the previous day's entries
                    // disappear even if parsing then fails.
                    displayedDiaries.clear();
                    allDiaries.clear();
                    if (response.getProperty("Get_StudentDairyResult") != null) {

                        String jsonString = response.getProperty("Get_StudentDairyResult").toString();
                        JSONArray responseValues = new JSONArray(jsonString);
                        for (int i = 0; i < responseValues.length(); i++) {
                            JSONObject obj = responseValues.getJSONObject(i);
                            StaffDiary staffDiary = new StaffDiary();
                            // These fields are read with getInt and getString, which throw when a
                            // key is absent. That falls to the outer catch, which shows a toast
                            // and finishes the host activity.
                            staffDiary.setStaffDiaryId(obj.getInt("StaffDairyID"));
                            staffDiary.setCreatedDate(obj.getString("CreatedDate").trim());
                            staffDiary.setDiaryDate(obj.getString("date1").trim());
                            staffDiary.setClassWork(obj.getString("ClassWork").trim());
                            staffDiary.setHomeWork(obj.getString("HomeWork").trim());
                            staffDiary.setAssignment(obj.getString("Assignment").trim());
                            staffDiary.setProjectWork(obj.getString("ProjectWork").trim());
                            staffDiary.setSubjectName(obj.getString("SubjectName").trim());
                            staffDiary.setTitle(obj.getString("Title").trim());
                            staffDiary.setDescription(obj.getString("Description").trim());
                            staffDiary.setFileStatus(obj.getInt("FileStatus"));
                            staffDiary.setSubjectId(obj.getInt("SubjectID"));

                            ArrayList<FilePathModelClass> internalFiles = new ArrayList<>();
                            ArrayList<FilePathModelClass> internalMedia = new ArrayList<>();
                            ArrayList<FilePathModelClass> externalFiles = new ArrayList<>();
                            ArrayList<FilePathModelClass> externalMedia = new ArrayList<>();
                            ArrayList<FilePathModelClass> otherFiles = new ArrayList<>();
                            ArrayList<FilePathModelClass> otherMedia = new ArrayList<>();

                            // Attachments arrive as a JSON array in text form; an empty value or
                            // the literal text null means the entry has none.
                            String dairyFiles = obj.getString("dairyfiles");
                            if (dairyFiles != null && dairyFiles.length() > 0 && !dairyFiles.equalsIgnoreCase("null")) {
                                JSONArray fileArray = new JSONArray(dairyFiles);
                                for (int j = 0; j < fileArray.length(); j++) {
                                    JSONObject fileObject = fileArray.getJSONObject(j);
                                    String filePath = fileObject.getString("FilePath");
                                    String fileName = "";
                                    if (fileObject.has("FileName"))
                                        fileName = fileObject.getString("FileName");
                                    // Normalizes the path: backslashes become slashes, spaces
                                    // become %20, and the file name is whatever follows the last
                                    // slash. For example, Uploads\Class 5\note a.pdf becomes
                                    // Uploads/Class%205/note%20a.pdf, with the name note%20a.pdf.
                                    filePath = filePath.replace("\\", "/");
                                    String spaceRemovedFilePath = filePath.replace(" ", "%20");
                                    String file = spaceRemovedFilePath.substring(spaceRemovedFilePath.lastIndexOf("/") + 1);
                                    // AttachmentType picks the group: 1 goes to the internal
                                    // lists, 2 to the external ones, and any other value,
                                    // including the 0 used when the key is missing, to the other
                                    // lists.
                                    int fromType = 0;
                                    if (fileObject.has("AttachmentType"))
                                        fromType = fileObject.getInt("AttachmentType");

                                    FilePathModelClass filePathModelClass = new FilePathModelClass();
                                    String file1 = file;
                                    filePathModelClass.setFileNameFromPath(file1);
                                    filePathModelClass.setFilePath(spaceRemovedFilePath);
                                    // The FileName value is stored as the media URL, while the
                                    // name taken from the path goes to setFileNameFromPath.
                                    filePathModelClass.setMediaUrl(fileName);

                                    // Extension matching ignores case, so MP4 and mp4 land in the
                                    // same media list.
                                    String fileExtension = new PathSplitter(spaceRemovedFilePath, '/', '.')
                                            .getExtension();
                                    // videos and images go to the media lists, everything else to the file lists
                                    if (fileExtension.equalsIgnoreCase("AVI")
                                            || fileExtension.equalsIgnoreCase("MP4")
                                            || fileExtension.equalsIgnoreCase("M4P")
                                            || fileExtension.equalsIgnoreCase("M4V")
                                            || fileExtension.equalsIgnoreCase("WMV")
                                            || fileExtension.equalsIgnoreCase("MOV")
                                            || fileExtension.equalsIgnoreCase("WEBM")
                                            || fileExtension.equalsIgnoreCase("MPG")
                                            || fileExtension.equalsIgnoreCase("MP2")
                                            || fileExtension.equalsIgnoreCase("MPEG")
                                            || fileExtension.equalsIgnoreCase("MPE")
                                            || fileExtension.equalsIgnoreCase("MPV")
                                            || fileExtension.equalsIgnoreCase("OGG")
                                            || fileExtension.equalsIgnoreCase("FLV")
                                            || fileExtension.equalsIgnoreCase("MKV")
                                            || fileExtension.equalsIgnoreCase("png")
                                            || fileExtension.equalsIgnoreCase("jpg")
                                            || fileExtension.equalsIgnoreCase("jpeg")
                                            || fileExtension.equalsIgnoreCase("heic")
                                            || fileExtension.equalsIgnoreCase("heif")
                                    ) {
                                        if (fromType == 1) {
                                            internalMedia.add(filePathModelClass);
                                        } else if (fromType == 2) {
                                            externalMedia.add(filePathModelClass);
                                        } else {
                                            otherMedia.add(filePathModelClass);
                                        }

                                    } else {
                                        if (fromType == 1) {
                                            internalFiles.add(filePathModelClass);
                                        } else if (fromType == 2) {
                                            externalFiles.add(filePathModelClass);
                                        } else {
                                            otherFiles.add(filePathModelClass);
                                        }
                                    }
                                }
                            }

                            staffDiary.setInternalFiles(internalFiles);
                            staffDiary.setInternalMedia(internalMedia);
                            staffDiary.setExternalFiles(externalFiles);
                            staffDiary.setExternalMedia(externalMedia);
                            staffDiary.setOtherFiles(otherFiles);
                            staffDiary.setOtherMedia(otherMedia);

                            // Entries are added to displayedDiaries as they are parsed, and
                            // allDiaries receives the same objects afterwards, so both lists refer
                            // to the same diaries.
                            displayedDiaries.add(staffDiary);
                        }
                        allDiaries.addAll(displayedDiaries);
                        refreshDiaryList();
                    } else {
                        // A response without the result property and a null response both end in
                        // the same blocking error dialog.
                        showErrorDialog("Error while fetching data from server.Please try again later.");
                    }
                } else {
                    showErrorDialog("Error while fetching data from server.Please try again later.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                hostActivity.finish();
            }
        }
    }

    /**
     * Uses the same network test as fetchAcademicYears; without a connection only a toast appears
     * and the current list stays as it is.
     */
    public final void fetchDiaries(String date) {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new DiaryFetchTask(date).execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches cannot close it; only the
     * positive button, handled by DismissAndFinishListener, does.
     */
    public final void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DismissAndFinishListener(this));
        builder.show();
    }

    /**
     * These static helpers let separate listener classes read the year list, store a chosen year
     * id and reload. setSelectedItemId only stores the id, and nothing is fetched with it until
     * refreshData runs updateDateHeaders.
     */
    public static List<LookupItem2> getSpinnerItems(ClassDiaryFragment fragment) {
        return fragment.academicYears;
    }

    public static void setSelectedItemId(ClassDiaryFragment fragment, int academicYearId) {
        fragment.academicYearId = academicYearId;
    }

    public static void refreshData(ClassDiaryFragment fragment) {
        fragment.updateDateHeaders();
    }

    /**
     * Public entry point that only delegates to showDatePicker.
     */
    public final void showDatePickerFor() {
        showDatePicker();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }
}
