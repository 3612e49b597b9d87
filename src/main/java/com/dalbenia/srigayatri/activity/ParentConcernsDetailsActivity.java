/*
 * Shows a single concern ticket passed in through Intent extras and lets the parent either submit
 * a reason with remarks or close the ticket. onCreate reads the extras, and bindViews fills the
 * text views and decides whether the satisfaction section is shown. loadAttachments turns the
 * single file path into a list entry, and fetchReasons loads the reason choices into the spinner
 * through FetchReasonsTask. A click on submit or close sets reason and remarks and calls
 * submitUpdate, which starts UpdateTicketTask. That task sends these values with the stored user
 * id and ticket id and shows the server's reply in a dialog whose OK button runs
 * ConcernRestartListener. Static accessors expose loadingDialog, userId, reason and remarks to the
 * inner tasks and to the helper classes that receive this activity.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import app.adapter.FileListAdapter;
import app.listeners.ConcernRestartListener;
import app.listeners.ConcernSpinnerAdapter;
import app.listeners.ParentConcernsDetailsCheckedListener;
import app.listeners.ParentConcernsDetailsLoader;
import app.listeners.ParentConcernsItemSelectedListener;
import app.listeners.SchoolApi;
import app.model.ReasonModel;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class ParentConcernsDetailsActivity extends BaseActivity implements View.OnClickListener
{
    public ConnectivityManager connectivityManager;

    public ExpandedListViewCustom attachmentList;
    public TextView categoryView, detailsView, remarksView, satisfactionView, reasonView, statusView;
    public LinearLayout satisfactionLayout;
    public RadioGroup yesNoGroup;
    public RadioButton yesButton, noButton;
    public Spinner reasonSpinner;
    public EditText remarksInput;
    public Button submitButton, closeButton;

    public Typeface typeface;
    public SharedPreferences preferences;
    public String userId;
    public LoadingDialog loadingDialog;
    /**
     * Static reference to the latest instance, assigned in onCreate before the LoadingDialog is
     * built with it.
     */
    public static AppCompatActivity activity;

    public ArrayList<ReasonModel> reasons = new ArrayList<ReasonModel>();

    /**
     * Both come from the Intent extras; together with the status they decide whether the
     * satisfaction section appears.
     */
    public boolean satisfied, zonal;
    public int serviceTypeId, ticketId;
    public String createdDate, ticketNumber, serviceName, message, fileName, remarksText, status; //Regarding Intent extras

    public FileListAdapter attachmentAdapter;
    /**
     * Static list that loadAttachments replaces with a fresh list on each call.
     */
    public static ArrayList<FilePathModelClass> attachments = new ArrayList<>();

    /**
     * Values sent by UpdateTicketTask; onClick sets both, and both are empty strings when the
     * ticket is closed.
     */
    public String reason, remarks;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_concern_details);

        activity = ParentConcernsDetailsActivity.this;
        typeface = Typeface.createFromAsset(ParentConcernsDetailsActivity.this.getAssets(), "Roboto-Regular.ttf");
        preferences = getSharedPreferences("", MODE_PRIVATE);
        // userId is still null at this point, so a missing key leaves it null.
        userId = preferences.getString("UseridKey", userId);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        Bundle extras = getIntent().getExtras();
        createdDate = extras.getString("CreatedDate");
        ticketNumber = extras.getString("TicketNumber");
        serviceName = extras.getString("ServiceName");
        message = extras.getString("Message");
        fileName = extras.getString("FileName");
        remarksText = extras.getString("Remarks");
        satisfied = extras.getBoolean("IsSatisfied");
        zonal = extras.getBoolean("IsZonal");
        status = extras.getString("Status");
        ticketId = extras.getInt("ServiceRequestTicketId");

        //Set action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(createdDate);
        getSupportActionBar().setSubtitle(ticketNumber);

        // bindViews must run before loadAttachments because it assigns attachmentList, which
        // loadAttachments gives the adapter to.
        bindViews();
        loadAttachments();
        // Runtime permission checks only apply from API 23 on; checkRuntimePermissions comes from
        // BaseActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ParentConcernsDetailsActivity.this.checkRuntimePermissions();
        }

        fetchReasons();
    }

    public void loadAttachments() {
        attachments = null;
        attachments = new ArrayList<>();

        // For example, "uploads\docs\my file.pdf" becomes path "uploads/docs/my%20file.pdf" and
        // display name "my%20file.pdf", since the name is cut after the last slash of the already
        // encoded path.
        if (fileName.length() > 0) {
            fileName = fileName.replace("\\", "/");
            fileName = fileName.replace(" ", "%20");
            String filenae = fileName.substring(fileName.lastIndexOf("/") + 1, this.fileName.length());
            FilePathModelClass filePathObj = new FilePathModelClass();
            filePathObj.setFileName(filenae);
            filePathObj.setFilePath(fileName);
            attachments.add(filePathObj);
        }

        // The adapter is set only when an entry was added, so an empty file name leaves the list
        // without an adapter.
        if (attachments.size() > 0) {
            attachmentAdapter = new FileListAdapter(ParentConcernsDetailsActivity.this, ParentConcernsDetailsActivity.this, attachments, "Announcements");
            attachmentList.setAdapter(attachmentAdapter);
        }
    }

    public class FetchReasonsTask extends AsyncTask<String, String, String>
    {
        public SoapObject response;
        /**
         * Shadows the outer static activity field and is the value passed to the network error
         * dialog.
         */
        public ParentConcernsDetailsActivity activity = ParentConcernsDetailsActivity.this;


        @Override
        public void onPreExecute() {
            getLoadingDialog(ParentConcernsDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params)
        {
            try
            {
                // Exceptions are only printed; a null response then leads to the network error
                // dialog in onPostExecute.
                response = SchoolApi.getServiceRequestReasons(getApplicationContext());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String s)
        {
            // The dialog is dismissed before parsing, so it is closed even if the catch below
            // finishes the screen.
            if(getLoadingDialog(ParentConcernsDetailsActivity.this)!=null) {
                if (getLoadingDialog(ParentConcernsDetailsActivity.this).isShowing())
                    getLoadingDialog(ParentConcernsDetailsActivity.this).dismiss();
            }
            try
            {
                if(response!=null) {

                    if(response.getProperty("Get_ServiceRequestReasonsResult")!=null)
                    {
                        String json = response.getProperty("Get_ServiceRequestReasonsResult").toString();
                        reasons.clear();

                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new ParentConcernsDetailsLoader(this).getType();
                        // Gson returns a new list, so the clear above only empties the previous
                        // one.
                        reasons = gson.fromJson(json, type);

                        //Bind the spinner
                        ArrayAdapter<ReasonModel> reasonTypearray = new ConcernSpinnerAdapter(this, getApplicationContext(), R.layout.concern_spinner_item, reasons);
                        // The same row layout is used for both the closed spinner and its
                        // drop-down rows.
                        reasonTypearray.setDropDownViewResource(R.layout.concern_spinner_item);
                        reasonSpinner.setAdapter(reasonTypearray);
                    } else {
                        // Without the result property the spinner keeps no reasons, so submitting
                        // stays blocked by the reason check in onClick.
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                }
                else
                {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                // Any parsing or UI failure shows a toast and closes the screen.
                finish();
            }
        }
    }

    public final void fetchReasons() {
        // Same three-part connectivity check as submitUpdate; without a network only a toast is
        // shown and the spinner stays empty.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            new ParentConcernsDetailsActivity.FetchReasonsTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void bindViews() {
        attachmentList = (ExpandedListViewCustom) findViewById(R.id.listview_event_filepath);
        categoryView = (TextView) findViewById(R.id.txv_concern_category);
        detailsView = (TextView) findViewById(R.id.txv_details_of_concern);
        remarksView = (TextView) findViewById(R.id.txv_remarks);
        satisfactionView = (TextView) findViewById(R.id.txv_are_you_satisfied);
        reasonView = (TextView) findViewById(R.id.txv_reason);
        satisfactionLayout = (LinearLayout) findViewById(R.id.ll_satisfactory);
        statusView = (TextView) findViewById(R.id.txv_c_status);

        yesNoGroup = (RadioGroup) findViewById(R.id.rgp_yes_no);
        yesButton = (RadioButton) findViewById(R.id.rbtn_yes);
        noButton = (RadioButton) findViewById(R.id.rbtn_no);

        reasonSpinner = (Spinner) findViewById(R.id.spn_reasons);
        remarksInput = (EditText) findViewById(R.id.edt_remarks);

        submitButton = (Button) findViewById(R.id.btn_submit);
        closeButton = (Button) findViewById(R.id.btn_close_concern);

        categoryView.setTypeface(typeface);
        detailsView.setTypeface(typeface);
        remarksView.setTypeface(typeface);
        satisfactionView.setTypeface(typeface);
        reasonView.setTypeface(typeface);
        remarksInput.setTypeface(typeface);
        submitButton.setTypeface(typeface);
        closeButton.setTypeface(typeface);

        // Status text is matched ignoring case, so "closed" counts as "Closed"; any other
        // non-empty status is shown in yellow, and an empty status hides the view.
        if (status.length() > 0) {
            statusView.setVisibility(View.VISIBLE);
            if (status.equalsIgnoreCase("Closed")) {
                statusView.setTextColor(getResources().getColor(R.color.green));
            } else if (status.equalsIgnoreCase("Open")) {
                statusView.setTextColor(getResources().getColor(R.color.red));
            } else if (status.equalsIgnoreCase("Can Escalate")) {
                statusView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                statusView.setTextColor(getResources().getColor(R.color.yellow));
            }
            statusView.setText(status);
        } else {
            statusView.setVisibility(View.GONE);
        }

        if(serviceName != null && serviceName.length()>0){
            // Html.fromHtml renders the server's markup, so tags show as formatting instead of raw
            // text.
            categoryView.setText(Html.fromHtml(serviceName));
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }
        if(message != null && message.length()>0){
            detailsView.setText(Html.fromHtml(message));
            detailsView.setVisibility(View.VISIBLE);
        } else {
            detailsView.setVisibility(View.GONE);
        }
        if (remarksText != null && remarksText.length() > 0) {
            // Concatenating turns the rendered remarks into plain text: tags are stripped, but no
            // styling is kept, and the text sits under a "Remarks:" line.
            remarksView.setText("Remarks:\n" + Html.fromHtml(remarksText));
            remarksView.setVisibility(View.VISIBLE);
        } else {
            remarksView.setVisibility(View.GONE);
        }

        submitButton.setOnClickListener(ParentConcernsDetailsActivity.this);
        closeButton.setOnClickListener(ParentConcernsDetailsActivity.this);

        // Listeners are attached before yes is checked, so the checked-change listener already
        // receives this first selection.
        yesNoGroup.setOnCheckedChangeListener(new ParentConcernsDetailsCheckedListener(this));
        reasonSpinner.setOnItemSelectedListener(new ParentConcernsItemSelectedListener(this));
        yesButton.setChecked(true);

        // The satisfaction section shows only for a closed ticket that is neither already marked
        // satisfied nor zonal.
        if (status.equalsIgnoreCase("Closed") && !satisfied && !zonal) {
            satisfactionLayout.setVisibility(View.VISIBLE);
        } else {
            satisfactionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor used by the inner tasks to show and dismiss this activity's dialog.
     */
    public static LoadingDialog getLoadingDialog(ParentConcernsDetailsActivity parentConcernsDetailsActivity) {
        return parentConcernsDetailsActivity.loadingDialog;
    }

    public static String getUserId(ParentConcernsDetailsActivity parentConcernsDetailsActivity) {
        return parentConcernsDetailsActivity.userId;
    }

    public static String getRemarks(ParentConcernsDetailsActivity parentConcernsDetailsActivity) {
        return parentConcernsDetailsActivity.remarks;
    }

    /**
     * Stores the reason on the given activity and returns the same value.
     */
    public static String setReason(ParentConcernsDetailsActivity parentConcernsDetailsActivity, String reason) {
        parentConcernsDetailsActivity.reason = reason;
        return reason;
    }

    public static String getReason(ParentConcernsDetailsActivity parentConcernsDetailsActivity) {
        return parentConcernsDetailsActivity.reason;
    }

    public final void submitUpdate() {
        // Starts the update only when an active network exists, is available and is connected;
        // otherwise only a toast is shown.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            new UpdateTicketTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Remarks are trimmed, so input made only of spaces counts as empty; the reason is
            // checked first, then the remarks.
            remarks = remarksInput.getText().toString().trim();

            if (reason == null || reason.length() <= 0) {
                Toast.makeText(getApplicationContext(), "Please select reason", Toast.LENGTH_SHORT).show();
                return;
            } else if (remarks.length() <= 0) {
                Toast.makeText(getApplicationContext(), "Please enter remarks", Toast.LENGTH_SHORT).show();
                return;
            }
            submitUpdate();
        } else if (v == closeButton) {
            // Closing skips both checks and sends empty reason and remarks.
            reason = "";
            remarks = "";
            submitUpdate();
        }
    }

    public class UpdateTicketTask extends AsyncTask<String, String, String>
    {
        public SoapObject response;
        public ParentConcernsDetailsActivity activity = ParentConcernsDetailsActivity.this;

        @Override
        public void onPreExecute() {
            getLoadingDialog(ParentConcernsDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {

            try
            {
                // The stored user id goes through Integer.parseInt, so a null or non-numeric id
                // throws; the exception is caught, response stays null and the network error
                // dialog follows.
                response = SchoolApi.updateServiceTicket(getApplicationContext(), Integer.parseInt(getUserId(ParentConcernsDetailsActivity.this)), ticketId, serviceTypeId, getReason(ParentConcernsDetailsActivity.this), getRemarks(ParentConcernsDetailsActivity.this));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if(getLoadingDialog(ParentConcernsDetailsActivity.this)!=null) {
                if (getLoadingDialog(ParentConcernsDetailsActivity.this).isShowing())
                    getLoadingDialog(ParentConcernsDetailsActivity.this).dismiss();
            }
            try
            {
                if(response!=null) {

                    if(response.getProperty("Update_ServiceTicketResult")!=null)
                    {
                        String json = response.getProperty("Update_ServiceTicketResult").toString();

                        // The server's result text is shown as is; the dialog cannot be cancelled,
                        // so only OK dismisses it, which runs ConcernRestartListener.
                        new AlertDialog.Builder(ParentConcernsDetailsActivity.this)
                                .setMessage(json)
                                .setPositiveButton("OK", new ConcernRestartListener(this))
                                .setCancelable(false)
                                .create()
                                .show();
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                }
                else
                {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result code 565 with an empty Intent, finishes and plays the slide-out
        // animation; any other key returns false without calling the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent1 = new Intent();
            setResult(565, intent1);
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                // super.onBackPressed does not pass through onKeyDown, so no result code is set on
                // this path.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local variable shadows the preferences field but reads the same file, so the
        // username is read fresh on every resume.
        SharedPreferences preferences = getSharedPreferences("", MODE_PRIVATE);
        String username = preferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);// Username of logged in user

        FirebaseAnalytics.getInstance(ParentConcernsDetailsActivity.this).logEvent("PAGE_PARENT_CONCERN_DETAILS", params);
    }
}
