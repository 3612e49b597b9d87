/*
 * Shows a student's saved delivery addresses and lets the user open the screen for adding a new
 * one. Views, preferences and the loading dialog are bound in onActivityCreated, and every
 * onResume calls loadAddresses, which checks the network and starts an AddressLoadTask. The task
 * fetches a JSON string over SOAP on a background thread. Back on the UI thread it parses the
 * string with Gson into the addresses field, builds an AddressAdapter, and switches between the
 * list and the no-address layout. The inner task reads and writes the fragment's fields through
 * the private accessors that take the fragment as an argument.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.AddressAdapter;
import app.listeners.SchoolApi;
import app.model.AddressItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;
import com.dalbenia.srigayatri.activity.R;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class AddressListFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced with a new AddressAdapter each time a load returns a non-empty list.
     */
    public AddressAdapter adapter;

    /**
     * Stays null until the first load that gets a non-"0" result.
     */
    public ArrayList<AddressItem> addresses = null;
    public Typeface typeface;

    public ListView listView;
    public TextView emptyView;
    public RelativeLayout noAddressLayout;
    public RelativeLayout newAddressLayout;
    public LoadingDialog progressDialog;

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime(); onClick uses it to drop
     * repeated taps.
     */
    public long lastClickTime = 0;
    /**
     * Read from the "IsAtDelivery" argument and handed on to every adapter the task builds.
     */
    public boolean isAtDelivery = false;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Context appContext;

    public AddressListFragment() {
    }

    /**
     * Static, so all instances share it; set in onActivityCreated and cleared in onDestroy. The
     * load task uses it for the adapter and for the network error dialog.
     */
    public static Activity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come first, because the application context and the loading dialog below are both
        // derived from the activity.
        activity = getActivity();
        appContext = activity.getApplicationContext();
        typeface = UiUtils.getRobotoTypeface(appContext);
        prefs = UiUtils.getPreferences(appContext);
        prefsEditor = prefs.edit();

        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        // The fragment must be created with an arguments bundle; getArguments() returning null
        // would throw here.
        isAtDelivery = getArguments().getBoolean("IsAtDelivery", false);
        listView = (ListView) getView().findViewById(R.id.lst_address);
        noAddressLayout = (RelativeLayout) getView().findViewById(R.id.rl_noaddresses);
        // Starts with the list shown and the empty layout hidden; each completed load then picks
        // one of the two.
        noAddressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        emptyView = (TextView) getView().findViewById(R.id.txv_new_address);
        newAddressLayout = (RelativeLayout) getView().findViewById(R.id.rl_new_address);

        emptyView.setTypeface(typeface, Typeface.BOLD);

        // The fragment handles its own clicks, and onClick compares the view to tell which layout
        // was tapped.
        newAddressLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ignore taps that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Ignored taps return before this update, so the window runs from the last accepted tap.
        // Example: taps at 5000, 5600 and 6100 ms; the second is dropped (600 < 1000) and the
        // third is accepted (1100 ≥ 1000).
        lastClickTime = SystemClock.elapsedRealtime();
        if (view == newAddressLayout) {
            Intent intentAddAddress = new Intent(appContext,
                    AddDeliveryAddressActivity.class);
            // The add screen is always started with an addressId extra of -1 from this layout.
            intentAddAddress.putExtra("addressId", -1);
            startActivity(intentAddAddress);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_delivery_address_list, container,
                false);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference so that the shared field no longer keeps the finished
        // activity reachable.
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Takes the dialog down so it isn't left showing while the fragment is paused.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the foreground, for example after returning
        // from AddDeliveryAddressActivity.
        loadAddresses();
    }

    /**
     * Starts a load only when the active network exists, is available and is connected. Otherwise
     * it shows a long toast and leaves the current list as it is.
     */
    public final void loadAddresses() {
        ConnectivityManager mNetworkManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mNetworkManager.getActiveNetworkInfo() != null
                && mNetworkManager.getActiveNetworkInfo().isAvailable()
                && mNetworkManager.getActiveNetworkInfo().isConnected()) {
            AddressLoadTask mTask = new AddressLoadTask();
            mTask.execute();
        } else
            Toast.makeText(appContext,
                    "Check your Network Connection",
                    Toast.LENGTH_LONG).show();

    }

    /**
     * The String type parameters are not used; the outcome of the call is passed from the
     * background thread to the UI thread in soapResult.
     */
    public class AddressLoadTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute. It stays null when the call throws.
         */
        public SoapObject soapResult;

        @Override
        public String doInBackground(String... params) {
            try {

                // Defaults to "0" when the key is absent. A non-numeric value makes parseInt
                // throw; the catch below leaves soapResult null, which ends in the network error
                // dialog.
                String StudentEnrollmentID = getPrefs(AddressListFragment.this).getString(
                        "studentEnrollmentIdKey", "0");

                soapResult = SchoolApi.getSchoolStoreStudentAddress(
                        getAppContext(AddressListFragment.this),
                        Integer.parseInt(StudentEnrollmentID));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The loading dialog is dismissed whether or not a result arrived.
            if (getProgressDialog(AddressListFragment.this).isShowing()) {
                getProgressDialog(AddressListFragment.this).dismiss();
            }
            // A null result means the call failed or threw before assigning it.
            if (soapResult != null) {
                try {
                    // When the property is null, neither layout is changed and no dialog is shown.
                    if (soapResult.getProperty("GET_SchoolStoreStudentAddressResult") != null) {
                        String jsonString = soapResult.getProperty("GET_SchoolStoreStudentAddressResult").toString();

                        // The service answers "0" when there is nothing to show
                        if (!jsonString.equals("0")) {
                            setAddresses(AddressListFragment.this, new ArrayList<AddressItem>());
                            getAddresses(AddressListFragment.this).clear();

                            Gson g = new Gson();

                            // The TypeToken subclass carries the full generic type
                            // ArrayList<AddressItem>, so Gson builds AddressItem elements rather
                            // than maps.
                            @SuppressWarnings("unchecked")
                            Type type = new AddressListTypeToken(this).getType();

                            // Replaces the list created just above. Malformed JSON throws here and
                            // is turned into the network error dialog by the catch.
                            setAddresses(AddressListFragment.this, g.fromJson(jsonString, type));

                            // An empty JSON array "[]" parses to an empty list and lands in the
                            // same no-address layout as a "0" reply.
                            if (getAddresses(AddressListFragment.this).size() > 0) {
                                getListView(AddressListFragment.this).setVisibility(View.VISIBLE);
                                getNoAddressLayout(AddressListFragment.this).setVisibility(View.GONE);
                                // A fresh adapter is built over the parsed list, the list view,
                                // the empty layout and the delivery flag.
                                setAdapter2(AddressListFragment.this, new AddressAdapter(
                                        getAppContext(AddressListFragment.this), activity, getAddresses(AddressListFragment.this),
                                        getListView(AddressListFragment.this), getNoAddressLayout(AddressListFragment.this), isAtDelivery(AddressListFragment.this)));

                                getListView(AddressListFragment.this).setAdapter(getAdapter(AddressListFragment.this));
                            } else {
                                getListView(AddressListFragment.this).setVisibility(View.GONE);
                                getNoAddressLayout(AddressListFragment.this).setVisibility(View.VISIBLE);
                            }
                        } else {
                            getListView(AddressListFragment.this).setVisibility(View.GONE);
                            getNoAddressLayout(AddressListFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // network call.
            getProgressDialog(AddressListFragment.this).show();
        }
    }

    /**
     * Each private accessor below takes the fragment explicitly and reads or writes one of its
     * fields; the inner task calls them with AddressListFragment.this.
     */
    private LoadingDialog getProgressDialog(AddressListFragment addressListFragment) {
        return addressListFragment.progressDialog;
    }

    private ArrayList<AddressItem> getAddresses(AddressListFragment addressListFragment) {
        return addressListFragment.addresses;
    }

    private AddressAdapter setAdapter2(AddressListFragment addressListFragment,
                                      AddressAdapter addressAdapter) {
        addressListFragment.adapter = addressAdapter;
        return addressListFragment.adapter;
    }

    private SharedPreferences getPrefs(AddressListFragment addressListFragment) {
        return addressListFragment.prefs;
    }

    private Context getAppContext(AddressListFragment addressListFragment) {
        return addressListFragment.appContext;
    }

    /**
     * Uses raw ArrayList types, so the Gson result is assigned to the typed field without a
     * compile-time element check.
     */
    private ArrayList setAddresses(AddressListFragment addressListFragment, ArrayList addresses) {
        addressListFragment.addresses = addresses;
        return addressListFragment.addresses;
    }

    private ListView getListView(AddressListFragment addressListFragment) {
        return addressListFragment.listView;
    }

    private RelativeLayout getNoAddressLayout(AddressListFragment addressListFragment) {
        return addressListFragment.noAddressLayout;
    }

    private AddressAdapter getAdapter(AddressListFragment addressListFragment) {
        return addressListFragment.adapter;
    }

    private boolean isAtDelivery(AddressListFragment addressListFragment) {
        return addressListFragment.isAtDelivery;
    }
}
