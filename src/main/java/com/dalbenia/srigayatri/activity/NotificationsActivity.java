/*
 * Shows the user's notifications in a three-tab pager: General, Attendance and Transport. onCreate
 * builds the tabs, links them to the pager in both directions and calls fetchNotifications once.
 * Its task parses the service's JSON into one NotificationsTypeModel and hands it to a
 * NotificationPagerAdapter sized by the tab count. The menu opens NotificationHelpActivity, and
 * each resume logs an analytics event.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.adapter.NotificationPagerAdapter;
import app.listeners.NotificationsTabListener;
import app.listeners.NotificationsTypeCallback;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.model.NotificationsTypeModel;

import org.ksoap2.serialization.SoapObject;

/**
 * The notifications the parent received, in three tabs: general, attendance and transport.
 */
public class NotificationsActivity extends AppCompatActivity {
    /**
     * Static and set in onCreate, so it refers to the most recently created instance; the fetch
     * task uses it for the network-error dialog.
     */
    public static AppCompatActivity activity;
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String userId = "0";
    /**
     * Holds all three tabs' data from one response and is replaced on each fetch.
     */
    public NotificationsTypeModel notificationsModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        activity = this;
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        userId = preferences.getString("UseridKey", userId);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab order must match the pager's page order, since the adapter gets its page count
        // from the tab count, here 3.
        tabLayout.addTab(tabLayout.newTab().setText("General"));
        tabLayout.addTab(tabLayout.newTab().setText("Attendance"));
        tabLayout.addTab(tabLayout.newTab().setText("Transport"));
        // Pager swipes move the tab selection, and tab taps reach the pager through
        // NotificationsTabListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new NotificationsTabListener(this));

        // Fetched only on create, not on resume, so returning from the help screen does not
        // reload.
        fetchNotifications();
    }

    /**
     * Checks that an active network exists, is available and is connected; otherwise it shows a
     * toast and loads nothing.
     */
    public final void fetchNotifications() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchNotificationsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pager the tabs switch.
     */
    public static ViewPager getTabLayout(NotificationsActivity activity) {
        return activity.viewPager;
    }

    public class FetchNotificationsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A userId that cannot be parsed ends in the catch block, leaving response null
                // and leading to the network-error dialog.
                response = SchoolApi.fetchStudentNotifications(context, Integer.parseInt(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null && response.getProperty("Get_StudentNotificationsResult") != null) {
                try {
                    String json = response.getProperty("Get_StudentNotificationsResult").toString();
                    // NotificationsTypeCallback supplies the Gson type for the model that holds
                    // every tab's list.
                    notificationsModel = new Gson().fromJson(json, new NotificationsTypeCallback(this).getType());
                    NotificationPagerAdapter adapter = new NotificationPagerAdapter(getSupportFragmentManager(),
                            notificationsModel, tabLayout.getTabCount());
                    viewPager.setAdapter(adapter);
                    // Keeps the tab already selected, for example Transport at position 2, instead
                    // of jumping back to the first page.
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.notifications_help_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification_help:
                startActivity(new Intent(this, NotificationHelpActivity.class));
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        // Logs the page visit with the stored user name, or an empty name when none is saved.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_NOTIFICATIONS_INBOX", params);
    }
}
