/*
 * Lists the student's school-store orders for one academic year and lets an order be cancelled
 * with a reason. On each resume it reads the order type and year saved by the filter screen,
 * falling back to the current year from login, and shows them in filterText. LoadOrdersTask then
 * fetches every order of that year and keeps those that matchesOrderType accepts. The orders
 * adapter reports a submitted cancel reason back through onReasonSubmitted, which runs
 * CancelOrderTask and reloads the list on success.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.MyOrdersAdapter;
import app.adapter.OrderActions;
import app.listeners.MySchoolStoreOrdersListType;
import app.listeners.SchoolApi;
import app.listeners.SchoolStoreOrdersFilterClickListener;
import app.model.StoreSale;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The student's school-store orders of one academic year, as the orders filter leaves it (order
 * type and year): pay an unpaid order, cancel it with a reason, view its items, track it.
 */
public class MySchoolStoreOrdersActivity extends AppCompatActivity implements OrderActions.OrderActionListener {
    /**
     * The application context, used for toasts, fonts, preferences and the web-service calls;
     * dialogs get the activity instead.
     */
    public Context appContext;
    public SharedPreferences preferences;
    public LoadingDialog loader;
    public ConnectivityManager connectivityManager;
    public ListView ordersList;
    public TextView filterText, noDataText;
    public ArrayList<StoreSale> orders = new ArrayList<>();
    /**
     * Default to "0" when no login value is stored; each is parsed to an int just before its
     * web-service call.
     */
    public String userId = "0", organizationId = "0", studentEnrollmentId = "0";
    // 0 all, 1 ongoing, 2 delivered, 3 cancelled (the orders filter's codes)
    public int orderType, academicYearId;
    /**
     * The label of the year shown after the order type in filterText, which may be empty.
     */
    public String academicYear = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_store_orders);
        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appContext = getApplicationContext();
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        preferences = UiUtils.getPreferences(appContext);
        userId = preferences.getString("UseridKey", userId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);

        ordersList = (ListView) findViewById(R.id.lst_orders);
        filterText = (TextView) findViewById(R.id.txv_filter);
        noDataText = (TextView) findViewById(R.id.txv_no_data);
        // A divider height of 0 removes the separator lines between rows.
        ordersList.setDividerHeight(0);
        filterText.setTypeface(UiUtils.getRobotoTypeface(appContext));
        // Tapping the filter text opens the filter, whose choice is read back on the next resume.
        filterText.setOnClickListener(new SchoolStoreOrdersFilterClickListener(this));
        noDataText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter screen saves its choice; without one, all orders of the current year.
        orderType = preferences.getInt("OrderType", 0);
        academicYearId = preferences.getInt("SelectedAcademicYearId", 0);
        academicYear = preferences.getString("SelectedAcademicYear", "");
        // A year id of 0 means no year was chosen, so the year stored at login is used instead;
        // that value is parsed from a string, defaulting to "0".
        if (academicYearId == 0) {
            academicYearId = Integer.parseInt(preferences.getString("AcademicyearIdKey", "0"));
            academicYear = preferences.getString("AcademicYearKey", "");
        }
        // Indexed by orderType. For example, 2 with a year label gives "Delivered Orders - " plus
        // the label, while an out-of-range type such as 7 falls back to "All Orders" and an empty
        // label adds no suffix.
        String[] types = {"All Orders", "Ongoing Orders", "Delivered Orders", "Cancelled Orders"};
        filterText.setText((orderType >= 0 && orderType < types.length ? types[orderType] : types[0])
                + (academicYear != null && academicYear.length() > 0 ? " - " + academicYear : ""));
        // Reloads on every resume, so a new filter choice or a payment made elsewhere shows up
        // immediately.
        loadOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through the normal back handling instead of calling finish
            // directly.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Context getAppContext(MySchoolStoreOrdersActivity activity) {
        return activity.appContext;
    }

    /**
     * Toasts the failure itself, so callers only need to skip their work when it returns false.
     */
    public final boolean isNetworkAvailable() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Without a network nothing happens beyond the toast, and the old list stays on screen.
     */
    public final void loadOrders() {
        if (isNetworkAvailable()) {
            new LoadOrdersTask().execute();
        }
    }

    // the cancel dialog of the orders list was submitted with a reason
    @Override
    public void onReasonSubmitted(int schoolStoreSaleId, String reason) {
        if (isNetworkAvailable()) {
            new CancelOrderTask(schoolStoreSaleId, reason).execute();
        }
    }

    // whether an order belongs to the chosen order type
    public final boolean matchesOrderType(StoreSale sale) {
        boolean cancelled = sale.getSchoolStoreOrderStatusId() <= 0;
        boolean delivered = !cancelled && "Delivered".equalsIgnoreCase(sale.getSchoolStoreOrderStatus());
        if (orderType == 1) return !cancelled && !delivered;
        if (orderType == 2) return delivered;
        if (orderType == 3) return cancelled;
        return true;
    }

    public class LoadOrdersTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The server filters by organization, enrollment and year; the order type is
                // applied on the device afterwards.
                response = SchoolApi.getSchoolStoreOrderDetails(appContext, Integer.parseInt(organizationId),
                        Integer.parseInt(studentEnrollmentId), academicYearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                // A null response shows the network-error dialog, but a response without the
                // result property changes nothing on screen.
                if (response != null) {
                    if (response.getProperty("GET_SchoolStoreOrderDetailsResult") != null) {
                        String json = response.getProperty("GET_SchoolStoreOrderDetailsResult").toString();
                        ArrayList<StoreSale> all = new Gson().fromJson(json, new MySchoolStoreOrdersListType(this).getType());
                        // A new list is built each time, so orders filtered out earlier do not
                        // linger.
                        orders = new ArrayList<>();
                        for (StoreSale sale : all) {
                            if (matchesOrderType(sale)) orders.add(sale);
                        }
                        ordersList.setAdapter(new MyOrdersAdapter(appContext, MySchoolStoreOrdersActivity.this, orders, true,
                                MySchoolStoreOrdersActivity.this));
                        // An empty filtered list shows the no-data text instead.
                        ordersList.setVisibility(orders.size() > 0 ? View.VISIBLE : View.GONE);
                        noDataText.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(MySchoolStoreOrdersActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(appContext, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class CancelOrderTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        public int schoolStoreSaleId;
        public String reason;

        public CancelOrderTask(int schoolStoreSaleId, String reason) {
            this.schoolStoreSaleId = schoolStoreSaleId;
            this.reason = reason;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The reason and the logged-in user id go with the cancel; a bad user id ends in
                // the catch block, leaving response null.
                response = SchoolApi.cancelSchoolStoreOrder(appContext, schoolStoreSaleId, Integer.parseInt(userId), reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            if (response != null && response.getProperty("Cancel_SchoolStore_OrderResult") != null) {
                // The server's message is shown as a long toast before the list reloads.
                Toast.makeText(appContext, response.getProperty("Cancel_SchoolStore_OrderResult").toString(), Toast.LENGTH_LONG).show();
                loadOrders();
            } else {
                UiUtils.showNetworkErrorDialog(MySchoolStoreOrdersActivity.this);
            }
        }
    }
}
