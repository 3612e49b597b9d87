/*
 * Shows a student's announcements for a chosen academic year, fetched over SOAP and paged by
 * announcement id. On activity creation it reads the user, enrollment and year ids from shared
 * preferences, binds the views, and starts AcademicYearsTask to fill the year spinner.
 * Announcement loads go through LatestTask, which sends latestId, and OlderTask, which sends
 * oldestId. Each merges the response into allAnnouncements, recomputes its own id cursor and
 * re-sorts announcements for display. Search filters allAnnouncements into announcements without a
 * network call. The tasks and the search handler share these lists, the id cursors and the
 * progress dialog, and apply their results on the main thread in onPostExecute.
 */
package app.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AnnouncementsAdapter;
import app.listeners.SchoolApi;
import app.model.LookupItem2;
import app.model.MessageModel;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three AsyncTask subclasses are inner classes, so they read and write the fragment's lists,
 * cursors and views directly.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AnnouncementsFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener, MenuItem.OnMenuItemClickListener {
    public Context context;
    public Activity activity;
    public String userId;
    public String enrollmentId;
    public RecyclerView recyclerView;
    public AnnouncementsAdapter adapter;
    /**
     * Displayed list, handed to each new AnnouncementsAdapter; the tasks rebuild it and search
     * narrows it.
     */
    public ArrayList<MessageModel> announcements = new ArrayList<>();
    /**
     * Master list of every announcement loaded so far. Search reads it but never changes it, and
     * both tasks replace its contents with the merged result.
     */
    public ArrayList<MessageModel> allAnnouncements = new ArrayList<>();
    public TextView loadMoreText;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public ConnectivityManager connectivityManager;
    public LoadingDialog progressDialog;
    public RelativeLayout dataLayout;
    public Typeface typeface;
    public TextView messageText;
    public SearchView searchView;
    /**
     * Paging cursors: OlderTask sends oldestId and LatestTask sends latestId. Both start at 0 and
     * are recomputed from the merged list after a successful load.
     */
    public long oldestId = 0;
    public long latestId = 0;
    /**
     * True only until the first LatestTask finishes; while it is set, LatestTask also seeds
     * oldestId from its result.
     */
    public boolean firstLoad = false;
    public Calendar calendar;
    public List<LookupItem2> academicYears = new ArrayList<>();
    public Spinner yearSpinner;
    /**
     * Year id read from preferences at start; used to preselect the spinner entry and sent with
     * every announcements request.
     */
    public int academicYearId;
    public int spinnerPosition;
    public SwipeRefreshLayout swipeRefresh = null;

    /**
     * Runs after onCreateView, so getView() is already non-null when initViews looks up its
     * widgets. The steps are ordered because loadAcademicYears needs the ids from preferences and
     * the spinner created in initViews.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);
        calendar = Calendar.getInstance();
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = prefs.edit();
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        // The value is stored as a string. A missing key gives "0", which matches no year unless
        // one has id 0, so findYearIndex falls back to the first entry.
        academicYearId = Integer.parseInt(prefs.getString("AcademicyearIdKey", "0"));
        initViews();
        // Set before any load so that the first LatestTask also fixes oldestId.
        firstLoad = true;
        // Emptied so the merge in LatestTask starts from nothing rather than carrying entries from
        // an earlier run of this method.
        announcements.clear();
        allAnnouncements.clear();
        // Only the year list is requested here; this method does not request announcements itself.
        loadAcademicYears();
    }

    /**
     * Starts AcademicYearsTask only when an active network exists and is both available and
     * connected. Otherwise it shows a toast and leaves the spinner as it was.
     */
    public final void loadAcademicYears() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new AcademicYearsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the student's academic years in the background and fills yearSpinner with them;
     * response stays null if the call throws.
     */
    public class AcademicYearsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Shows the dialog only if it is not already visible; progressDialog exists once
            // initViews has run.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Runs off the main thread. A null or non-numeric enrollmentId throws
                // NumberFormatException here, which is swallowed and leaves response null, so
                // onPostExecute shows the network error dialog.
                response = SchoolApi.getStudentAcademicYears(context, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (response != null) {
                    try {
                        // The result property holds a JSON array as text, and each element becomes
                        // one spinner entry.
                        if (response.getProperty("Get_Student_AcademicYearsResult") != null) {
                            String resultString = response.getProperty("Get_Student_AcademicYearsResult").toString();
                            JSONArray academicYearsArray = new JSONArray(resultString);
                            academicYears.clear();
                            // An empty array leaves the spinner and its adapter untouched, even
                            // though academicYears was just cleared.
                            if (academicYearsArray.length() > 0) {
                                for (int i = 0; i < academicYearsArray.length(); i++) {
                                    JSONObject obj = academicYearsArray.getJSONObject(i);
                                    // LookupItem2 fields are reused: label holds the class name,
                                    // remark the section, code the year name, id the year id and
                                    // parentId the class id. A missing key becomes "" or 0.
                                    LookupItem2 year = new LookupItem2();
                                    String yearName = obj.has("AcademicYearName") ? obj.getString("AcademicYearName") : "";
                                    int yearId = obj.has("AcademicYearID") ? obj.getInt("AcademicYearID") : 0;
                                    int classId = obj.has("ClassID") ? obj.getInt("ClassID") : 0;
                                    String className = obj.has("ClassName") ? obj.getString("ClassName") : "";
                                    String section = obj.has("Section") ? obj.getString("Section") : "";
                                    year.setLabel(className);
                                    year.setRemark(section);
                                    year.setCode(yearName);
                                    year.setId(yearId);
                                    year.setParentId(classId);
                                    academicYears.add(year);
                                }
                                // ArrayAdapter renders each entry through LookupItem2.toString()
                                // in the custom_textview layout.
                                ArrayAdapter<LookupItem2> academicYearAdapter = new ArrayAdapter<>(
                                        context, R.layout.custom_textview, academicYears);
                                yearSpinner.setAdapter(academicYearAdapter);
                                if (academicYears.size() > 0) {
                                    // Preselects the stored year; findYearIndex returns 0 when no
                                    // id matches.
                                    yearSpinner.setSelection(findYearIndex(academicYears));
                                }
                                // Reset so the next LatestTask sends 0 as its cursor instead of a
                                // value from an earlier load.
                                latestId = 0;
                            }
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        // Any parse failure, such as malformed JSON, closes the host activity
                        // after the toast.
                        getActivity().finish();
                    }
                } else {
                    // A null response means the SOAP call failed or threw in doInBackground.
                    AppUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search for the first entry whose id equals academicYearId, returning 0 when none
     * match, so a non-empty list always gets a valid position. Example: ids [5, 7, 9] with
     * academicYearId 7 give 1, and with 3 they give 0.
     */
    public final int findYearIndex(List<LookupItem2> academicYears) {
        for (int i = 0; i < academicYears.size(); i++) {
            if (academicYearId == academicYears.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Switches to the list view before the network check, so with no network the message text
     * stays hidden and the previous list stays visible.
     */
    public final void loadLatestAnnouncements() {
        messageText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // A new task instance is created on every call, since an AsyncTask can be executed
            // only once.
            new LatestTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks as loadLatestAnnouncements, but it starts OlderTask, which uses oldestId as its
     * cursor.
     */
    public final void loadOlderAnnouncements() {
        messageText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new OlderTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches announcements using latestId as the cursor, appends them after the ones already
     * loaded, and builds a new adapter.
     */
    public class LatestTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Sends 0 where OlderTask sends oldestId and sends latestId where OlderTask sends
                // 0, along with the selected year. A non-numeric userId leaves response null.
                response = SchoolApi.getStudentAnnouncements(context, Integer.parseInt(userId), 0, latestId, academicYearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (response != null) {
                try {
                    // The pull-to-refresh indicator stops once a non-null response has arrived.
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (response.getProperty("Get_StudentAnnouncementsResult") != null) {
                        String resultString = response.getProperty("Get_StudentAnnouncementsResult").toString();
                        try {
                            JSONArray resultArr = new JSONArray(resultString);
                            // Rebuilds announcements from fresh copies of allAnnouncements that
                            // carry only id, heading and duration, then appends the new rows after
                            // them.
                            announcements.clear();
                            for (int i = 0; i < allAnnouncements.size(); i++) {
                                MessageModel ja = new MessageModel();
                                ja.setId(allAnnouncements.get(i).getId());
                                ja.setHeading(allAnnouncements.get(i).getHeading());
                                ja.setDuration(allAnnouncements.get(i).getDuration());
                                announcements.add(ja);
                            }
                            // Missing keys fall back to defaults. An id that is not a whole number
                            // fails Integer.parseInt below, and the outer catch turns that into a
                            // toast and closes the activity.
                            for (int i = 0; i < resultArr.length(); i++) {
                                JSONObject obj = resultArr.getJSONObject(i);
                                String id = obj.has("AnnouncementID") ? obj.getString("AnnouncementID") : "";
                                String heading = obj.has("Title") ? obj.getString("Title") : "";
                                String duration = obj.has("sdate") ? obj.getString("sdate") : "";
                                MessageModel ja = new MessageModel();
                                ja.setId(id);
                                ja.setHeading(heading);
                                ja.setDuration(duration);
                                announcements.add(ja);
                            }
                            // allAnnouncements becomes the merged list, so the next task or search
                            // sees everything loaded so far. Example: loaded ids 10 and 12 plus
                            // fetched ids 15 and 14 give 10, 12, 15, 14.
                            allAnnouncements.clear();
                            allAnnouncements.addAll(announcements);
                            if (announcements.size() > 0) {
                                //Sort descending order to fetch Latest announcement Id
                                Collections.sort(announcements, new DescendingIdComparator2(this));
                                // Continuing the example, the id sort puts 15 first, so latestId
                                // becomes 15.
                                latestId = Integer.parseInt(announcements.get(0).getId());
                                // Only the first load sets oldestId, here to 10; after that only
                                // OlderTask moves it.
                                if (firstLoad) {
                                    oldestId = Integer.parseInt(announcements.get(announcements.size() - 1).getId());
                                }
                                // A second sort orders the list for display. The cursors are
                                // already saved, so the id order is no longer needed.
                                Collections.sort(announcements, new DescendingDateComparator(this));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Each successful load creates a new adapter, replacing any
                                // earlier one, including an adapter built by search.
                                adapter = new AnnouncementsAdapter(context, activity, announcements);
                                recyclerView.setAdapter(adapter);
                                loadMoreText.setVisibility(View.VISIBLE);
                                messageText.setVisibility(View.GONE);
                                dataLayout.setVisibility(View.VISIBLE);
                            } else {
                                // With nothing loaded and nothing fetched, the "No Data Available"
                                // text replaces the list.
                                messageText.setVisibility(View.VISIBLE);
                                dataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            // Malformed JSON closes the host activity.
                            activity.finish();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A response without the result property is handled the same way as a
                        // network failure.
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                UiUtils.showNetworkErrorDialog(activity);
            }
            // Cleared whatever the outcome, so only the first LatestTask attempt can seed
            // oldestId; if that attempt fails, oldestId stays 0.
            if (firstLoad) {
                firstLoad = false;
            }
        }
    }

    /**
     * Fetches announcements using oldestId as the cursor, merges them into the loaded list, and
     * updates the existing adapter in place.
     */
    public class OlderTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Mirrors LatestTask with the cursors swapped: oldestId goes in the first cursor
                // slot and 0 in the second.
                response = SchoolApi.getStudentAnnouncements(context, Integer.parseInt(userId), oldestId, 0, academicYearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("Get_StudentAnnouncementsResult") != null) {
                        String resultString = response.getProperty("Get_StudentAnnouncementsResult").toString();
                        try {
                            JSONArray resultArr = new JSONArray(resultString);
                            // Uses the same copy-and-append merge as LatestTask.
                            announcements.clear();
                            for (int i = 0; i < allAnnouncements.size(); i++) {
                                MessageModel ja = new MessageModel();
                                ja.setId(allAnnouncements.get(i).getId());
                                ja.setHeading(allAnnouncements.get(i).getHeading());
                                ja.setDuration(allAnnouncements.get(i).getDuration());
                                announcements.add(ja);
                            }
                            for (int i = 0; i < resultArr.length(); i++) {
                                JSONObject obj = resultArr.getJSONObject(i);
                                String id = obj.has("AnnouncementID") ? obj.getString("AnnouncementID") : "";
                                String heading = obj.has("Title") ? obj.getString("Title") : "";
                                String duration = obj.has("sdate") ? obj.getString("sdate") : "";
                                MessageModel ja = new MessageModel();
                                ja.setId(id);
                                ja.setHeading(heading);
                                ja.setDuration(duration);
                                announcements.add(ja);
                            }
                            allAnnouncements.clear();
                            allAnnouncements.addAll(announcements);
                            if (announcements.size() > 0) {
                                //Sort to fetch Oldest announcement Id
                                Collections.sort(announcements, new HighestIdFirstComparator(this));
                                // oldestId becomes the id of the last entry after the id sort.
                                // Example: ids 15, 12, 10, 8 give oldestId 8.
                                oldestId = Integer.parseInt(announcements.get(announcements.size() - 1).getId());
                                Collections.sort(announcements, new NewestFirstDateComparator(this));
                                // Relies on an adapter already made by LatestTask or search.
                                // announcements was cleared and refilled rather than replaced, so
                                // a notify is enough. With no adapter yet, the
                                // NullPointerException reaches the outer catch and the activity
                                // closes.
                                adapter.notifyDataSetChanged();
                                //Scroll the listview to previous position
                                recyclerView.scrollToPosition(announcements.size() - resultArr.length());
                                // An empty page hides the load-more text, because paging further
                                // back returned nothing.
                                if (resultArr.length() == 0) {
                                    loadMoreText.setVisibility(View.GONE);
                                } else {
                                    loadMoreText.setVisibility(View.VISIBLE);
                                }
                                messageText.setVisibility(View.GONE);
                                dataLayout.setVisibility(View.VISIBLE);
                            } else {
                                messageText.setVisibility(View.VISIBLE);
                                dataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                // Unlike LatestTask, this task neither touches swipeRefresh nor clears firstLoad.
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Walks the file list of every displayed announcement. For each file with a player view and an
     * attached player, it stops playback and swaps the player and video views back to the
     * thumbnail and secondary image.
     */
    public final void stopAudioPlayers() {
        for (MessageModel ja : announcements) {
            ArrayList<FilePathModelClass> fileNameArr = ja.getFiles();
            if (fileNameArr != null) {
                for (FilePathModelClass arr : fileNameArr) {
                    if (arr.getPlayerView() != null) {
                        if (arr.getPlayerView().getPlayer() != null) {
                            arr.getPlayerView().getPlayer().stop();
                            arr.getThumbnailView().setVisibility(View.VISIBLE);
                            arr.getSecondaryImage().setVisibility(View.VISIBLE);
                            arr.getVideoView().setVisibility(View.GONE);
                            arr.getPlayerView().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Playback stops before teardown. Only entries currently in announcements are visited, so
        // items hidden by a search filter are skipped.
        stopAudioPlayers();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_alerts, container, false);
    }

    /**
     * Must run after onCreateView, because every lookup goes through getView(), which is null
     * before the view exists. It also creates progressDialog, which the tasks and onPause depend
     * on.
     */
    public final void initViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        recyclerView = (RecyclerView) getView().findViewById(R.id.listview_announcements);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        yearSpinner = (Spinner) getView().findViewById(R.id.spn_academic_years);
        dataLayout = (RelativeLayout) getView().findViewById(R.id.rl_data);
        loadMoreText = (TextView) getView().findViewById(R.id.txv_load_more);
        // The spinner, load-more, refresh and scroll listeners each receive this fragment.
        yearSpinner.setOnItemSelectedListener(new SelectionListener(this));
        loadMoreText.setOnClickListener(new LoadMoreClickListener(this));
        swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        messageText = (TextView) getView().findViewById(R.id.alert_message_text_alert);
        messageText.setText("No Data Available");
        messageText.setVisibility(View.GONE);
        messageText.setTypeface(typeface);
        recyclerView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Adds no menu items itself and expects action_search to be present already; findItem returns
     * null otherwise, and the next line would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        // Sets the search field's text and hint to white.
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Filters allAnnouncements by a case-insensitive substring match on heading or duration, and
     * an empty query restores every loaded entry. Example: "exam" matches a heading "Mid Exam
     * Schedule". A non-empty result is sorted and given a new adapter; an empty one shows the
     * no-data text.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        ArrayList<MessageModel> temp = new ArrayList<>();
        if (s.length() > 0) {
            for (int i = 0; i < allAnnouncements.size(); i++) {
                MessageModel ja = allAnnouncements.get(i);
                String message = ja.getHeading();
                String duration = ja.getDuration();
                // Heading and duration come from parsed JSON with defaults for missing keys, so
                // parsed entries are never null here.
                if (message.toLowerCase().contains(s.toLowerCase()) || duration.toLowerCase().contains(s.toLowerCase())) {
                    temp.add(ja);
                }
            }
            announcements.clear();
            announcements.addAll(temp);
        } else {
            announcements.clear();
            announcements.addAll(allAnnouncements);
        }
        if (announcements.size() > 0) {
            Collections.sort(announcements, new DateComparator4(this));
            adapter = new AnnouncementsAdapter(context, activity, announcements);
            recyclerView.setAdapter(adapter);
            dataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
        }
        // Returning false lets the SearchView apply its default behaviour as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit adds nothing, because filtering already happens while typing.
        return false;
    }

    /**
     * Defers to Fragment's default options handling.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs a page-view analytics event each time the fragment resumes, tagged with the user name
     * from preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_ANNOUNCEMENTS", params);
    }

    /**
     * progressDialog is non-null here because initViews ran in onActivityCreated, which precedes
     * onPause. Dismissing it keeps the dialog from staying up while the fragment is paused.
     */
    @Override
    public void onPause() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Static accessors return the live lists, so callers see and change the fragment's own data.
     */
    public static List<LookupItem2> getAcademicYears(AnnouncementsFragment fragment) {
        return fragment.academicYears;
    }

    public static ArrayList<MessageModel> getAnnouncements(AnnouncementsFragment fragment) {
        return fragment.announcements;
    }

    public static ArrayList<MessageModel> getAllAnnouncements(AnnouncementsFragment fragment) {
        return fragment.allAnnouncements;
    }

    /**
     * Lets other classes start a LatestTask through the same network check.
     */
    public static void loadLatestOf(AnnouncementsFragment fragment) {
        fragment.loadLatestAnnouncements();
    }
}
