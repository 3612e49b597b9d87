/*
 * Shows a parent's concern tickets as one tab per ticket status, with an extra "All" tab first.
 * onCreate sets up the action bar and shared fields, then setupTabs links the ViewPager and
 * TabLayout and calls fetchStatuses. fetchStatuses starts FetchStatusesTask only when a connected
 * network is reported. The task shows the loading dialog and fetches statuses through SchoolApi
 * off the main thread. Back on the main thread it parses the JSON with Gson, builds the tabs and
 * gives the same list to ItemPagerAdapter, so tab i and page i match. onResume logs a page-view
 * event with the stored username.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import app.adapter.ItemPagerAdapter;
import app.listeners.ParentConcernRequestsListType;
import app.listeners.ParentConcernTabSelectListener;
import app.listeners.SchoolApi;
import app.model.ServiceTicketStatus;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class ParentConcernRequestsActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Static, so it is shared by every instance and replaced on each onCreate.
     */
    public static Typeface typeface;

    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;
    /**
     * Static reference to the most recently created instance; the task passes it to the network
     * error dialog.
     */
    public static AppCompatActivity activity;
    public static SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    /**
     * Replaced as a whole by the Gson result after a load, with the synthetic "All" entry at index
     * 0.
     */
    public ArrayList<ServiceTicketStatus> ticketStatuses = new ArrayList<ServiceTicketStatus>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_maintabs_new);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        context = getApplicationContext();
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        // Must be assigned before the LoadingDialog below, which is built with it.
        activity = ParentConcernRequestsActivity.this;
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = preferences.edit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("    Concerns");

        setupTabs();
    }

    public final void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        
        // Swiping pages moves the selected tab; the tab-to-page direction is left to
        // ParentConcernTabSelectListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new ParentConcernTabSelectListener(ParentConcernRequestsActivity.this));

        // Runs after both listeners are attached, so the tabs and pages added when the task
        // finishes are already kept in step.
        fetchStatuses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                // The action bar's up arrow behaves exactly like the back button.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Static accessor that lets the inner task reach the dialog of a given activity.
     */
    public static LoadingDialog getLoadingDialog(ParentConcernRequestsActivity parentConcernRequestsActivity)
    {
        return parentConcernRequestsActivity.loadingDialog;
    }

    public class FetchStatusesTask extends AsyncTask<String, String, String>
    {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            getLoadingDialog(ParentConcernRequestsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {

            try
            {
                // Any exception is only printed, so response stays null and onPostExecute shows
                // the network error dialog instead.
                response = SchoolApi.getServiceTicketStatus(context);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog is dismissed before parsing, so it is closed even when the catch below
            // finishes the screen.
            if (getLoadingDialog(ParentConcernRequestsActivity.this).isShowing())
                getLoadingDialog(ParentConcernRequestsActivity.this).dismiss();

            try
            {
                if(response!=null)
                {
                    if(response.getProperty("Get_ServiceTicketStatusResult")!=null)
                    {
                        String json =response.getProperty("Get_ServiceTicketStatusResult").toString();
                        ticketStatuses.clear();
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new ParentConcernRequestsListType(this).getType();
                        // Gson returns a new list, so the clear above only empties the old list.
                        ticketStatuses = gson.fromJson(json, type);

                        // A status "All" with id 0 is put at index 0; for example, 3 statuses from
                        // the server give 4 tabs, with "All" first.
                        ServiceTicketStatus temp = new ServiceTicketStatus();
                        temp.setStatus("All");
                        temp.setServiceTicketStatusId(0);
                        ticketStatuses.add(0, temp);
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                        // Returning here skips the tab rebuild, so any earlier tabs and pages stay
                        // as they were.
                        return;
                    }
                }
                else
                {
                    UiUtils.showNetworkErrorDialog(activity);
                    return;
                }
                // Clearing first keeps a second load from appending duplicate tabs.
                tabLayout.removeAllTabs();

                for(ServiceTicketStatus data : ticketStatuses) {
                    tabLayout.addTab(tabLayout.newTab().setText(data.getStatus()));
                }

                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                ItemPagerAdapter adapter = new ItemPagerAdapter(getSupportFragmentManager(), ticketStatuses);
                viewPager.setAdapter(adapter);

                // A limit equal to the page count keeps every page's fragment alive once created,
                // so moving between tabs does not rebuild them.
                viewPager.setOffscreenPageLimit(ticketStatuses.size());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public final void fetchStatuses()
    {
        connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // The task starts only if an active network exists, is available and is connected;
        // otherwise only a toast is shown and no tabs are built.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            new FetchStatusesTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "" when no username is stored, so the event is still logged.
        String username = preferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);// Username of logged in user

        FirebaseAnalytics.getInstance(ParentConcernRequestsActivity.this).logEvent("PAGE_PARENT_CONCERN_REQUESTS", params);
    }
}
