/*
 * Lists transport notifications for the student whose enrollment id is stored in shared
 * preferences. onCreate loads the typeface and enrollment id, then initViews finds the list and
 * empty-state views and, when a network is available, starts FetchNotificationsTask. The task
 * fetches the notifications in the background, parses the JSON with Gson and fills the list, or
 * shows the empty-state text when nothing comes back. Network and parse failures show an error
 * dialog or a toast.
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

import app.adapter.TransportNotificationsAdapter;
import app.listeners.SchoolApi;
import app.listeners.TransportNotificationsListType;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class TransportNotificationsActivity extends AppCompatActivity {

    public ListView notificationList;
    public TextView noDataView;
    public LoadingDialog loader;
    public ConnectivityManager connectivityManager;

    public SharedPreferences prefs;
    public Typeface typeface;
    /**
     * Starts as "0" and stays so when the preference is missing, so the fetch still runs with id
     * 0.
     */
    public String studentEnrollmentId = "0";

    /**
     * Starts the fetch only with an active, available and connected network; otherwise a toast is
     * shown and neither view changes.
     */
    public final void checkNetworkAndFetch(){
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchNotificationsTask().execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The loader is created here, before the fetch starts, because the task's onPreExecute shows
     * it.
     */
    public final void initViews(){
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        notificationList = findViewById(R.id.lst_notification);
        noDataView = findViewById(R.id.txv_no_data);
        notificationList.setDividerHeight(0);
        noDataView.setTypeface(typeface);
        checkNetworkAndFetch();
    }

    public static LoadingDialog getLoader(TransportNotificationsActivity activity){
        return activity.loader;
    }


    // Called when activity created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_notifications);
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        getSupportActionBar().setTitle("Transport Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = getSharedPreferences("", MODE_PRIVATE);
        // Read before initViews so the fetch started there uses the stored id.
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey",studentEnrollmentId);
        initViews();
    }

    // Detects whenever user clicks back button on title bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Closes this screen
    @Override
    public void onBackPressed() {
        // Finishes directly; the up button in the action bar also ends here through
        // onOptionsItemSelected.
        finish();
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
        FirebaseAnalytics.getInstance(TransportNotificationsActivity.this).logEvent("PAGE_TRANSPORT_NOTIFICATIONS", bundle);
    }

    // Inner Class, Asynctask to fetch notifications
    public class FetchNotificationsTask extends AsyncTask<String, String, String> {
        public SoapObject result;

        @Override
        public void onPreExecute() {
            // Reached through the static getter; dismissed at the start of onPostExecute.
            getLoader(TransportNotificationsActivity.this).show();
        }

        @Override
        public String doInBackground(final String... v) {

            try{
                // A non-numeric stored id throws NumberFormatException, which is caught; result
                // stays null and the network error dialog follows.
                result = SchoolApi.fetchTransportNotificationsGps(
                        getApplicationContext(),
                        Integer.parseInt(studentEnrollmentId)
                );

            }catch(Exception e){
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public void onPostExecute(String file_url) {

            if(getLoader(TransportNotificationsActivity.this)!=null && getLoader(TransportNotificationsActivity.this).isShowing()){
                getLoader(TransportNotificationsActivity.this).dismiss();
            }

            if (result != null) {
                try {
                    if (result.getProperty("GetTransportNotifications_GPSResult") != null) {
                        String response = result.getProperty("GetTransportNotifications_GPSResult").toString();
                        // TransportNotificationsListType supplies the generic list type Gson uses
                        // to parse the reply.
                        ArrayList notifications = new ArrayList<>();
                        Gson gson = new Gson();
                        Type listType = new TransportNotificationsListType(this).getType();
                        notifications = gson.fromJson(response,listType);
                        // The adapter is set before the size check, so an empty list still
                        // replaces any earlier adapter.
                        TransportNotificationsAdapter giftItemAdapter = new TransportNotificationsAdapter(getApplicationContext(),notifications);
                        notificationList.setAdapter(giftItemAdapter);
                        // Example: "[]" gives size 0, hiding the list and showing noDataView; one
                        // or more entries show the list instead.
                        if(notifications.size()>0){
                            notificationList.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        }else{
                            notificationList.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } else{
                        AppUtils.showNetworkErrorDialog(TransportNotificationsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Something went wrong, Try again",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else{
                AppUtils.showNetworkErrorDialog(TransportNotificationsActivity.this);
            }
        }
    }
}
