/*
 * Shows a student's online assignments in a list loaded through a Retrofit service. The academic
 * year comes from the fragment arguments in onCreate, and the enrollment, user, branch and
 * organization ids come from shared preferences once the activity exists; the views are bound
 * right after that. Each onResume checks connectivity and, when a network is up, enqueues the
 * request with a ListResultCallback that receives this fragment.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.activity.R;

public class OnlineAssignmentsFragment extends Fragment {

    public Context context;
    public Activity activity;
    /**
     * Stays 0 when the fragment has no arguments or no academic_year_id entry.
     */
    public int academicYearId = 0;
    public SharedPreferences preferences;
    public RecyclerView recyclerView;
    public int branchId;
    public int orgnizationId;
    public String studentEnrollmentId;
    public String userId;
    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;
    public TextView noDataText;

    public OnlineAssignmentsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            academicYearId = bundle.getInt("academic_year_id", 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);
        preferences = context.getSharedPreferences("", context.MODE_PRIVATE);

        userId = preferences.getString("UseridKey", userId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        // Missing keys default to "0" and parse to 0; a stored non-numeric string throws
        // NumberFormatException here.
        branchId = Integer.parseInt(preferences.getString("BranchIdKey", "0"));
        orgnizationId = Integer.parseInt(preferences.getString("orgnizationIdKey", "0"));

        initViews();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_assignments, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads whenever the user returns; onActivityCreated
        // has already bound the views this call touches.
        checkNetworkAndLoad();
    }

    public final void checkNetworkAndLoad() {
        // Resets to the list view so that an earlier no-data message does not linger during the
        // reload.
        noDataText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            fetchOnlineAssignments();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void initViews() {

        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        recyclerView = (RecyclerView) getView().findViewById(R.id.online_assignments_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        noDataText = (TextView) getView().findViewById(R.id.no_data_tv);
    }

    public final void fetchOnlineAssignments() {

        // Shown only when not already visible, since resuming repeatedly can call this again.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        // The call is asynchronous: enqueue returns at once, and the response goes to the
        // ListResultCallback built with this fragment.
        ApiClient.createApiRetrofit(context).create(ApiService.class)
                .getOnlineAssignments(studentEnrollmentId, academicYearId, branchId, orgnizationId, "YOUR_API_KEY")
                .enqueue(new ListResultCallback(this));

    }

}
