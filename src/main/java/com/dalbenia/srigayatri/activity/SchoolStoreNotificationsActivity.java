/*
 * Fetches the store messages for the enrolled student once, when the screen is created, and lists
 * them. The enrollment id comes from shared preferences. loadNotifications checks connectivity and
 * starts LoadNotificationsTask, which shows the loader and makes the SOAP call in the background.
 * Back on the main thread, it parses the JSON result with Gson into SmsMessageModel objects for a
 * NotificationsAdapter. An empty list shows the no-data text instead of the list.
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

import app.adapter.NotificationsAdapter;
import app.listeners.NotificationsLoader;
import app.listeners.SchoolApi;
import app.model.SmsMessageModel;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The messages the school store sent about the student's orders (GET_SMSToStudent_SchoolStore).
 */
public class SchoolStoreNotificationsActivity extends AppCompatActivity {

    public ListView notificationList;
    public TextView noDataView;
    public LoadingDialog loader;
    public ConnectivityManager connectivityManager;
    public SharedPreferences prefs;
    public Typeface typeface;
    /**
     * Stays "0" when no enrollment id was saved, and is parsed to an int for the service call.
     */
    public String studentEnrollmentId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_notifications);
        typeface = UiUtils.getRobotoTypeface(this);
        getSupportActionBar().setTitle("Store Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = UiUtils.getPreferences(this);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        notificationList = (ListView) findViewById(R.id.lst_notification);
        noDataView = (TextView) findViewById(R.id.txv_no_data);
        // A zero divider height removes the separators between list rows.
        notificationList.setDividerHeight(0);
        noDataView.setTypeface(typeface);
        noDataView.setVisibility(View.GONE);
        // Called only here, so coming back to this screen does not refresh the messages.
        loadNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadNotifications() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Without a usable network, only a toast appears and no data is requested.
            new LoadNotificationsTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class LoadNotificationsTask extends AsyncTask<String, String, String> {
        /**
         * Set in the background step and read after it; it is null if the call or the id parsing
         * threw.
         */
        public SoapObject result;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                result = SchoolApi.getSmsToStudent(getApplicationContext(), Integer.parseInt(studentEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            if (result != null) {
                try {
                    if (result.getProperty("GET_SMSToStudent_SchoolStoreResult") != null) {
                        String response = result.getProperty("GET_SMSToStudent_SchoolStoreResult").toString();
                        // NotificationsLoader supplies the generic list type Gson needs, since
                        // ArrayList<SmsMessageModel> cannot be given as a plain class literal.
                        Type listType = new NotificationsLoader(this).getType();
                        ArrayList<SmsMessageModel> notifications = new Gson().fromJson(response, listType);
                        notificationList.setAdapter(new NotificationsAdapter(getApplicationContext(), notifications));
                        notificationList.setVisibility(notifications.size() > 0 ? View.VISIBLE : View.GONE);
                        noDataView.setVisibility(notifications.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        // A response without the result property is handled like no response at
                        // all: both show the network error dialog.
                        UiUtils.showNetworkErrorDialog(SchoolStoreNotificationsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON that Gson cannot map to the list ends here with a short toast.
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                UiUtils.showNetworkErrorDialog(SchoolStoreNotificationsActivity.this);
            }
        }
    }
}
