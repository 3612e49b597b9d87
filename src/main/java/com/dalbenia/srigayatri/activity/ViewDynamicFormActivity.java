/*
 * Fetches the answers stored for one dynamic form and lists them read-only, with the date the form
 * was filled shown above the list when one is known. onCreate reads the form name, entry date and
 * form id from the intent, and the student, branch and academic-year ids from the app's private
 * preferences. It then starts FormDataTask only if a network is connected. The task calls the SOAP
 * service in the background and parses its JSON result with Gson into ColumnInfo rows for
 * DynamicFormAdapter. It then shows either the list or the no-data text.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.adapter.DynamicFormAdapter;
import app.listeners.SchoolApi;
import app.listeners.ViewDynamicFormListType;
import app.model.ColumnInfo;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows, read-only, the answers the parent gave in a dynamic form (the view button of a filled form
 * in DynamicFormsFragment): one row per column, images shown as pictures.
 */
public class ViewDynamicFormActivity extends AppCompatActivity {

    public ListView listView;
    public TextView noDataView, entryDateView;
    public LoadingDialog loadingDialog;
    public Typeface typeface;
    public String formName = "", entryDate = "";
    public int formId;
    /**
     * Kept as strings, as they are stored in preferences, with "0" when a key is missing. They are
     * parsed to int only inside the background call.
     */
    public String studentEnrollmentId = "0", branchId = "0", academicYearId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dynamic_form);
        typeface = Typeface.createFromAsset(getAssets(), "myriadpro.ttf");
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        Bundle data = getIntent().getExtras();
        // The current field values act as defaults, so a missing extra leaves an empty name or
        // date, or form id 0.
        formName = data.getString("FormName", formName);
        entryDate = data.getString("EntryDate", entryDate);
        formId = data.getInt("FormId", formId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(formName);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        branchId = prefs.getString("BranchIdKey", branchId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);

        listView = (ListView) findViewById(R.id.listview);
        noDataView = (TextView) findViewById(R.id.txv_no_data);
        entryDateView = (TextView) findViewById(R.id.txv_entry_date);
        noDataView.setTypeface(typeface);
        entryDateView.setTypeface(typeface);
        // An empty value or the literal text "null" is treated as no date, and the label is
        // removed from the layout.
        if (entryDate != null && entryDate.length() > 0 && !entryDate.equalsIgnoreCase("null")) {
            // Concatenating the converted HTML with a String keeps only its plain text, not any
            // formatting.
            entryDateView.setText("Form filled on " + UiUtils.fromHtmlCompat(entryDate));
            entryDateView.setVisibility(View.VISIBLE);
        } else {
            entryDateView.setVisibility(View.GONE);
        }
        // Both stay hidden until the task decides which to show. Without a network no task runs,
        // and the screen shows only the toast.
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new FormDataTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Dismissed here so the dialog is not left showing over a paused activity; onPostExecute
        // checks isShowing before it dismisses too.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    public class FormDataTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order.
         * It stays null when the call or the id parsing throws.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A stored id that is not a number makes parseInt throw. The exception is caught,
                // response stays null, and the user sees the network error dialog.
                response = SchoolApi.getStudentDynamicFormData(getApplicationContext(), Integer.parseInt(studentEnrollmentId),
                        Integer.parseInt(branchId), Integer.parseInt(academicYearId), formId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The String result is unused; the outcome travels through the response field.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null && response.getProperty("Get_StudentDynamicFormDataResult") != null) {
                try {
                    String json = response.getProperty("Get_StudentDynamicFormDataResult").toString();
                    // If the JSON is the literal null, Gson returns null and columns.size()
                    // throws. The catch below then shows the retry toast instead of the list.
                    ArrayList<ColumnInfo> columns = new Gson().fromJson(json, new ViewDynamicFormListType(this).getType());
                    listView.setAdapter(new DynamicFormAdapter(ViewDynamicFormActivity.this, columns));
                    if (columns.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when the call failed or returned no result property. Parse errors are
                // handled differently, with a toast.
                UiUtils.showNetworkErrorDialog(ViewDynamicFormActivity.this);
            }
        }
    }
}
