/*
 * Shows a student's fee breakdown and payable amount, fetches the payment gateways on offer from a
 * SOAP service, and sends the user to OnlinePaymentActivity with a payment URL. onCreate reads the
 * student's details from shared preferences and the amounts and fee JSON from intent extras.
 * initViews builds the fee table and the confirmation dialog, and GatewayFetchTask then fills the
 * radio group with gateways. Proceed runs SchoolStoreTask when a transaction id was passed and
 * NewAllFeeTask when it was not; a non-1 status from either shows the dialog, whose proceed-anyway
 * button runs AllFeeTask. All four tasks share the activity's fields and its single loading
 * dialog.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;
import app.listeners.PaymentGatewayCancelListener;
import app.listeners.PaymentGatewayCheckListener;
import app.listeners.SchoolApi;
import app.model.IdNamePair;
import app.model.OptionItem;
import app.util.UiUtils;
import app.util.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the proceed button and both dialog buttons, and
 * onClick tells them apart by object identity.
 */
public class SelectPaymentGateWayActivity extends AppCompatActivity implements View.OnClickListener {
    TextView studentNameText, enrollmentText, classNameText,branchText,
            transactionIdText,amountText,alertMessageText;
    TableLayout feeDetailsTable;
    public Button proceedButton,cancelButton,proceedAnywayButton;
    LinearLayout transactionIdLayout,inclusiveTaxesLayout;
    Dialog dialog;
    TextView dialogMessage;
    Typeface robotoTypeface;
    public RadioGroup paymentTypeGroup;
    /**
     * Zero means no gateway is chosen; onClick refuses to start a payment while it is zero, and
     * each payment task sends it as the gateway id.
     */
    public int selectedGatewayId=0;
    public String selectedGatewayIdText;
    private LoadingDialog loadingDialog;
    ConnectivityManager connectivityManager;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    /**
     * Overwritten on each pass of the fee-table loop in initViews, so after it runs these hold the
     * last row's values.
     */
    String balance,transactionId;
    SpannableString noteText;
    /**
     * jsonArray is sent unchanged to every payment call; only its first element's FeeAccountID is
     * read here.
     */
    private String jsonArray,payingAmount,studentName,
            enrollmentCode, userId, classId, studentEnrollmentId,
            feeType, installmentName;
    int transport;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String databaseUrl, orgId, branchId, academicYearId, displayLabel,feeArray,
            branchName,enrollmentCodeDisplay,className,sectionName;
    /**
     * Built in onCreate so that it ends in "postData="; each payment result is appended to it as
     * is.
     */
    protected String paymentBaseUrl = "";
    int feeAccountId;
    DatabaseHelper databaseHelper=null;
    /**
     * Filled by GatewayFetchTask, which clears it first so a repeat fetch does not duplicate
     * entries.
     */
    ArrayList<IdNamePair> gateways = new ArrayList<IdNamePair>();
    /**
     * Static accessors that the inner tasks use to reach instance fields of the outer activity.
     */
    public static Typeface getTypeface(SelectPaymentGateWayActivity context) {
        return context.robotoTypeface;
    }

    static LoadingDialog getProgressDialog(
            SelectPaymentGateWayActivity context) {
        return context.loadingDialog;
    }

    static String getPaymentBaseUrl(SelectPaymentGateWayActivity context) {
        return context.paymentBaseUrl;
    }
    /**
     * Prints at most one decimal digit and drops a zero fraction, so 1250.0 prints as "1250" and
     * 1250.5 as "1250.5".
     */
    DecimalFormat f = new DecimalFormat("###.#");
    /**
     * Each item holds the installment name as code, the fee type as label and the balance string
     * as value.
     */
    ArrayList<OptionItem> feeItems = new ArrayList<OptionItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateways);

        // Publishes this instance through the static field before any view work.
        activity=SelectPaymentGateWayActivity.this;
        robotoTypeface = UiUtils.getRobotoTypeface(this);
        getSupportActionBar().setTitle("Online Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = UiUtils.getPreferences(this);

        prefsEditor = prefs.edit();
        // Each read uses the field's current value as its default, and these fields are still null
        // here, so a missing key leaves the field null.
        databaseUrl = prefs.getString("DatabaseURL", databaseUrl);
        userId = prefs.getString("UseridKey", userId);
        classId = prefs.getString("ClassidKey", classId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey",
                studentEnrollmentId);
        enrollmentCode = prefs.getString("EnrollmentCode", enrollmentCode);
        branchId = prefs.getString("BranchIdKey", branchId);
        orgId = prefs.getString("orgnizationIdKey", orgId);
        branchName=prefs.getString("branchnameKey",branchName);
        // Reads the same key as enrollmentCode: one copy is shown on screen and the other is sent
        // to the server.
        enrollmentCodeDisplay = prefs.getString("EnrollmentCode", enrollmentCodeDisplay);
        studentName = prefs.getString("Name", studentName);
        className = prefs.getString("Class", className);
        sectionName = prefs.getString("SectionNameKey", sectionName);
        // Payment results are later concatenated straight onto this prefix.
        paymentBaseUrl = getResources().getString(R.string.payonline_url)+"/OnlinePayment_App.aspx?postData=";
        // The launching intent must carry extras, because the reads below call methods on this
        // bundle.
        Bundle b = getIntent().getExtras();
        // An absent transactionId becomes "", which makes onClick take the fee path rather than
        // the store path.
        academicYearId = b.getString("AcademicYearId", "0");
        transactionId = b.getString("transactionId", "");
        payingAmount = b.getString("payingAmount", payingAmount);
        transport = b.getInt("transport", transport);
        jsonArray = b.getString("jsonarray", jsonArray);
        feeArray= b.getString("array", feeArray);
        // If the array is empty or the key is missing, the JSONException is caught and
        // feeAccountId stays 0, which is still sent to the gateway fetch.
        try {
            JSONArray jArray=new JSONArray(jsonArray);
            JSONObject jsonObject=jArray.getJSONObject(0);
            feeAccountId=jsonObject.getInt("FeeAccountID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initViews must run first because the gateway task uses the loading dialog, radio group,
        // alert text and proceed button that it assigns.
        initViews();
        loadPaymentGateways();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void loadPaymentGateways() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no usable network only a toast appears; nothing is retried and the gateway list
        // stays empty.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new GatewayFetchTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached only from the dialog's proceed-anyway button.
     */
    private void startAllFeePayment()
   {
       connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
           new AllFeeTask().execute();
       } else {
           Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
       }
   }
    /**
     * Reached from proceed when no transaction id was passed in.
     */
    private void startNewAllFeePayment() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new NewAllFeeTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reached from proceed when a non-empty transaction id was passed in.
     */
    private void startSchoolStorePayment()
    {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new SchoolStoreTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void initViews(){
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payonline);
        // Not cancelable, so the user has to press cancel, which closes the screen, or proceed
        // anyway.
        dialog.setCancelable(false);
        dialogMessage =dialog.findViewById(R.id.txv_text);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        proceedAnywayButton = dialog.findViewById(R.id.btn_proceed_anyway);
        dialogMessage.setTypeface(robotoTypeface);
        cancelButton.setTypeface(robotoTypeface, Typeface.BOLD);
        proceedAnywayButton.setTypeface(robotoTypeface,Typeface.BOLD);
        cancelButton.setOnClickListener(this);
        proceedAnywayButton.setOnClickListener(this);

        alertMessageText=findViewById(R.id.alert_message_text);
        // Stays hidden until the gateway service returns an empty list.
        alertMessageText.setText("Currently Online payment facility is not available.Please pay at school.");
        alertMessageText.setVisibility(View.GONE);
        alertMessageText.setTypeface(robotoTypeface);

        feeDetailsTable = findViewById(R.id.tl_feedetails);
        proceedButton = findViewById(R.id.proceed_pay_tv);
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        studentNameText = (TextView) findViewById(R.id.studentname);
        enrollmentText = (TextView) findViewById(R.id.enrollmentcode);
        classNameText= (TextView) findViewById(R.id.classname);
        transactionIdText= (TextView) findViewById(R.id.txv_transaction_id);
        amountText= (TextView) findViewById(R.id.amount);
        branchText= (TextView) findViewById(R.id.branch);
        paymentTypeGroup=findViewById(R.id.paymenttype);
        transactionIdLayout= (LinearLayout) findViewById(R.id.ll_transaction_id);
        inclusiveTaxesLayout= (LinearLayout) findViewById(R.id.ll_inclusive_taxes);

        try
        {
            // Clearing the table and the item list first keeps a repeat call from adding duplicate
            // rows.
            feeDetailsTable.removeAllViews();
            // Each element needs InstallmentName, FeeType and Balance; a missing key throws during
            // the parse loop, so no rows are built and the table stays empty.
            JSONArray jArray = new JSONArray(feeArray);
            feeItems.clear();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject=jArray.getJSONObject(i);
                String installmentName=jsonObject.getString("InstallmentName");
                String feeType=jsonObject.getString("FeeType");
                String balance=jsonObject.getString("Balance");
                OptionItem item = new OptionItem();
                item.setCode(installmentName);
                item.setLabel(feeType);
                item.setValue(balance);
                feeItems.add(item);
            }
            for (int i = 0; i < feeItems.size(); i++) {
                feeType=feeItems.get(i).getLabel();
                installmentName=feeItems.get(i).getCode();
                balance=feeItems.get(i).getValue();
                float fbalance=Float.parseFloat(balance);
                TableRow row = new TableRow(this);
                // For example, "Term 1", "Tuition" and "1500.00" give the row "Term 1-Tuition
                // :1500".
                row.addView(createDetailCell(installmentName+"-"+feeType+" :" + f.format(fbalance), 1));
                feeDetailsTable.addView(row);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        noteText= new SpannableString("Note");
        noteText.setSpan(new UnderlineSpan(), 0, noteText.length(), 0);
        // payingAmount must be a numeric string; "2000.50" is displayed as ": Rs.2000.5".
        float famount=Float.parseFloat(payingAmount);
        branchText.setText(branchName);
        studentNameText.setText(": "+ studentName);
        enrollmentText.setText(": "+  enrollmentCodeDisplay);
        classNameText.setText(": "+  className);
        // The same non-empty test in onClick picks the school-store payment, so these rows are
        // visible exactly when that path will be used.
        if(transactionId!=null&&transactionId.length() > 0)
        {
            transactionIdText.setText( ": "+ transactionId);
            transactionIdLayout.setVisibility(View.VISIBLE);
            inclusiveTaxesLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            transactionIdLayout.setVisibility(View.GONE);
            inclusiveTaxesLayout.setVisibility(View.GONE);
        }
        amountText.setText(": Rs."+  f.format(famount));

        //TypeFaces
        branchText.setTypeface(robotoTypeface);
        studentNameText.setTypeface(robotoTypeface);
        enrollmentText.setTypeface(robotoTypeface);
        classNameText.setTypeface(robotoTypeface);
        transactionIdText.setTypeface(robotoTypeface);
        amountText.setTypeface(robotoTypeface);
        proceedButton.setTypeface(robotoTypeface);
        proceedButton.setOnClickListener(this);
    }

    /**
     * A zero width with a weight makes cells share the row's width by weight; with one cell of
     * weight 1 per row, the cell fills the row.
     */
    public TextView createDetailCell(String text, float weight) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTypeface(robotoTypeface);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(10, 10, 10, 10);
        return textView;
    }

    @Override
    public void onClick(View view) {
        if (view == proceedButton) {
            // Zero is the unselected value, so an alert asks for a choice instead of starting a
            // request.
            if (selectedGatewayId == 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Please select card Type/Bank");
                alert.setCancelable(false);
                alert.setPositiveButton(android.R.string.yes, new PaymentGatewayCancelListener(this));
                alert.show();
            } else {
                // Same test as in initViews: a transaction id selects the store service, and
                // otherwise the new all-fee service is used.
                if (transactionId != null && transactionId.length() > 0) {
                    startSchoolStorePayment();
                } else {
                    startNewAllFeePayment();
                }
            }
        }
        else if (view == cancelButton) {
            // The dialog is shown only after a payment call returns a non-1 status, so it is
            // dismissed before the activity finishes.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }
        else if (view == proceedAnywayButton) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Falls back to the older all-fee service, whose result is used without a status
            // check.
            startAllFeePayment();
        }
    }

    /**
     * Requests the gateways for the organisation, branch and fee account, then builds one radio
     * button per gateway.
     */
    public class GatewayFetchTask extends AsyncTask<String, String, String> {
        public final SelectPaymentGateWayActivity activity = SelectPaymentGateWayActivity.this;
        SoapObject response;
        @Override
        protected void onPreExecute() {
            // Every task shows the shared spinner here and dismisses it in onPostExecute, whatever
            // the outcome.
            getProgressDialog(SelectPaymentGateWayActivity.this).show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Any exception, including a non-numeric or null id in parseInt, is printed and
                // leaves response null, which onPostExecute reports as a network error.
                response = SchoolApi.getPaymentGateways(
                        getApplicationContext(), Integer.parseInt(orgId),
                        Integer.parseInt(branchId),feeAccountId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            if (getProgressDialog(SelectPaymentGateWayActivity.this).isShowing()) {
                getProgressDialog(SelectPaymentGateWayActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    // The property holds a JSON array string of objects carrying PaymentGatewayID
                    // and PaymentGatewayName.
                    if (response.getProperty("GetPaymentGateWaysResult") != null) {
                        String data = response.getProperty("GetPaymentGateWaysResult").toString();
                        try {
                            JSONArray jArray = new JSONArray(data);
                            gateways.clear();
                            // An empty list hides the proceed button and shows the alert text, so
                            // no payment can be started from this screen.
                            if (jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonobject = jArray.getJSONObject(i);
                                    int id = jsonobject.getInt("PaymentGatewayID");
                                    String name = jsonobject.getString("PaymentGatewayName");
                                    IdNamePair item = new IdNamePair();
                                    item.setName(name);
                                    item.setId(id);
                                    gateways.add(item);
                                }
                                for (int i = 0; i < gateways.size(); i++) {
                                    IdNamePair item = gateways.get(i);
                                    String name = item.getName();
                                    int id = item.getId();
                                    RadioButton rb = new RadioButton(new ContextThemeWrapper(SelectPaymentGateWayActivity.this,R.style.MyRadioButton));
                                    rb.setText(name);
                                    // The button's view id is the gateway id, so the group's
                                    // checked id equals the chosen gateway's id.
                                    rb.setId(id);
                                    rb.setTextColor(getResources().getColor(R.color.ColorPrimary));
                                    rb.setTypeface(getTypeface(SelectPaymentGateWayActivity.this));
                                    rb.setTextSize(16);
                                    paymentTypeGroup.addView(rb);
                                }
                                // The listener is attached after the buttons exist and before the
                                // check below, so the programmatic selection of the first gateway
                                // reaches it.
                                paymentTypeGroup.setOnCheckedChangeListener(new PaymentGatewayCheckListener(this));
                                if (gateways.size() > 0) {
                                    // Preselects the first gateway the service returned.
                                    paymentTypeGroup.check(gateways.get(0).getId());
                                }
                            } else {
                                alertMessageText.setVisibility(View.VISIBLE);
                                proceedButton.setVisibility(View.GONE);

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            // A result that is not a valid JSON array only shows a toast; the
                            // radio group stays empty.
                            Toast.makeText(getApplicationContext(), "Try again",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A response without the result property is treated like a failed call.
                        UiUtils.showNetworkErrorDialog(SelectPaymentGateWayActivity.this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(SelectPaymentGateWayActivity.this);
            }
        }
    }

    /**
     * Calls the older all-fee service, whose result string is appended directly to the payment
     * base URL.
     */
    class AllFeeTask extends AsyncTask<String, String, String> {
        SoapObject response;
        @Override
        protected void onPreExecute() {
            getProgressDialog(SelectPaymentGateWayActivity.this).show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Sends the same arguments as the other two payment tasks; a parse failure leaves
                // response null, and onPostExecute then only hides the spinner.
                response = SchoolApi.payOnlineAllFee(getApplicationContext(), Integer.parseInt(orgId),
                        Integer.parseInt(userId), enrollmentCode,  selectedGatewayId,
                        Integer.parseInt(studentEnrollmentId), Integer.parseInt(branchId),
                        Integer.parseInt(academicYearId),
                        String.valueOf(payingAmount), jsonArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            if (getProgressDialog(SelectPaymentGateWayActivity.this).isShowing()) {
                getProgressDialog(SelectPaymentGateWayActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("PayOnline_AllFeeResult") != null) {
                        // For example, a result of "abc" opens
                        // ".../OnlinePayment_App.aspx?postData=abc".
                        String url = response.getProperty("PayOnline_AllFeeResult").toString();
                        Intent i = new Intent(getApplicationContext(), OnlinePaymentActivity.class);
                        i.putExtra("PayOnlineUrl", getPaymentBaseUrl(SelectPaymentGateWayActivity.this) + url);
                        startActivity(i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Calls the new all-fee service, which replies with a status and a message instead of a bare
     * string.
     */
    class NewAllFeeTask extends AsyncTask<String, String, String> {
        SoapObject response;
        @Override
        protected void onPreExecute() {
            getProgressDialog(SelectPaymentGateWayActivity.this).show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                response = SchoolApi.payOnlineNewAllFee(getApplicationContext(), Integer.parseInt(orgId),
                        Integer.parseInt(userId), enrollmentCode,  selectedGatewayId,
                        Integer.parseInt(studentEnrollmentId), Integer.parseInt(branchId),
                        Integer.parseInt(academicYearId),
                        String.valueOf(payingAmount), jsonArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            if (getProgressDialog(SelectPaymentGateWayActivity.this).isShowing()) {
                getProgressDialog(SelectPaymentGateWayActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("PayOnline_New_AllFeeResult") != null)
                    {
                        String data = response.getProperty("PayOnline_New_AllFeeResult").toString();
                        // The result is a JSON object: status 1 means message is the postData for
                        // the payment URL, and any other status means message is text for the
                        // user.
                        JSONObject jObject = new JSONObject(data);
                        int status = jObject.getInt("status");
                        String message = jObject.getString("message");
                        if (status == 1) {
                            Intent i = new Intent(getApplicationContext(), OnlinePaymentActivity.class);
                            i.putExtra("PayOnlineUrl", getPaymentBaseUrl(SelectPaymentGateWayActivity.this) + message);
                            startActivity(i);
                        }
                        else
                        {
                            // The message goes into the confirmation dialog, where the user can
                            // cancel or fall back to the older all-fee service.
                            dialogMessage.setText(message);
                            // The guard keeps a dialog that is already open from being shown
                            // again.
                            if(dialog!=null&&!dialog.isShowing())
                            {
                                dialog.show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Works like NewAllFeeTask but calls the school-store service and reads its own result
     * property.
     */
    class SchoolStoreTask extends AsyncTask<String, String, String> {
        SoapObject response;
        @Override
        protected void onPreExecute() {
            getProgressDialog(SelectPaymentGateWayActivity.this).show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Uses the same parameter list as the fee payment calls, including the raw
                // jsonArray.
                response = SchoolApi.payOnlineSchoolStore(getApplicationContext(), Integer.parseInt(orgId),
                        Integer.parseInt(userId), enrollmentCode, selectedGatewayId,
                        Integer.parseInt(studentEnrollmentId), Integer.parseInt(branchId),
                        Integer.parseInt(academicYearId),
                        String.valueOf(payingAmount), jsonArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused)
        {
            if (getProgressDialog(SelectPaymentGateWayActivity.this).isShowing())
            {
                getProgressDialog(SelectPaymentGateWayActivity.this).dismiss();
            }
            if (response != null)
            {
                try
                {
                    if (response.getProperty("PayOnline_SchoolStoreResult") != null)
                    {
                        String data = response.getProperty("PayOnline_SchoolStoreResult").toString();
                        // Expects the same status and message object as the new all-fee result; a
                        // missing key throws and is only printed.
                        JSONObject jObject = new JSONObject(data);
                        int status = jObject.getInt("status");
                        String message = jObject.getString("message");
                        // Status 1 opens the payment page with the message appended to the base
                        // URL.
                        if (status == 1) {
                            Intent i = new Intent(getApplicationContext(), OnlinePaymentActivity.class);
                            i.putExtra("PayOnlineUrl", getPaymentBaseUrl(SelectPaymentGateWayActivity.this) + message);
                            startActivity(i);
                        }
                        else
                        {
                            // Any other status shows the message in the confirmation dialog, whose
                            // proceed-anyway button runs the all-fee task rather than this store
                            // call.
                            dialogMessage.setText(message);
                            if(dialog!=null&&!dialog.isShowing())
                            {
                                dialog.show();
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }
}
