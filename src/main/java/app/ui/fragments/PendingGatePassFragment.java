/*
 * Shows a student's pending gate passes in a searchable list. On every resume it checks
 * connectivity and, when online, shows a loading dialog and requests pending passes for the
 * enrollment and academic year ids read from shared preferences. The response goes to
 * MessagesResponseCallback, which is given this fragment. The static accessors let other classes
 * read the fragment's views, dialog and pass lists, and replace its adapter and displayed list.
 * Search text filters allPasses into the adapter, and clearing the search puts displayedPasses
 * back.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.R;

import app.adapter.GatePassAdapter3;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.GatePass;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;

public class PendingGatePassFragment extends Fragment implements SearchView.OnQueryTextListener {

    public RecyclerView gatePassList;
    public TextView noDataText;
    public GatePassAdapter3 adapter;
    public Context appContext;
    public Activity hostActivity;
    public LoadingDialog loadingDialog;
    public SearchView searchView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Both ids start as "0", which is the fallback when preferences hold no value; they must stay
     * numeric strings because fetchGatePasses parses them with Integer.parseInt.
     */
    public String studentEnrollmentId = "0";
    public String academicYearId = "0";
    /**
     * displayedPasses is what an empty search restores, while allPasses is the source that
     * non-empty searches filter.
     */
    public ArrayList<GatePass> displayedPasses = new ArrayList<>();
    public ArrayList<GatePass> allPasses = new ArrayList<>();


    /**
     * Needs getView() to be non-null, which holds when called from onActivityCreated, since that
     * runs after onCreateView has returned the inflated layout.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(hostActivity, R.drawable.spinner_loading_imag);
        prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        noDataText = getView().findViewById(R.id.no_data_tv);
        gatePassList = getView().findViewById(R.id.gate_pas_rv);
        gatePassList.setLayoutManager(new LinearLayoutManager(appContext));
        // The list and the empty-state text both start hidden, so neither shows until later code
        // makes one visible.
        noDataText.setVisibility(View.GONE);
        gatePassList.setVisibility(View.GONE);
    }

    public final void checkNetworkAndLoad() {
        ConnectivityManager connMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Loads only when an active network exists and reports both available and connected;
        // otherwise it shows a toast and fetches nothing.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            fetchGatePasses();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void fetchGatePasses() {
        // The isShowing check keeps repeated resumes from showing the dialog a second time.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        ApiService apiService = ApiClient.createApiRetrofit(appContext).create(ApiService.class);
        // Integer.parseInt throws NumberFormatException if either stored id is not a whole number;
        // the default "0" becomes 0.
        apiService.getGatePassPending(Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), "YOUR_ACCESS_KEY")
                .enqueue(new MessagesResponseCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        hostActivity = getActivity();
        appContext = hostActivity.getApplicationContext();
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item is looked up rather than inflated here, so the menu must already contain
        // action_search. Its text, hint and cursor are then made white.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_gate_pass, container, false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit handling; filtering
        // happens only as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the gate pass id or the date after
        // trimming. For example, " p12 " becomes "p12" and matches id "GP120", because "gp120"
        // contains it.
        String text = newText.trim();
        if (text.length() > 0) {
            ArrayList<GatePass> gatePassItems = new ArrayList<>();
            // When allPasses is null or empty, no filtering happens and the adapter keeps its
            // current items.
            if (allPasses != null && allPasses.size() > 0) {
                for (int i = 0; i < allPasses.size(); i++) {
                    GatePass model = allPasses.get(i);
                    String title = model.getGatePassId();
                    String date = model.getDate();
                    if (title.toLowerCase().contains(text.toLowerCase()) ||
                            date.toLowerCase().contains(text.toLowerCase())) {
                        gatePassItems.add(model);
                    }
                }
                // With no adapter set yet there is nothing to update, so the method returns early.
                if (adapter == null) return false;
                adapter.setItems(gatePassItems);
            }
        } else {
            if (adapter == null) return false;
            adapter.setItems(displayedPasses);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching from onResume reloads the list each time the fragment returns to the
        // foreground.
        checkNetworkAndLoad();
    }

    /**
     * These static accessors expose the fragment's fields to code that holds only a fragment
     * reference; the setters replace the displayed list and the adapter outright.
     */
    public static LoadingDialog getLoadingDialog(PendingGatePassFragment fragment) {
        return fragment.loadingDialog;
    }

    public static Activity getHostActivity(PendingGatePassFragment fragment) {
        return fragment.hostActivity;
    }

    public static Context getAppContext(PendingGatePassFragment fragment) {
        return fragment.appContext;
    }

    public static ArrayList<GatePass> getGatePasses(PendingGatePassFragment fragment) {
        return fragment.displayedPasses;
    }

    public static void setGatePasses(PendingGatePassFragment fragment, ArrayList<GatePass> gatePasses) {
        fragment.displayedPasses = gatePasses;
    }

    public static ArrayList<GatePass> getAllGatePasses(PendingGatePassFragment fragment) {
        return fragment.allPasses;
    }

    public static RecyclerView getGatePassList(PendingGatePassFragment fragment) {
        return fragment.gatePassList;
    }

    public static TextView getEmptyView(PendingGatePassFragment fragment) {
        return fragment.noDataText;
    }

    public static GatePassAdapter3 getAdapter(PendingGatePassFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(PendingGatePassFragment fragment, GatePassAdapter3 adapter) {
        fragment.adapter = adapter;
    }
}
