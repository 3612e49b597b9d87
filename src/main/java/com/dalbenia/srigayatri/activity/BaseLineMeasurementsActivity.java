/*
 * Shows a student's baseline uniform and shoe measurements. onCreate binds the layout, stores the
 * application context in a static field and, when a network is connected, starts BaseLineLoadTask.
 * The task shows the loading dialog and calls the school store baseline SOAP service on a
 * background thread with the enrollment id from preferences. Back on the UI thread it parses the
 * JSON result with Gson into a MeasurementSet and binds the first uniform entry and the first shoe
 * entry to the layout. Failures show the network error dialog, and getAppContext and applyTypeface
 * depend on onCreate having filled the static context.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import app.databinding.MeasurementsBinding;
import app.listeners.LineMeasurementListAdapter;
import app.listeners.SchoolApi;
import app.model.GarmentMeasurements;
import app.model.MeasurementSet;
import app.model.ShoeSizeRecord;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class BaseLineMeasurementsActivity extends AppCompatActivity
{
    public MeasurementsBinding binding;
    public SharedPreferences preferences;
    public Activity hostActivity;
    /**
     * Static and assigned in onCreate, so it stays null until an instance has been created;
     * checkNetworkAndLoad, getAppContext and applyTypeface all read it.
     */
    public static Context appContext;
    public LoadingDialog progressDialog;

    /**
     * Loads only when the active network exists, is available and is connected; otherwise a long
     * toast is shown and nothing is retried.
     */
    public final void checkNetworkAndLoad()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new BaseLineLoadTask().execute();
        } else
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_base_line_measurements);
        hostActivity = this;
        // Must be set before the preferences, the dialog and checkNetworkAndLoad, because each of
        // them uses appContext.
        appContext = getApplicationContext();
        preferences = UiUtils.getPreferences(appContext);
        progressDialog = new LoadingDialog(hostActivity,R.drawable.spinner_loading_imag);
        getSupportActionBar().setTitle("Measurements");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        checkNetworkAndLoad();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // The home button finishes the activity, but the item is still passed to the superclass,
        // whose result is returned.
        if(item.getItemId()==android.R.id.home) this.finish();
        return super.onOptionsItemSelected(item);
    }

    public class BaseLineLoadTask extends AsyncTask<String, String, String>
    {
        /**
         * Filled by doInBackground and read by onPostExecute; it stays null when the call throws.
         */
        public SoapObject response;

        @Override
        public String doInBackground(String... strings)
        {
            try
            {
                // A missing key gives "0"; a non-numeric value makes parseInt throw, which is
                // caught, leaving response null so the error dialog appears.
                String enrollmentId = preferences.getString("studentEnrollmentIdKey", "0");
                response = SchoolApi.getSchoolStoreStudentBaseLine( appContext, Integer.parseInt(enrollmentId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused; the result travels through the response field instead.
            return null;
        }
        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String s)
        {
            // The dialog is dismissed first so that it closes on every path below.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (response != null)
            {
                try {
                    // A null result property binds nothing and shows no error dialog.
                    if (response.getProperty("Get_SchoolStore_StudentBaseLineResult") != null)
                    {
                        String sizeList = response.getProperty("Get_SchoolStore_StudentBaseLineResult").toString();
                        // "0" means no measurements are stored for the student
                        if (!sizeList.equals("0"))
                        {
                            Gson gson = new Gson();
                            // The adapter supplies the reflective Type that Gson needs to build
                            // the MeasurementSet from the JSON text.
                            Type listType = new LineMeasurementListAdapter
                                    (BaseLineLoadTask.this)
                                    .getType();
                            MeasurementSet set = gson.fromJson(sizeList, listType);
                            ArrayList<GarmentMeasurements>        uniforms = set.getUniformMeasurements();
                            ArrayList<ShoeSizeRecord>              shoes = set.getShoeMeasurements();
                            // Only index 0 of each list is shown; extra entries are ignored and an
                            // empty list leaves that part of the binding unchanged.
                            if (uniforms.size() > 0)
                            {
                                GarmentMeasurements garment = uniforms.get(0);
                                binding.setData(garment);
                            }
                            if (shoes.size() > 0)
                            {
                                ShoeSizeRecord  shoe = shoes.get(0);
                                binding.setHeader(shoe);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or binding, such as malformed JSON or a null
                    // list, shows the same dialog as a missing response.
                    UiUtils.showNetworkErrorDialog(hostActivity);
                    e.printStackTrace();
                }
            }
            else
                UiUtils.showNetworkErrorDialog(hostActivity);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * "bold" in any letter case gives the bold style, and any other value gives the regular style;
     * a null type throws.
     */
    public static void applyTypeface(TextView textView, String type)
    {
        Typeface robotoTypeface = UiUtils.getRobotoTypeface(appContext);
        if (type.equalsIgnoreCase("bold")) textView.setTypeface(robotoTypeface, Typeface.BOLD);
        else                               textView.setTypeface(robotoTypeface);
    }
}
