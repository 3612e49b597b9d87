/*
 * Shows the student's health records in a list. Once the activity exists it reads the enrollment,
 * academic year and organisation ids from shared preferences, binds the views with both the list
 * and the empty message hidden, and starts a background SOAP request if a network is connected.
 * HealthDetailsTask makes that request off the main thread and, back on it, decodes the JSON
 * result into an adapter and switches between the list and the empty message. A missing response
 * shows a network error dialog, while a failure during decoding shows a toast and finishes the
 * activity. Each resume logs a page view with the stored user name to Firebase Analytics.
 */
package app.ui.fragments;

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

import app.adapter.HealthAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class HealthDetailsFragment extends Fragment {

    public TextView    noDataView;
    public ListView    healthList;
    public Activity    activity;
    public Context context;
    public String  branchId = "0",
            branchSectionId = "0",
            academicYearId  = "0",
            studentEnrollmentId = "0",
            userId  = "0",  organizationId="0";
    public LoadingDialog   loadingDialog;
    public ConnectivityManager cm;
    public DatabaseHelper  db;
    public Typeface tf;

    public SharedPreferences   preferences;
    public SharedPreferences.Editor    editor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);


        activity = getActivity(); // Activity object
        context = activity.getApplicationContext();
        db = new DatabaseHelper(context);
        // The font file must exist in the app's assets, or createFromAsset throws here.
        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // A missing key leaves the default 0, which still parses as an integer when the request is
        // built.
        branchId = preferences.getString("BranchIdKey", branchId);
        branchSectionId = preferences.getString("BranchSectionIDKey", branchSectionId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = preferences.getString("UseridKey", userId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);

        // setupViews must run first, because the task's onPreExecute shows loadingDialog, which
        // setupViews creates.
        setupViews();
        fetchHealthDetails();
    }

    public final void setupViews() {

        loadingDialog = new LoadingDialog(activity,R.drawable.spinner_loading_imag);
        healthList = (ListView) getView().findViewById(R.id.lst_health_details);
        noDataView = (TextView) getView().findViewById(R.id.txv_no_data);
        noDataView.setText("No Data Available");
        noDataView.setTypeface(tf);

        // Both stay hidden until onPostExecute picks one, so only the loading dialog shows while
        // the request runs.
        healthList.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health_details, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume rather than cached, so the logged name follows the latest
        // stored value.
        String   userName = context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_HEALTH_DETAILS", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from staying up over a paused screen; this assumes
        // onActivityCreated has already created it.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onPause();
    }

    public final void fetchHealthDetails() {
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A request starts only when an active network is both available and connected; otherwise
        // a short toast is the only feedback and both views stay hidden.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            HealthDetailsTask   hdt = new HealthDetailsTask();
            hdt.execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-static inner class, so it reads the fragment's ids, dialog and views directly.
     */
    public class HealthDetailsTask extends AsyncTask<String, String, String> {

        public SoapObject    response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Any failure, including an id that is not an integer, is swallowed here and
                // leaves response null, which onPostExecute reports with the network error dialog.
                response = SchoolApi.fetchStudentHealthDetails(context, Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), Integer.parseInt(organizationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Dismissed first, so every later branch, including the error dialog and finishing the
            // activity, runs without the spinner.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {
                if (response != null) {
                    if (response.getProperty("GET_StudentHealthDetailsResult") != null) {
                        // The property holds JSON array text, which Gson decodes using the list
                        // type from QuestionListTypeToken.
                        String data = response.getProperty("GET_StudentHealthDetailsResult").toString();
                        ArrayList disciplineHistories = new ArrayList<>();
                        Gson gson = new Gson();
                        Type listType = new QuestionListTypeToken(this).getType();
                        disciplineHistories = (ArrayList) (gson.fromJson(data, listType));
                        // The adapter is set even when the list is empty, replacing any earlier
                        // one.
                        HealthAdapter healthAdapter = new HealthAdapter(activity, disciplineHistories);
                        healthList.setAdapter(healthAdapter);
                        if (disciplineHistories.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            healthList.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            healthList.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                }
                else {
                    AppUtils.showNetworkErrorDialog(activity);
                }
            } catch(Exception ex) {
                // A decoding or adapter failure ends the screen: after the toast, the whole
                // hosting activity is finished.
                ex.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
