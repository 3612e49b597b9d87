/*
 * Shows a searchable, pull-to-refresh list of assignments for the enrollment id saved in shared
 * preferences. onCreate reads the academic year from the arguments, and onActivityCreated reads
 * the ids, builds the views with initViews, clears both lists and starts the first fetch through
 * refreshOlder. Requests run asynchronously, and their callbacks receive this fragment and change
 * its lists, adapter, time bounds and loading flag through the static accessors. Typing in the
 * search view filters allItems into displayedItems, and updateList sorts and rebinds the list.
 * initViews must run before any refresh method, because those methods touch emptyMessage and
 * refreshList.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import app.adapter.AssignmentListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.Assignment;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;

public class AssignmentsFragment extends Fragment implements SearchView.OnQueryTextListener{

    /**
     * Both ids are read from shared preferences, and enrollmentId is parsed with Integer.parseInt
     * on every request, so a missing or non-numeric value throws NumberFormatException.
     */
    public String userId, enrollmentId;
    public ConnectivityManager connectivityManager;
    public LoadingDialog progressDialog;
    /**
     * After an empty query displayedItems is the same object as allItems, so the sort in
     * updateList then reorders allItems as well.
     */
    public ArrayList<Assignment> displayedItems = new ArrayList<>();
    public ArrayList<Assignment> allItems = new ArrayList<>();
    public TextView emptyMessage;
    /**
     * These are time bounds sent to the API: loadOlder sends (0, toTime) and loadNewer sends
     * (fromTime, 0). Both start at 0, so the first request sends (0, 0) until callbacks set them.
     */
    public long fromTime = 0, toTime = 0;
    public PullToRefreshListView refreshList;
    public ListView listView;
    public Typeface typeface;
    public SearchView searchView;
    public AssignmentListAdapter adapter;
    public Context context;
    public Activity activity;
    /**
     * loadOlder shows the progress dialog only while this is true; onActivityCreated sets it
     * before the first load.
     */
    public boolean loading = false;
    public int academicYearId = 0;

    /**
     * With items, sorts displayedItems in place, shows the list and binds a fresh adapter on each
     * call; with none, it only hides the list and leaves emptyMessage untouched.
     */
    public final void updateList() {
        if (displayedItems.size() > 0) {
            Collections.sort(displayedItems, new DescendingComparator(this));

            listView.setVisibility(View.VISIBLE);

            adapter = new AssignmentListAdapter(context, displayedItems);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } else
            listView.setVisibility(View.GONE);

    }

    /**
     * Shows the dialog only when loading is true and it is not already visible, then queues the
     * request; ResultCallback gets this fragment so it can fill the lists when the response
     * arrives.
     */
    public final void loadOlder() {
        if (loading && progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        String akey = "API_KEY_PLACEHOLDER";

        ApiService apiService = ApiClient.createApiRetrofit(context).create(ApiService.class);
        apiService.getParentAssignments(Integer.parseInt(enrollmentId), 0L, toTime, academicYearId, akey).enqueue(new ResultCallback(this));
    }

    public final void loadNewer() {
        String akey = "API_KEY_PLACEHOLDER";

        ApiService apiService = ApiClient.createApiRetrofit(context).create(ApiService.class);
        // Newer items go to SubjectListCallback rather than ResultCallback, so the two directions
        // are handled by separate callback classes.
        apiService.getParentAssignments(Integer.parseInt(enrollmentId), fromTime, 0L, academicYearId, akey).enqueue(new SubjectListCallback(this));
    }

    /**
     * Resets the view to the list state, then fetches only when an active network exists and is
     * connected; otherwise it shows a toast and sends no request.
     */
    public final void refreshOlder() {
        emptyMessage.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check must come first, or isAvailable would be called on a null network info.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            loadOlder();
        else
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    public final void refreshNewer() {
        emptyMessage.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            loadNewer();
        else
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * The list is looked up through the activity but the empty message through getView, so this
     * needs the fragment's view created and attached; onActivityCreated satisfies that.
     */
    public final void initViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        //pullToRefreshListView
        refreshList = (PullToRefreshListView) activity.findViewById(R.id.listview_assignments);
        refreshList.setOnRefreshListener(new SearchRefreshListener2(this));
        // BOTH allows pulls from either end of the list; SearchRefreshListener2 receives this
        // fragment to act on them.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);

        listView = refreshList.getRefreshableView();

        emptyMessage = (TextView) getView().findViewById(R.id.alert_message_text);
        emptyMessage.setText("No Data Available");
        emptyMessage.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);

        // typeface is created in onActivityCreated before initViews runs; calling initViews
        // earlier would apply a null typeface.
        emptyMessage.setTypeface(typeface);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this the host never calls onCreateOptionsMenu, and the search view is never
        // wired.
        setHasOptionsMenu(true);
        activity = getActivity();
        // The application context is kept for preferences, toasts and the adapter, so it outlives
        // the activity reference.
        context = activity.getApplicationContext();
        typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The default is the field's current value, which is null on a fresh fragment.
        userId = sharedPreferences.getString("UseridKey", userId);
        enrollmentId = sharedPreferences.getString("studentEnrollmentIdKey", enrollmentId);

        initViews();

        // The lists are cleared and the flag set before refreshOlder so the first load starts
        // empty and shows the progress dialog.
        loading = true;
        displayedItems.clear();
        allItems.clear();
        refreshOlder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onActivityCreated, so academicYearId is set before the first
        // request; it stays 0 without arguments.
        Bundle args = getArguments();
        if (args != null) {
            academicYearId = args.getInt("academic_year_id", 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Nothing is inflated here; the menu must already hold action_search, or findItem returns
        // null and the next line throws.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignments, container, false);
    }

    @Override
    public void onPause() {
        // progressDialog is created in initViews, so this relies on that having run before the
        // first pause.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        super.onPause();
    }

    /**
     * Keeps items whose title, description, subject name or getOptionA text contains the query,
     * case-insensitively; for example "math" matches the subject "Mathematics". An empty query
     * shows allItems again.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // filters all items by the query
        ArrayList<Assignment> dup = new ArrayList<>();
        if (query.length() > 0) {
            for (int i = 0; i < allItems.size(); i++) {

                Assignment con = allItems.get(i);
                String title = con.getTitle();
                String desc = con.getDescription();
                String subj = con.getSubjectName();
                String assigned_title = con.getOptionA();

                if (title.toLowerCase().contains(query.toLowerCase()) || desc.toLowerCase().contains(query.toLowerCase())
                        || subj.toLowerCase().contains(query.toLowerCase()) || assigned_title.toLowerCase().contains(query.toLowerCase()))
                    dup.add(con);
            }
            displayedItems = dup;
        } else {
            displayedItems = allItems;
        }
        updateList();
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Filtering already happens on every text change, so submitting adds nothing.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences shared = context.getSharedPreferences("", Context.MODE_PRIVATE);

        String name = (shared.getString("usernamekey", ""));

        Bundle params = new Bundle();
        params.putString("user_name", name);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_ASSIGNMENTS", params);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public Context getHostContext() {
        return context;
    }

    /**
     * These static accessors let the callback and listener classes in this package read and
     * replace the fragment's state.
     */
    public static Context getHostContext(AssignmentsFragment fragment) {
        return fragment.context;
    }

    public static Activity getHostActivity(AssignmentsFragment fragment) {
        return fragment.activity;
    }

    public static PullToRefreshListView getRefreshList(AssignmentsFragment fragment) {
        return fragment.refreshList;
    }

    public static LoadingDialog getProgressDialog(AssignmentsFragment fragment) {
        return fragment.progressDialog;
    }

    public static ListView getListView(AssignmentsFragment fragment) {
        return fragment.listView;
    }

    public static TextView getEmptyMessage(AssignmentsFragment fragment) {
        return fragment.emptyMessage;
    }

    public static ArrayList<Assignment> getDisplayedItems(AssignmentsFragment fragment) {
        return fragment.displayedItems;
    }

    /**
     * Replacing the list does not refresh the screen; updateList must be called afterwards.
     */
    public static void setDisplayedItems(AssignmentsFragment fragment, ArrayList<Assignment> items) {
        fragment.displayedItems = items;
    }

    public static ArrayList<Assignment> getAllItems(AssignmentsFragment fragment) {
        return fragment.allItems;
    }

    public static void setAllItems(AssignmentsFragment fragment, ArrayList<Assignment> items) {
        fragment.allItems = items;
    }

    public static AssignmentListAdapter getAdapter(AssignmentsFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(AssignmentsFragment fragment, AssignmentListAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setFromTime(AssignmentsFragment fragment, long fromTime) {
        fragment.fromTime = fromTime;
    }

    public static void setToTime(AssignmentsFragment fragment, long toTime) {
        fragment.toTime = toTime;
    }

    public static boolean isLoading(AssignmentsFragment fragment) {
        return fragment.loading;
    }

    public static void setLoading(AssignmentsFragment fragment, boolean loading) {
        fragment.loading = loading;
    }
}
