/*
 * Shows a form where a parent picks a concern category, types details and may attach one file,
 * then sends it as a service ticket. On create it reads the user, enrollment, organization and
 * branch ids from shared preferences and the category type from the launching intent, then builds
 * the views and starts LoadCategoriesTask to fill the spinner. Picking a file goes through a
 * picker activity; the returned path is checked by validateAttachedFile, which keeps or clears
 * filePath and fileName. Pressing submit checks the category and details, then SubmitConcernTask
 * Base64-encodes any kept file and calls the ticket service. Both tasks share the loader and the
 * activity's fields, and report the outcome in a dialog.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import app.listeners.SchoolApi;
import app.listeners.SubmitConcernDialogClickListener;
import app.listeners.SubmitConcernListTask;
import app.listeners.SubmitConcernSpinnerListener;
import app.model.ServiceRequest;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONObject;

public class SubmitParentConcernFormActivity extends AppCompatActivity implements View.OnClickListener{

    public Activity activity;
    public ConnectivityManager connectivityManager;

    public TextView categoryView, detailsView, attachFileView, attachedFileNameView;
    public CheckBox notifyUserCheckBox;
    public EditText detailsInput;
    public Button submitButton;
    public Spinner categorySpinner;
    public LoadingDialog loader;

    /**
     * filePath and fileName are either both set to an accepted file or reset to empty; the submit
     * task only reads a file when fileName is non-empty.
     */
    public String filePath = "", fileName = "", fileExtension = "";

    /**
     * Replaced on each category load by the parsed list, with a "-Select-" placeholder of id 0 at
     * index 0.
     */
    public ArrayList<ServiceRequest> concernTypes = new ArrayList<>();

    public Typeface typeface;
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    public String userId, enrollmentId;
    public String organizationId, branchId;
    public String details,categoryName;
    public String emptyText = "";
    /**
     * Must be above zero for onClick to submit, so the placeholder's id 0 never passes.
     */
    public int selectedCategoryId;
    public int notifyFlag;
    /**
     * Read from the launching intent and sent to fetchServiceRequests to choose which categories
     * load.
     */
    public int categoryTypeId;

    // Empty constructor
    public SubmitParentConcernFormActivity(){}

    /**
     * Splits filePath into name and extension, keeps the file only if its extension and size pass,
     * and updates the file-name label to match; on rejection it clears filePath and fileName and
     * shows an alert.
     */
    public void validateAttachedFile() {
        try {
            // Example: "/sdcard/Docs/Report.Final.PDF" gives fileName "Report.Final.PDF" and,
            // after lowercasing, fileExtension "pdf"; a path with no dot gives lastIndexOf -1, so
            // the whole path becomes the extension.
            fileName = filePath.substring(filePath.lastIndexOf("/")+1);
            fileExtension = filePath.substring(filePath.lastIndexOf(".")+1);
            fileExtension = fileExtension.toLowerCase();
            attachedFileNameView.setText(fileName);
            // contains(), not equals(), so "docx" also matches "doc", and "jpeg" already matches
            // through "jpg".
            if(fileExtension.contains("doc") || fileExtension.contains("pdf")
                    || fileExtension.contains("png") || fileExtension.contains("jpg")
                    || fileExtension.contains("jpeg")){
                File file = new File( filePath );
                long bytes = file.length();
                // Integer division rounds down: 2,097,152 bytes is 2048 KB and is accepted, while
                // 2,098,176 bytes is 2049 KB and exceeds the 2*1024 limit.
                int fileSizeInKB = Integer.parseInt(String.valueOf(bytes / 1024));
                if (fileName != null) {
                    if(fileSizeInKB > 2*1024){
                        attachedFileNameView.setVisibility(View.GONE);
                        filePath = "";
                        fileName = "";
                        UiUtils.showAlertDialog(activity,"File size exceeds allowed limit of 2MB");
                    }else
                        attachedFileNameView.setVisibility(View.VISIBLE);
                }
                else
                    attachedFileNameView.setVisibility(View.GONE);

            }else{
                // On a disallowed extension the path and name are cleared, so the submit step does
                // not read that file.
                filePath = "";
                fileName = "";
                UiUtils.showAlertDialog(activity,"Only files with extension .doc,.pdf,.jpg,.png are allowed");
                attachedFileNameView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception lands here and shows the size message; filePath and fileName keep
            // whatever values they held when it was thrown.
            e.printStackTrace();
            UiUtils.showAlertDialog(activity,"File size exceeds allowed limit of 2MB");
        }
    }

    /**
     * Starts the category load only when there is an active, available and connected network;
     * otherwise a toast is shown and the spinner keeps no adapter.
     */
    public final void loadConcernCategories() {
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadCategoriesTask().execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on typeface having been created in onCreate, since it is applied here; the category
     * load is started last, after the spinner's listener is attached.
     */
    public final void initViews() {
        categoryView = findViewById(R.id.txv_concern_categories);
        detailsView = findViewById(R.id.txv_details_of_concern);
        attachFileView = findViewById(R.id.txv_attach_file);
        attachedFileNameView = findViewById(R.id.txv_attached_file_name);
        notifyUserCheckBox = findViewById(R.id.chk_notify_user);
        notifyUserCheckBox.setVisibility(View.GONE);
        detailsInput = findViewById(R.id.edt_details_of_concern);
        submitButton = findViewById(R.id.btn_submit);
        categorySpinner = findViewById(R.id.spn_concern_categories);

        categoryView.setTypeface(typeface);
        detailsView.setTypeface(typeface);
        attachFileView.setTypeface(typeface, Typeface.BOLD);
        attachedFileNameView.setTypeface(typeface);
        notifyUserCheckBox.setTypeface(typeface);
        detailsInput.setTypeface(typeface);
        submitButton.setTypeface(typeface);

        attachFileView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        attachedFileNameView.setVisibility(View.GONE);
        categorySpinner.setOnItemSelectedListener(new SubmitConcernSpinnerListener(this));

        loadConcernCategories();
    }

    /**
     * Same connectivity check as loadConcernCategories, guarding the ticket upload.
     */
    public final void submitConcern() {
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            new SubmitConcernTask().execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static accessors used by the inner tasks to reach the outer activity's fields.
     */
    public static Activity getActivity(SubmitParentConcernFormActivity dialog) {
        return dialog.activity;
    }

    public static LoadingDialog getLoader(SubmitParentConcernFormActivity dialog) {
        return dialog.loader;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Discover selected file
        if (requestCode == 100) {
            // Only result code 100 from the picker started with request code 100 is handled; other
            // results leave the current attachment as it is.
            if(resultCode == 100){
                if(data!=null){
                    ArrayList<String> filePaths = data.getStringArrayListExtra("FilePaths");
                    // An empty list leaves filePath unchanged, so validation runs again on the
                    // previously chosen path.
                    if (filePaths.size() > 0)
                        filePath = filePaths.get(0);
                    if (filePath != null && filePath.length() > 0)
                        validateAttachedFile();
                }
            }
        }
    }

    @Override
    public void onClick(View button) {
        // Passes the current file back to the picker as already selected and allows a single
        // choice.
        if (button == attachFileView) {
            ArrayList<String> filePaths = new ArrayList<String>();
            if (filePath != null && filePath.length() > 0) {
                filePaths.add(filePath);
            }
            Intent intent = new Intent(getApplicationContext(), FilePickerActivity.class);
            intent.putStringArrayListExtra("AlreadySelectedFilePaths", filePaths);
            intent.putExtra("ALLOW_MULTIPLE", false);
            startActivityForResult(intent, 100);
        } else if (button == submitButton) {
            details = detailsInput.getText().toString().trim();
            // Always 1 on submit; the notify checkbox is hidden in initViews and never read.
            notifyFlag = 1;
            // Category is checked before details, so with neither set only the category message
            // appears.
            if (selectedCategoryId > 0)
            {
                if (details.length() >0)
                    submitConcern();
                else
                    Toast.makeText(getApplicationContext(), "Please enter details of concern", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Please select concern type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Called when activity created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_parent_concern_form);

        // Set before initViews because validateAttachedFile and the load task's error dialogs use
        // this field.
        activity = this;

        analytics = FirebaseAnalytics.getInstance(this);
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        prefs = getSharedPreferences("", MODE_PRIVATE);
        // Each default is the field's current value, which is still null here, so a missing key
        // leaves the id null and later fails Integer.parseInt inside the tasks.
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        Bundle bundle = getIntent().getExtras();
        categoryTypeId = bundle.getInt("ConcernTypeCategoryId");
        categoryName = bundle.getString("ConcernTypeCategory");

        // Show back button on title bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(categoryName);

        // Runs last because it needs typeface, loader and categoryTypeId already set.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Detects whenever user clicks back button on title bar
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Logs the page view to analytics
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-view event with the stored user name each time the screen resumes.
        String mPreviousActivity = getSharedPreferences("", Context.MODE_PRIVATE  ).getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", mPreviousActivity);
        FirebaseAnalytics.getInstance(SubmitParentConcernFormActivity.this).logEvent("PAGE_SUBMIT_PARENT_CONCERN_FORM", bundle);
    }

    // Inner classes
    /**
     * Submit Concern
     */
    public class SubmitConcernTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays null if the service call
         * or anything before it throws.
         */
        public SoapObject result;
        public SubmitParentConcernFormActivity activity = SubmitParentConcernFormActivity.this;

        @Override
        public void onPreExecute() {
            getLoader(SubmitParentConcernFormActivity.this).show();
        }

        @Override
        public String doInBackground(final String... v) {


            try {
                String mFileBase64 = "";
                // fileName is non-empty only when validateAttachedFile kept the file, so rejected
                // files are never read.
                if(fileName.length()>0){
                    FileInputStream fileInputStreamReader = new FileInputStream(new File(filePath));
                    // The whole file, already limited by the 2 MB check, is read and
                    // Base64-encoded.
                    int bytes = (int) new File(filePath).length();
                    // Sized from the file length cast to int, which the 2 MB limit keeps well
                    // within range.
                    byte[] byteArray = new byte[bytes];
                    fileInputStreamReader.read(byteArray, 0, bytes);
                    mFileBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    System.out.println("mFileBase64:: "+" "+mFileBase64);
                }

                // Ids are parsed from their stored strings; a NumberFormatException is caught
                // below, result stays null and onPostExecute shows the network error dialog.
                result = SchoolApi.saveServiceTicket(
                        getApplicationContext(),
                        Integer.parseInt(userId),
                        Integer.parseInt(enrollmentId),
                        Integer.parseInt(organizationId),
                        Integer.parseInt(branchId),
                        selectedCategoryId,
                        emptyText,
                        details,
                        notifyFlag,
                        fileName,
                        mFileBase64);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            // The loader is dismissed before any result dialog so the two never overlap.
            if (getLoader(SubmitParentConcernFormActivity.this).isShowing()) {
                getLoader(SubmitParentConcernFormActivity.this).dismiss();
            }

            try {
                if (result != null) {
                    // The property holds a JSON object whose "status" and "message" drive the
                    // result dialog; a missing key throws and reaches the catch below.
                    if (result.getProperty("Save_ServiceTicket_NewResult")!= null) {
                        String response = result.getProperty("Save_ServiceTicket_NewResult").toString();
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");


                        // alert dialog on submitting concern ticket
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubmitParentConcernFormActivity.this);
                        alertDialogBuilder.setMessage(message);
                        // The OK handler receives this task and the returned status.
                        alertDialogBuilder.setPositiveButton("OK", new SubmitConcernDialogClickListener(this, status));
                        // Not cancelable, so OK is the only way to close the dialog.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                    } else {
                        UiUtils.showNetworkErrorDialog(SubmitParentConcernFormActivity.this);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(SubmitParentConcernFormActivity.this);
                }
            } catch (Exception e) {
                // A malformed response shows a toast and closes the form.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Load Categories Asynchronously
     */
    public class LoadCategoriesTask extends AsyncTask<String, String, String> {
        public SoapObject result;

        @Override
        public void onPreExecute() {
            getLoader(SubmitParentConcernFormActivity.this).show();
        }

        @Override
        public String doInBackground(final String... v) {
            try {
                result = SchoolApi.fetchServiceRequests(
                        getApplicationContext(),
                        Integer.parseInt(organizationId),
                        categoryTypeId
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {

            if (getLoader(SubmitParentConcernFormActivity.this).isShowing()) {
                getLoader(SubmitParentConcernFormActivity.this).dismiss();
            }

            try {
                if (result != null) {
                    if (result.getProperty("Get_ServiceRequests_NewResult") != null) {
                        String response = result.getProperty("Get_ServiceRequests_NewResult").toString();
                        // Cleared and then replaced by the Gson result, so categories from an
                        // earlier load never remain.
                        concernTypes.clear();
                        Gson gson = new Gson();
                        // SubmitConcernListTask supplies the generic list type Gson needs to build
                        // ServiceRequest objects.
                        Type listType = new SubmitConcernListTask(this).getType();
                        concernTypes = gson.fromJson(response, listType);
                        ServiceRequest serviceRequest = new ServiceRequest();
                        serviceRequest.setServiceName("-Select-");
                        serviceRequest.setServiceRequestId(0);
                        // Placeholder at index 0 with id 0; a null list from Gson throws here and
                        // reaches the network error dialog in the catch.
                        concernTypes.add(0,serviceRequest);
                        // ArrayAdapter shows each ServiceRequest's toString() in the customlayout
                        // row.
                        ArrayAdapter<ServiceRequest> adapter = new ArrayAdapter<ServiceRequest>(getApplicationContext(), R.layout.customlayout, concernTypes);
                        categorySpinner.setAdapter(adapter);
                    } else {
                        UiUtils.showNetworkErrorDialog(getActivity(SubmitParentConcernFormActivity.this));
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(getActivity(SubmitParentConcernFormActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(getActivity(SubmitParentConcernFormActivity.this));
            }
        }
    }
}
