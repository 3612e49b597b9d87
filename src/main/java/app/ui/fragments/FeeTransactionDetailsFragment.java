/*
 * Shows the student's online fee payment transactions in a list, with a text message when there
 * are none. onActivityCreated reads the ids from preferences and loads the font, then builds the
 * views before starting the first load. Later loads run from onResume. loadTransactions checks
 * connectivity and runs LoadTransactionsTask, a SOAP call whose JSON result Gson turns into a list
 * for TransactionAdapter. Any failure in handling the result shows a toast and closes the host
 * activity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.TransactionAdapter;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class FeeTransactionDetailsFragment extends Fragment {

    public PullToRefreshListView transactionList;
    public ListView listView;
    /**
     * The typeface is static and is created before initViews, which applies it to the alert text.
     */
    public static Typeface typeface;
    public Context context;
    public Activity activity;
    public TextView alertText;
    public LoadingDialog loadingDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public ConnectivityManager connectivityManager;

    /**
     * These fields stay null when a key is missing; enrollmentId is parsed in the background task,
     * where a failure leaves the response null.
     */
    public String userId, enrollmentId, branchId;
    /**
     * Read with getInt, so a missing key keeps the field's default of 0.
     */
    public int academicClassId, academicYearId;
    public String logTag = FeeTransactionDetailsFragment.class.getName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();

        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        userId = preferences.getString("UseridKey", userId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        branchId = preferences.getString("BranchIdKey", branchId);
        Log.v(logTag, "StudentEnrollmentID ::" + enrollmentId);
        academicClassId = preferences.getInt("AcademicClassId", academicClassId);
        academicYearId = preferences.getInt("AcademicYearId", academicYearId);

        // This has to run before initViews, otherwise the alert text would get a null typeface.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        // Initialize Views
        initViews();
        // initViews must come first because loadTransactions touches alertText; onResume calls
        // loadTransactions again right after, so the first display starts two loads.
        loadTransactions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feetransactiondetails, container, false);
    }

    public final void initViews() {
        transactionList = (PullToRefreshListView) getView().findViewById(R.id.tl_feepaiddetails);
        // The dialog is created here, so initViews must run before any task's onPreExecute and
        // before onPause.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        alertText.setText("No Data Available");
        alertText.setVisibility(View.GONE);
        alertText.setTypeface(typeface);

        transactionList.setOnRefreshListener(new FeeListRefreshListener(this));
        // With the mode DISABLED the pull gesture is off, so the registered refresh listener is
        // not triggered by pulling.
        transactionList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = transactionList.getRefreshableView();
        transactionList.setVisibility(View.VISIBLE);
    }


    /*
     *  ASYNC TASK - LOAD FEE PAID DETAILS LIST
     */
    public class LoadTransactionsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Shown without a guard, so overlapping loads call show on a dialog that is already
            // visible.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {

                // Any exception, including a null enrollmentId failing to parse, is swallowed and
                // leaves response null.
                response = SchoolApi.getTransactionStatusForPayOnline(context, Integer.parseInt(enrollmentId), academicYearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null) {
                    // Resets the pull-to-refresh indicator before the result is examined.
                    transactionList.onRefreshComplete();
                    if (response.getProperty("GetViewTransactionsStatusForPayOnline_AppResult") != null) {
                        String resultString = response.getProperty("GetViewTransactionsStatusForPayOnline_AppResult").toString();
                        // This raw local list shadows the transactionList field, which is why the
                        // view is reached through FeeTransactionDetailsFragment.this below.
                        ArrayList transactionList = new ArrayList<>();
                        // Using Gson to parse the object
                        Gson gson = new Gson();
                        // Gson parses the JSON result into the list type supplied by the token.
                        java.lang.reflect.Type type = new OnlinePaymentListTypeToken(this).getType();
                        transactionList = gson.fromJson(resultString, type);

                        // Set Adapter
                        TransactionAdapter transactionAdapter = new TransactionAdapter(context, transactionList);
                        FeeTransactionDetailsFragment.this.transactionList.setAdapter(transactionAdapter);
                        // An empty parsed list hides the list view and shows "No Data Available"
                        // instead.
                        if (transactionList.size() > 0) {
                            FeeTransactionDetailsFragment.this.transactionList.setVisibility(View.VISIBLE);
                            alertText.setVisibility(View.GONE);
                        } else {
                            FeeTransactionDetailsFragment.this.transactionList.setVisibility(View.GONE);
                            alertText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(getActivity());
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT);
                toast.show();
                activity.finish();
            }
        }
    }

    public final void loadTransactions() {
        alertText.setVisibility(View.GONE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A load starts only if an active network exists and reports itself both available and
        // connected.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadTransactionsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTransactions();
    }

    @Override
    public void onPause() {
        // Dismissing on pause keeps the dialog from staying on screen after the fragment leaves
        // the foreground; onPostExecute dismisses only if it is still showing.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onPause();
    }
}
