/*
 * Shows the signed-in student's service tickets (concerns) for one concernType. onActivityCreated
 * restores the type, reads the user, enrollment and organization ids from shared preferences, and
 * calls initViews, which hides both views before loadConcerns checks connectivity and starts
 * LoadConcernsTask. The task fetches a SOAP result off the main thread. On the main thread it then
 * parses the result's JSON property into ServiceRequestTicket objects with Gson and shows either
 * the list or the no-data text. Failures show a network error dialog, or a toast followed by
 * closing the activity.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.ConcernListAdapter;
import app.listeners.SchoolApi;
import app.model.ServiceRequestTicket;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class ParentConcernsFragment extends Fragment {

    public Context context;
    public Activity activity;
    public SharedPreferences prefs;
    /**
     * Read from preferences in onActivityCreated; userId and studentEnrollmentId must hold integer
     * strings because the task parses them.
     */
    public String userId, studentEnrollmentId, organizationId;
    public LoadingDialog progressDialog;
    public TextView noDataView;
    public Typeface typeface;
    public ConnectivityManager connectivityManager;
    public ListView listView;

    /**
     * Replaced with the newly parsed list on each successful load, and that list is what the new
     * adapter receives.
     */
    public ArrayList<ServiceRequestTicket> concerns = new ArrayList<>();

    /**
     * Stays 0 when the fragment is built without an argument and there is no saved state.
     */
    public int concernType = 0;

    /**
     * Used by the system when it recreates the fragment; concernType comes back from saved state.
     */
    public ParentConcernsFragment() {
    }

    /**
     * concernType is passed to the server to filter tickets.
     */
    @SuppressLint("ValidFragment")
    public ParentConcernsFragment(int concernType) {
        this.concernType = concernType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("concernType", concernType);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            concernType = savedInstanceState.getInt("concernType", concernType);
        }
        activity = getActivity();
        context = activity.getApplicationContext();
        // The font is loaded once here and applied to the no-data text in initViews.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // If a key is missing, the field keeps its current value, which is null on first creation.
        userId = prefs.getString("UseridKey", userId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status_wise_parent_concerns, container, false);
    }

    public final void loadConcerns() {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass: a network present, available and connected. Otherwise the
        // user gets a toast and no request is sent.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadConcernsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void initViews() {
        listView = (ListView) getView().findViewById(R.id.lst_concerns);
        noDataView = (TextView) getView().findViewById(R.id.txv_no_data);
        listView.setDividerHeight(0);
        noDataView.setTypeface(typeface);
        // Both views start hidden so that neither shows until the result decides which one
        // appears.
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadConcerns();
    }

    public class LoadConcernsTask extends AsyncTask<String, String, String> {


        /**
         * Written by doInBackground and read by onPostExecute; it stays null if the request
         * throws, which onPostExecute treats as a network error.
         */
        public SoapObject result = null;

        @Override
        public void onPreExecute() {
            getProgressDialog(ParentConcernsFragment.this).show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // Integer.parseInt throws on a null or non-numeric id; the catch below absorbs it
                // and leaves result null.
                result = SchoolApi.getServiceTickets(context, Integer.parseInt(userId),
                        Integer.parseInt(studentEnrollmentId), concernType);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String unused) {
            // The dialog is dismissed first, so the spinner goes away on both success and failure.
            if (getProgressDialog(ParentConcernsFragment.this).isShowing()) {
                getProgressDialog(ParentConcernsFragment.this).dismiss();
            }
            try {

                if (result != null) {
                    if (result.getProperty("Get_ServiceTicketsRaisingsResult") != null) {
                        String jsonResponse =
                                result.getProperty("Get_ServiceTicketsRaisingsResult")
                                        .toString();
                        concerns.clear();
                        Gson gson = new Gson();
                        // The anonymous-subclass token keeps the generic element type, so Gson
                        // builds ServiceRequestTicket objects instead of generic maps.
                        Type type = new ConcernListTypeToken(LoadConcernsTask.this).getType();
                        // Gson returns null for an empty or "null" response, which means no
                        // concerns.
                        concerns = gson.fromJson(jsonResponse, type);
                        if (concerns == null) {
                            concerns = new ArrayList<>();
                        }

                        // A new adapter is set on every load, so the list reflects the latest
                        // fetch.
                        ConcernListAdapter listAdapter = new ConcernListAdapter(context, concerns);
                        listView.setAdapter(listAdapter);
                        // Zero tickets shows the no-data text instead of an empty list.
                        if (concerns.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A result that lacks the expected property is handled the same way as no
                        // result at all.
                        UiUtils.showNetworkErrorDialog(getActivity());
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(getActivity());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any error while parsing or binding, such as malformed JSON, shows a toast and
                // then closes the host activity.
                Toast.makeText(context,
                        "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                activity.finish();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        // Logs a page-view event carrying the stored user name, or an empty string if none was
        // saved.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent(
                "PAGE_STATUS_WISE_CONCERN_FORM", bundle);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Static accessor that lets the inner task reach the dialog created in onActivityCreated.
     */
    public static LoadingDialog getProgressDialog(ParentConcernsFragment fragment) {
        return fragment.progressDialog;
    }

}
