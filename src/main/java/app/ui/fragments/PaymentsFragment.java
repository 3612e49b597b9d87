/*
 * Loads the student's subscribed course packs in two network steps. onActivityCreated reads ids
 * from shared preferences and hides both the list and the alert text; each onResume logs an
 * analytics event and, when a network is available, runs PaymentsTask, which makes a SOAP call on
 * a background thread to fetch the student's master class id and database name. Its onPostExecute
 * stores those two values and calls loadPayments, which sends a Retrofit request with them and
 * hands the reply to PaymentsCallback. The static accessors expose the fragment's views, context,
 * dialog and ids to other classes.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentsFragment extends Fragment {

    public Activity activity;
    public Context context;
    public ListView paymentsList;
    public SharedPreferences prefs;
    public TextView alertText;
    /**
     * Ids are kept as the strings stored in preferences and parsed to int only when a request is
     * built; "0" remains when a key is absent.
     */
    public String studentEnrollmentId = "0";
    public String userId = "0";
    public String academicYearId = "0";
    public String organisationId = "0";
    public String branchId = "0";
    /**
     * Set from the SOAP result; it stays 0 if that result is an empty array, and loadPayments
     * still sends it.
     */
    public int masterClassId;
    public String dbName = "";
    public LoadingDialog loadingDialog;

    public PaymentsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the value and returns it, so it can be used inside an expression.
     */
    public static int setMasterClassId(PaymentsFragment fragment, int masterClassId) {
        fragment.masterClassId = masterClassId;
        return masterClassId;
    }

    public static LoadingDialog getLoadingDialog(PaymentsFragment fragment) {
        return fragment.loadingDialog;
    }

    public static String setDbName(PaymentsFragment fragment, String dbName) {
        fragment.dbName = dbName;
        return dbName;
    }

    public static Context getAppContext(PaymentsFragment fragment) {
        return fragment.context;
    }

    public static ListView getPaymentsList(PaymentsFragment fragment) {
        return fragment.paymentsList;
    }

    public static TextView getAlertText(PaymentsFragment fragment) {
        return fragment.alertText;
    }

    public static Activity getHostActivity(PaymentsFragment fragment) {
        return fragment.activity;
    }

    public static String getStudentEnrollmentId(PaymentsFragment fragment) {
        return fragment.studentEnrollmentId;
    }

    public static String getAcademicYearId(PaymentsFragment fragment) {
        return fragment.academicYearId;
    }

    /**
     * Lets other code repeat the second request with the ids already stored, without the SOAP
     * step.
     */
    public static void requestPayments(PaymentsFragment fragment) {
        fragment.loadPayments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_designmate_payments, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        // Must exist before onResume starts PaymentsTask, whose onPreExecute and onPostExecute use
        // it without a null check.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The current field values act as defaults, so a missing key keeps "0".
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = prefs.getString("UseridKey", userId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        organisationId = prefs.getString("orgnizationIdKey", organisationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        initViews();
    }

    public final void initViews() {
        paymentsList = getView().findViewById(R.id.lst_payments);
        alertText = getView().findViewById(R.id.alert_message_text);
        paymentsList.setDividerHeight(0);
        // Both start hidden; nothing in this class shows them again, and getPaymentsList and
        // getAlertText expose them to other classes.
        paymentsList.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_DESIGNMATE_PAYMENTS", params);
        // Runs on every resume, so returning to this screen repeats both requests.
        if (UiUtils.isNetworkAvailable(context)) {
            new PaymentsFragment.PaymentsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class PaymentsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public String doInBackground(String... strings) {
            try {
                // Any failure here, including a non-numeric stored id, leaves response null, which
                // onPostExecute reports with the network error dialog.
                response = SchoolApi.fetchStudentDetailsLearning(context, Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (response!=null){
                try {
                    // A reply without this property is treated as a network error.
                    if (response.getProperty("GetStudentDetails_LearningResult")!=null){
                        String resultNew = response.getProperty("GetStudentDetails_LearningResult")
                                .toString();
                        // The property holds a JSON array string and only its first object is
                        // read; for example [{"MasterClassID":7,"DBName":"x"}] sets masterClassId
                        // to 7 and dbName to "x".
                        JSONArray resultsNew = new JSONArray(resultNew);
                        if (resultsNew.length()>0){
                            JSONObject objNew = resultsNew.getJSONObject(0);
                            masterClassId = objNew.getInt("MasterClassID");
                            dbName = objNew.getString("DBName");
                        }
                        // Connectivity is checked again because it may have changed while the SOAP
                        // call ran.
                        if (UiUtils.isNetworkAvailable(context)) {
                            loadPayments();
                        }
                        else {
                            Toast.makeText(context, "Check your Network Connection", Toast
                                    .LENGTH_SHORT).show();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                }catch (Exception e){
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }

        @Override
        public void onPreExecute() {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    public final void loadPayments() {
        // onPostExecute dismissed the dialog just before calling this, so it is shown again for
        // the second request.
        if (loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // enqueue returns at once; PaymentsCallback receives both the response and any failure
        // later.
        ApiClient.createApiRetrofit(context).create(ApiService.class).getSubscribedCoursePacks(masterClassId,
                Integer.parseInt(studentEnrollmentId),dbName).enqueue(new PaymentsCallback(this));
    }
}
