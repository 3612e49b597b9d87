/*
 * Shows the shipment tracking state of one school store order. onCreate reads the sale id from the
 * launching intent, then initViews hides the three text views and, when a network is available,
 * starts FetchTrackingTask. The task calls the tracking service with the sale id in the
 * background, and onPostExecute parses the JSON reply and shows only the views it found values
 * for. Static getters give the inner task access to the activity's views and loader.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Track order of shop items
 */
public class TrackOrderActivity extends AppCompatActivity {

    public TextView shipmentIdView, statusView, descView;
    public LoadingDialog loader;
    public ConnectivityManager connectivityManager;

    public String transactionId = "";
    /**
     * Defaults to 0 when the intent has no "SchoolStoreSaleId"; this value is sent to the tracking
     * service.
     */
    public int saleId;

    /**
     * All three views start hidden and are shown one by one only when the reply holds their value.
     */
    public final void initViews(){
        shipmentIdView = findViewById(R.id.txv_shipment_id);
        statusView = findViewById(R.id.txv_status);
        descView = findViewById(R.id.txv_desc);
        shipmentIdView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        fetchTrackingStatus();
    }

    /**
     * Without an active, available and connected network only a toast is shown and the views stay
     * hidden.
     */
    public final void fetchTrackingStatus(){
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchTrackingTask().execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static accessors the inner task uses to reach the outer activity's state.
     */
    public static int getSaleId(TrackOrderActivity activity){
        return activity.saleId;
    }

    public static LoadingDialog getLoader(TrackOrderActivity activity){
        return activity.loader;
    }

    public static TextView getShipmentIdView(TrackOrderActivity activity){
        return activity.shipmentIdView;
    }

    public static TextView getStatusView(TrackOrderActivity activity){
        return activity.statusView;
    }

    public static TextView getDescView(TrackOrderActivity activity){
        return activity.descView;
    }

    // Called when activity created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        getSupportActionBar().setTitle("Track Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        Bundle bundle = getIntent().getExtras();
        transactionId = bundle.getString("TransactionId","");
        saleId = bundle.getInt("SchoolStoreSaleId",0);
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


    // Inner Class, Asynctask to fetch the tracking status of the order
    public class FetchTrackingTask extends AsyncTask<String, String, String> {
        public SoapObject result;

        @Override
        public void onPreExecute() {
            // Shown here and dismissed at the start of onPostExecute, whatever the outcome.
            getLoader(TrackOrderActivity.this).show();
        }

        @Override
        public String doInBackground(final String... v) {

            try{
                // Any exception is only printed; result stays null and onPostExecute shows the
                // network error dialog.
                result = SchoolApi.trackSchoolStoreOrder(
                        getApplicationContext(),
                        getSaleId(TrackOrderActivity.this)
                );

            }catch(Exception e){
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public void onPostExecute(String file_url) {

            // Null-checked because the task reaches the loader through the static getter.
            if(getLoader(TrackOrderActivity.this)!=null && getLoader(TrackOrderActivity.this).isShowing()){
                getLoader(TrackOrderActivity.this).dismiss();
            }

            try {
                // Check response is not null else display network error dialog
                if (result != null) {
                    // A reply without this property shows nothing and no dialog, leaving all views
                    // hidden.
                    if (result.getProperty("Track_SchoolStore_OrderResult") != null) {
                        String response = result.getProperty("Track_SchoolStore_OrderResult").toString();
                        JSONObject jsonObject = new JSONObject(response);
                        // An "Error" key takes precedence: only descView is shown, holding the
                        // error text, and any shipment data is ignored.
                        if(jsonObject.has("Error")) {
                            String error = jsonObject.getString("Error");
                            getShipmentIdView(TrackOrderActivity.this).setVisibility(View.GONE);
                            getStatusView(TrackOrderActivity.this).setVisibility(View.GONE);
                            getDescView(TrackOrderActivity.this).setVisibility(View.VISIBLE);
                            getDescView(TrackOrderActivity.this).setText(error);
                        }else if(jsonObject.has("ShipmentData")){
                            JSONArray shipmentDataArray = jsonObject.getJSONArray("ShipmentData");
                            // Only the first shipment entry is read; an empty array leaves every
                            // view hidden.
                            if(shipmentDataArray.length()>0){
                                JSONObject shipmentDataObject = shipmentDataArray.getJSONObject(0);
                                if(shipmentDataObject.has("Shipment")){
                                    JSONObject shipmentObject = shipmentDataObject.getJSONObject("Shipment");
                                    // Example:
                                    // {"ShipmentData":[{"Shipment":{"AWB":"A1","Status":{"Status":"Delivered"}}}]}
                                    // shows statusView with "Delivered" and shipmentIdView with
                                    // "A1", while descView stays hidden because "Instructions" is
                                    // missing.
                                    if(shipmentObject.has("Status")){
                                        JSONObject  statusObject = shipmentObject.getJSONObject("Status");
                                        if(statusObject.has("Status")){
                                            String shipmentStatus = statusObject.getString("Status");
                                            getStatusView(TrackOrderActivity.this).setText(shipmentStatus);
                                            getStatusView(TrackOrderActivity.this).setVisibility(View.VISIBLE);
                                        }
                                        if(statusObject.has("Instructions")){
                                            String Instructions = statusObject.getString("Instructions");
                                            getDescView(TrackOrderActivity.this).setText(Instructions);
                                            getDescView(TrackOrderActivity.this).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Checked apart from "Status", so the waybill number can
                                    // appear even when no status object is present.
                                    if(shipmentObject.has("AWB")){
                                        String awnNo = shipmentObject.getString("AWB");
                                        getShipmentIdView(TrackOrderActivity.this).setText(awnNo);
                                        getShipmentIdView(TrackOrderActivity.this).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                } else{
                    UiUtils.showNetworkErrorDialog(TrackOrderActivity.this);
                }
            } catch (Exception e) {
                // Malformed JSON, such as a key of the wrong type, ends here with a long toast;
                // the screen stays open.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please try again!!",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
