/*
 * Shows a student's fee details in one of three layouts picked from a spinner: by fee type, by
 * installment, or by due month. onCreate reads the student, class, year and branch identifiers
 * from shared preferences, loads the typeface, then calls initViews, which binds the widgets,
 * attaches FeeSpinnerListener and fills the spinner. Each load method checks for an active network
 * and starts an AsyncTask. The task shows the loading dialog, makes a SchoolApi SOAP call off the
 * main thread, then parses the JSON string in the result property into a list. That list's adapter
 * replaces whatever feeListView showed before, and only the fee-type view also fills the three
 * total labels.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dalbenia.srigayatri.activity.R;
import app.listeners.FeeSpinnerListener;
import app.listeners.FeeListTask;
import app.listeners.FeeTaskList;
import app.listeners.SchoolApi;
import app.adapter.FeeDetailsAdapter;
import app.adapter.MonthWiseAdapter;
import app.adapter.FeeInstallmentAdapter;
import app.model.WiseOption;
import app.model.InstallmentDetail;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailsActivity extends AppCompatActivity {
    public ConnectivityManager connectivityManager;
    public Context context;
    public Activity activity;
    public LoadingDialog progressDialog;
    public ListView feeListView;
    /**
     * Each identifier starts at "0" or "" and stays at that value when the matching preference key
     * is missing, because onCreate passes the current value as the default.
     */
    public String userId = "0";
    /**
     * Read with getInt in onCreate, so both are 0 if the keys were never stored.
     */
    public int academicYearId, academicClassId;
    public String enrollmentCode = "";
    /**
     * Kept as a String and turned into an int with Integer.parseInt inside each task. A
     * non-numeric value throws there, the exception is caught, the response stays null, and the
     * user sees the network error dialog.
     */
    public String studentEnrollmentId = "0";
    public String organizationId = "0";
    public String branchSectionId = "0";
    public String branchId = "0";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView totalAmountText, totalBalanceText, totalPaidText;
    public Spinner feeTypeSpinner;
    public int selectedPosition = -1;
    /**
     * Backing list for the spinner adapter, in position order 0, 1, 2.
     */
    public ArrayList<WiseOption> wiseOptions = new ArrayList<>();
    /**
     * Set to the newest activity in onCreate and never cleared in the code shown.
     */
    public static FeeDetailsActivity instance;
    /**
     * Static, so it is shared by every instance. It is loaded in onCreate before initViews applies
     * it to the text views.
     */
    public static Typeface appTypeface;
    public TextView alertMessageText;

    /**
     * Static entry points that forward to the three instance load methods, so code holding only an
     * activity reference can trigger a reload.
     */
    public static void startFeeTypeWise(FeeDetailsActivity activity) {
        activity.loadFeeTypeWise();
    }

    public static void startInstallmentWise(FeeDetailsActivity activity) {
        activity.loadInstallmentWise();
    }

    public static void startMonthWise(FeeDetailsActivity activity) {
        activity.loadMonthWise();
    }

    /**
     * Tasks read the dialog through this accessor instead of holding their own copy, so they
     * always get whatever dialog the field points to at that moment.
     */
    public static LoadingDialog getProgressDialog(FeeDetailsActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Clears the list first, so a second call does not append duplicate options. Each option's id
     * equals its index in the list, so position 0 is fee type, 1 is installment and 2 is due
     * month.
     */
    public final void populateFeeTypeSpinner() {
        wiseOptions.clear();
        WiseOption option = new WiseOption();
        option.setName("Fee Type Wise");
        option.setId(0);
        wiseOptions.add(option);

        option = new WiseOption();
        option.setName("Installment Wise");
        option.setId(1);
        wiseOptions.add(option);

        option = new WiseOption();
        option.setName("Due Month Wise");
        option.setId(2);
        wiseOptions.add(option);

        // ArrayAdapter renders each WiseOption through its toString, using the same custom row
        // layout for the closed spinner and its drop-down.
        ArrayAdapter<WiseOption> adapter = new ArrayAdapter<WiseOption>(context, R.layout.customlayout, wiseOptions);
        adapter.setDropDownViewResource(R.layout.customlayout);
        feeTypeSpinner.setAdapter(adapter);
    }


    /**
     * The null check on getActiveNetworkInfo must come first, because the later calls would throw
     * on a null result. When offline, only a toast is shown and feeListView keeps whatever it
     * showed before.
     */
    public final void loadMonthWise() {
        connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MonthWiseFeeTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The response field is written in doInBackground and read in onPostExecute. AsyncTask runs
     * these in that order, so the main thread sees the background result.
     */
    public class MonthWiseFeeTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // The dialog is shown on the main thread before the SOAP call starts and is dismissed
            // at the top of onPostExecute.
            FeeDetailsActivity.getProgressDialog(FeeDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The month-wise call sends the enrollment, year, organization and section ids.
                // Any failure, including a parse of a bad id, is swallowed here and leaves
                // response null.
                response = SchoolApi.getFeeDetailsMonthWise(context, Integer.parseInt(studentEnrollmentId), academicYearId, Integer.parseInt(organizationId), Integer.parseInt(branchSectionId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused; the data travels through the response field instead.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {

                // Dismissing only when the dialog is showing avoids dismissing a dialog that was
                // never displayed.
                if (getProgressDialog(FeeDetailsActivity.this) != null && getProgressDialog(FeeDetailsActivity.this).isShowing())
                    getProgressDialog(FeeDetailsActivity.this).dismiss();

                // A null response covers both a failed call and an exception thrown in
                // doInBackground, and both show the same network error dialog.
                if (response == null) {
                    UiUtils.showNetworkErrorDialog(activity);
                } else {
                    if (response.getProperty("FeeDetails_MonthWise_AppResult") != null) {
                        String str = (response.getProperty("FeeDetails_MonthWise_AppResult").toString());

                        ArrayList installmentDetailArrayList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Gson builds the list from the type supplied by FeeListTask. This path
                        // does not touch the total labels, so they keep any values from an earlier
                        // fee-type-wise load.
                        installmentDetailArrayList = gson.fromJson(str, new FeeListTask(this).getType());

                        MonthWiseAdapter adapter = new MonthWiseAdapter(context, installmentDetailArrayList);
                        feeListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // An empty result hides the list and shows the "No Data Available" text
                        // set in initViews.
                        if (installmentDetailArrayList.size() > 0)
                        {
                            feeListView.setVisibility(View.VISIBLE);
                            alertMessageText.setVisibility(View.GONE);
                        }
                        else {
                            feeListView.setVisibility(View.GONE);
                            alertMessageText.setVisibility(View.VISIBLE);
                        }


                    } else
                        UiUtils.showNetworkErrorDialog(activity);
                }

            } catch (Exception e) {
                // Any failure while parsing or binding shows a toast and closes the screen instead
                // of leaving a half-filled list.
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    public final void loadFeeTypeWise() {
        connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FeeTypeWiseFeeTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadInstallmentWise() {
        connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new InstallmentWiseFeeTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other two tasks, this one sends academicClassId instead of organizationId and
     * parses the JSON by hand so it can total the rows.
     */
    public class FeeTypeWiseFeeTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            FeeDetailsActivity.getProgressDialog(FeeDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getStudentFeeDetailsForPayOnline(context, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId, Integer.parseInt(branchSectionId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {

                if (getProgressDialog(FeeDetailsActivity.this) != null && getProgressDialog(FeeDetailsActivity.this).isShowing())
                    getProgressDialog(FeeDetailsActivity.this).dismiss();

                if (response == null) {
                    UiUtils.showNetworkErrorDialog(activity);
                } else {
                    if (response.getProperty("GetStudentFeeDetailsForPayOnline_AppResult") != null) {
                        String str = (response.getProperty("GetStudentFeeDetailsForPayOnline_AppResult").toString());

                        // The result must be a JSON array of objects. A top-level string that is
                        // not an array throws JSONException, which is handled below by closing the
                        // screen.
                        JSONArray installmentArray = new JSONArray(str);
                        double totalAmount = 0.0;
                        double totalBalance = 0.0;
                        double totalPaid = 0.0;

                        ArrayList<InstallmentDetail> installmentDetailArrayList = new ArrayList<>();
                        for (int i = 0; i < installmentArray.length(); i++) {
                            JSONObject jsonObject = installmentArray.getJSONObject(i);
                            // Each field falls back to "" or 0.0 when its key is absent, so a row
                            // missing fields still appears with zeros instead of failing the whole
                            // load.
                            String feeType = "";
                            if (jsonObject.has("FeeType")) {
                                feeType = jsonObject.getString("FeeType");
                            }
                            double balance = 0.0;
                            if (jsonObject.has("Balance")) {
                                balance = jsonObject.getDouble("Balance");
                            }
                            double concession = 0.0;
                            if (jsonObject.has("Concession")) {
                                concession = jsonObject.getDouble("Concession");
                            }
                            double FeeTypeAmmount = 0.0;
                            // The key is spelled "FeeTypeAmmount", and it has to match the
                            // server's JSON exactly.
                            if (jsonObject.has("FeeTypeAmmount")) {
                                FeeTypeAmmount = jsonObject.getDouble("FeeTypeAmmount");
                            }
                            double paidVal = 0.0;
                            if (jsonObject.has("Paid")) {
                                paidVal = jsonObject.getDouble("Paid");
                            }
                            // Concession is taken off before display and before totalling. For
                            // example, FeeTypeAmmount 5000 with Concession 500 gives 4500.
                            double amountToBePaid = FeeTypeAmmount - concession;
                            InstallmentDetail fd = new InstallmentDetail();
                            fd.setFeeType(feeType);
                            fd.setBalance(balance);
                            fd.setPaid(paidVal);
                            fd.setAmountToBePaid(amountToBePaid);


                            installmentDetailArrayList.add(fd);

                            // Balance and Paid are summed as received from the server, not
                            // recomputed from amountToBePaid, so the three totals need not add up
                            // to each other.
                            totalAmount += amountToBePaid;
                            totalBalance += balance;
                            totalPaid += paidVal;

                        }

                        // The "###.##" pattern shows up to two decimals, drops trailing zeros and
                        // adds no grouping separators. For example, 4500.0 shows as "4500", 1234.5
                        // as "1234.5", and 10.456 rounds to "10.46".
                        DecimalFormat df2 = new DecimalFormat("###.##");

                        totalAmountText.setText("Total: Rs." + df2.format(totalAmount));
                        totalBalanceText.setText("Balance: Rs." + df2.format(totalBalance));
                        totalPaidText.setText("Paid: Rs." + df2.format(totalPaid));

                        // Replacing the adapter discards the previous view's rows, so switching
                        // layouts never mixes row types.
                        FeeDetailsAdapter adapter = new FeeDetailsAdapter(context, installmentDetailArrayList);
                        feeListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        if (installmentDetailArrayList.size() > 0)
                        {
                            feeListView.setVisibility(View.VISIBLE);
                            alertMessageText.setVisibility(View.GONE);
                        }
                        else {
                            feeListView.setVisibility(View.GONE);
                            alertMessageText.setVisibility(View.VISIBLE);
                        }


                    } else
                        UiUtils.showNetworkErrorDialog(activity);
                }

            } catch (JSONException j) {
                // Handled the same way as the generic catch below: toast, then close the activity.
                j.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }


    /**
     * Same flow as the month-wise task, but it calls the installment-wise service and binds rows
     * through FeeInstallmentAdapter.
     */
    public class InstallmentWiseFeeTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            FeeDetailsActivity.getProgressDialog(FeeDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getFeeDetailsInstallmentWise(context, Integer.parseInt(studentEnrollmentId), academicYearId, Integer.parseInt(organizationId), Integer.parseInt(branchSectionId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {

                if (getProgressDialog(FeeDetailsActivity.this) != null && getProgressDialog(FeeDetailsActivity.this).isShowing())
                    getProgressDialog(FeeDetailsActivity.this).dismiss();

                if (response == null) {
                    UiUtils.showNetworkErrorDialog(activity);
                } else {
                    if (response.getProperty("FeeDetails_InstallmentWise_AppResult") != null) {
                        String str = (response.getProperty("FeeDetails_InstallmentWise_AppResult").toString());

                        ArrayList installmentDetailArrayList = new ArrayList<>();
                        Gson gson = new Gson();
                        // The target list type comes from FeeTaskList. A string Gson cannot parse
                        // throws into the catch below and closes the screen.
                        installmentDetailArrayList = gson.fromJson(str, new FeeTaskList(this).getType());

                        FeeInstallmentAdapter adapter = new FeeInstallmentAdapter(context, installmentDetailArrayList);
                        feeListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        if (installmentDetailArrayList.size() > 0)
                        {
                            feeListView.setVisibility(View.VISIBLE);
                            alertMessageText.setVisibility(View.GONE);
                        }
                        else {
                            feeListView.setVisibility(View.GONE);
                            alertMessageText.setVisibility(View.VISIBLE);
                        }


                    } else
                        UiUtils.showNetworkErrorDialog(activity);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }


    /**
     * Must run after setContentView, because every findViewById here resolves against
     * activity_fee_details.
     */
    public final void initViews() {
        totalAmountText = (TextView) findViewById(R.id.totalAmount_tv);
        totalBalanceText = (TextView) findViewById(R.id.totalBalance_tv);
        totalPaidText = (TextView) findViewById(R.id.totalPaid_tv);

        feeTypeSpinner = (Spinner) findViewById(R.id.spn_fee_details_type);
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        feeListView = (ListView) findViewById(R.id.list_fee_details);
        alertMessageText = (TextView) findViewById(R.id.alert_message_text);

        // The empty-state text starts hidden and is shown by a task only when it receives an empty
        // list.
        alertMessageText.setText("No Data Available");
        alertMessageText.setVisibility(View.GONE);

        alertMessageText.setTypeface(appTypeface);
        totalAmountText.setTypeface(appTypeface);
        totalBalanceText.setTypeface(appTypeface);
        totalPaidText.setTypeface(appTypeface);

        // The listener is attached before the spinner gets its adapter, so any selection the
        // spinner reports once the options are set reaches it.
        feeTypeSpinner.setOnItemSelectedListener(new FeeSpinnerListener(FeeDetailsActivity.this));

        populateFeeTypeSpinner();
    }


    /**
     * The order matters: the layout must be set before initViews looks up views, and appTypeface
     * must be loaded before initViews applies it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_details);
        activity = this;
        // Toasts, system services and preferences all use the application context. Dialogs use
        // activity, since they need a window.
        context = activity.getApplicationContext();
        instance = this;
        this.getSupportActionBar().setTitle("Fee Details");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // prefsEditor is created here but nothing in this class writes through it.
        prefs = context.getSharedPreferences("", context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        userId = prefs.getString("UseridKey", userId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        enrollmentCode = prefs.getString("EnrollmentCode", enrollmentCode);
        branchId = prefs.getString("BranchIdKey", branchId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchSectionId = prefs.getString("BranchSectionIDKey", branchSectionId);

        academicClassId = prefs.getInt("AcademicClassId", academicClassId);
        academicYearId = prefs.getInt("AcademicYearId", academicYearId);
        // initViews creates another LoadingDialog and assigns it to the same field, so that later
        // one is the dialog the tasks show.
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        appTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow, enabled in onCreate, behaves like the system back button. Any
        // other item is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Logs a screen-view event every time the activity resumes, including when returning from
        // another screen, not just on first creation.
        super.onResume();

        // Falls back to an empty user name when the key is missing, so the event is still logged.
        String userNAme = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userNAme);

        FirebaseAnalytics.getInstance(this).logEvent("PAGE_FEE_DETAILS", params);
    }
}
