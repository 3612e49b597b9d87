/*
 * Lets the user pick an order status and an academic year to filter school store orders, keeping
 * both choices in shared preferences. onCreate restores the previous choices and the account ids
 * from preferences, then initViews binds the radio groups to listener objects and starts loading
 * academic years. The background task fetches the years over SOAP and adds one radio button per
 * year, rechecking the stored one. The static setters update the fields that onApply later writes
 * back to preferences before closing the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MySchoolStoreFilterCheckedListener;
import app.listeners.MySchoolStoreOrdersFilterCheckedListener;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;


import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class MySchoolStoreOrdersFilterActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Typeface typeface;
    public Context context;
    public Activity activity;
    public ConnectivityManager connectivityManager;
    public LoadingDialog loader;
    public RadioGroup orderTypeGroup, academicYearsGroup;
    public RadioButton allButton, ongoingButton, deliveredButton, cancelledButton;
    public LinearLayout academicYearsLayout;

    /**
     * orderType codes 0 to 3 stand for All, Ongoing, Delivered and Cancelled, as matched in
     * initViews; selectedAcademicYearId starts at 0 until a stored value is read.
     */
    public int orderType = 0, selectedAcademicYearId;
    /**
     * Ids are kept as the strings read from preferences and are parsed to int only when the task
     * makes its call.
     */
    public String selectedAcademicYear, organizationId = "0", branchId="0", studentEnrollmentId ="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_store_orders_filter);
        getSupportActionBar().setTitle("Orders Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        context = getApplicationContext();
        typeface = UiUtils.getRobotoTypeface(context);
        preferences = UiUtils.getPreferences(context);
        editor = preferences.edit();
        loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        // Previous choices are restored so reopening the screen shows what was last applied; with
        // no stored value the field defaults (orderType 0, year id 0) are kept.
        orderType = preferences.getInt("OrderType", orderType);
        selectedAcademicYearId = preferences.getInt("SelectedAcademicYearId", selectedAcademicYearId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        initViews();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public final void loadAcademicYears() {
        // The task runs only with an active, available and connected network; otherwise a toast is
        // shown and the years section stays hidden, as initViews left it.
        connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            new FetchAcademicYearsTask().execute();
        else Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }
    public final void initViews() {
        orderTypeGroup = (RadioGroup)findViewById(R.id.rgp_order_type);
        academicYearsGroup = (RadioGroup)findViewById(R.id.rgp_academic_years);
        academicYearsLayout = (LinearLayout)findViewById(R.id.ll_academic_years);
        allButton = (RadioButton)findViewById(R.id.rbtn_all);
        ongoingButton = (RadioButton)findViewById(R.id.rbtn_ongoing);
        deliveredButton = (RadioButton)findViewById(R.id.rbtn_delivered);
        cancelledButton = (RadioButton)findViewById(R.id.rbtn_cancelled);
        // Stays hidden until the task returns at least one year.
        academicYearsLayout.setVisibility(View.GONE);
        allButton.setTypeface(typeface);
        ongoingButton.setTypeface(typeface);
        deliveredButton.setTypeface(typeface);
        cancelledButton.setTypeface(typeface);
        // Listeners are attached before the stored orderType is checked below, so that first
        // setChecked call also reaches the order type listener.
        orderTypeGroup.setOnCheckedChangeListener(new MySchoolStoreFilterCheckedListener(this));
        academicYearsGroup.setOnCheckedChangeListener(new MySchoolStoreOrdersFilterCheckedListener(this));
        // A stored orderType outside 0 to 3 leaves every status button unchecked.
        if(orderType == 0) allButton.setChecked(true);
        else if(orderType == 1) ongoingButton.setChecked(true);
        else if(orderType == 2) deliveredButton.setChecked(true);
        else if(orderType == 3) cancelledButton.setChecked(true);
        // Must run after the views are bound, because onPostExecute fills academicYearsGroup and
        // toggles academicYearsLayout.
        loadAcademicYears();
    }
    /**
     * commit writes synchronously before finish, so the values are stored by the time this screen
     * closes. If selectedAcademicYear was never set, putString with null removes that key.
     */
    public void onApply(View button){
        editor.putInt("OrderType", orderType);
        editor.putInt("SelectedAcademicYearId", selectedAcademicYearId);
        editor.putString("SelectedAcademicYear", selectedAcademicYear);
        editor.commit();
        finish();
    }
    /**
     * Fetches the academic years for this organization and enrollment and renders them as radio
     * buttons; the SOAP result is held in response between the background step and the UI thread
     * step.
     */
    public class FetchAcademicYearsTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        @Override
        public void onPreExecute() {
            loader.show();
        }
        @Override
        public String doInBackground(String... arg0) {
            try{
                // Any failure here, including a NumberFormatException when organizationId or
                // studentEnrollmentId is not numeric, leaves response null, which onPostExecute
                // reports with the network error dialog.
                response = SchoolApi.getSchoolStoreOrderAcademicYears(context,
                        Integer.parseInt(organizationId), Integer.parseInt(studentEnrollmentId));
            }catch (Exception e){ e.printStackTrace(); }
            return null;
        }
        @Override
        public void onPostExecute(String file_url) {
            if (loader != null && loader.isShowing()) loader.dismiss();
            if(response != null){
                try{
                    if(response.getProperty("GET_SchoolStoreOrderAcademicYearsResult") != null){
                        String result =  response.getProperty("GET_SchoolStoreOrderAcademicYearsResult").toString();
                        // The result is JSON array text; each element needs AcademicYear text and
                        // an AcademicYearID int, and a missing key throws into the catch below.
                        JSONArray accessArray = new JSONArray(result);
                        // Cleared first so a repeated load does not duplicate buttons.
                        academicYearsGroup.removeAllViews();
                        if(accessArray.length() > 0){
                            academicYearsLayout.setVisibility(View.VISIBLE);
                            LayoutInflater inflater= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            for(int a=0; a<accessArray.length(); a++){
                                JSONObject yearObject = accessArray.getJSONObject(a);
                                String yearText = yearObject.getString("AcademicYear");
                                int yearId = yearObject.getInt("AcademicYearID");

                                RadioButton button = (RadioButton)inflater.inflate(R.layout.radio_button, null);
                                // The year id rides on the tag so it can be read back from
                                // whichever button is checked.
                                button.setTag(yearId);
                                button.setText(yearText);
                                academicYearsGroup.addView(button);
                                // Checked after addView so the group registers the selection; with
                                // the default id 0 nothing is checked unless a returned year has
                                // id 0.
                                if(selectedAcademicYearId == yearId) button.setChecked(true);
                            }
                        }else academicYearsLayout.setVisibility(View.GONE);
                    }else UiUtils.showNetworkErrorDialog(activity);
                }catch(Exception e){
                    e.printStackTrace();
                    // An unparsable response is reported like a missing one
                    UiUtils.showNetworkErrorDialog(activity);
                }
            }else UiUtils.showNetworkErrorDialog(activity);
        }
    }

    // Setters for the radio group listeners.
    public static void setOrderType(MySchoolStoreOrdersFilterActivity activity, int orderType) {
        activity.orderType = orderType;
    }

    public static void setSelectedAcademicYearId(MySchoolStoreOrdersFilterActivity activity, int academicYearId) {
        activity.selectedAcademicYearId = academicYearId;
    }

    public static void setSelectedAcademicYear(MySchoolStoreOrdersFilterActivity activity, String academicYear) {
        activity.selectedAcademicYear = academicYear;
    }
}
