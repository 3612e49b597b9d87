/*
 * Shows the disciplinary entries for one incident. initViews reads the incident keys from the
 * intent and the enrollment and academic year from shared preferences, then fetchDisciplineDetails
 * checks connectivity and runs FetchDisciplineDetailsTask. The task calls
 * SchoolApi.getDisciplineDetails in the background, then parses the JSON string under
 * GET_DiscipilineDetailsResult with Gson and fills the RecyclerView through DisciplineAdapter. The
 * no-data text stays visible and the list hidden unless at least one entry arrives. A missing
 * response opens a non-cancelable dialog, and an exception while handling the result shows a toast
 * and closes the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;

import app.adapter.DisciplineAdapter;
import app.listeners.DisciplineExitDialogListener;
import app.listeners.DisciplineTypeToken;
import app.listeners.SchoolApi;
import app.model.DisciplineDetailResponse;
import app.model.DisciplineDetail;
import app.util.LoadingDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
public class DisciplineDetailActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public DisciplineAdapter adapter;

    public DisciplineDetailResponse disciplineResponse;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String studentEnrollmentId;
    public TextView noDataTv,mainCatNameTv;
    public LoadingDialog loadingDialog;
    /**
     * cocMainId comes from the "CocMainID" extra and academicYearId from preferences; both default
     * to 0.
     */
    public int cocMainId, academicYearId;
    /**
     * These string extras are null when absent and are passed unchanged to the service call.
     */
    public String dateOfIncidence,transactionId,mainCatName;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discipline_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.discipline_details_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        noDataTv = (TextView) findViewById (R.id.no_data_tv);
        mainCatNameTv=(TextView)findViewById(R.id.main_cat_name_tv);
        // The screen opens in the no-data state until a non-empty list arrives.
        recyclerView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.VISIBLE);

        intent=getIntent();
        cocMainId=intent.getIntExtra("CocMainID",0);
        dateOfIncidence=intent.getStringExtra("DateofIncidence");
        transactionId=intent.getStringExtra("TransactionID");
        mainCatName=intent.getStringExtra("main_cat_name");
        mainCatNameTv.setText(mainCatName);

        setTitle("Disciplinary");
        prefs = getSharedPreferences("", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        // The default is the field's current value, which is still null here, so a missing key
        // leaves it null. Integer.parseInt(null) then throws inside doInBackground; that is
        // caught, the response stays null, and the error dialog appears.
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = prefs.getInt("Sel_Acedmic_Year_Id", 0);
        fetchDisciplineDetails();
    }

    /**
     * androidx.appcompat.view.ContextThemeWrapper is marked as restricted to its library, hence
     * the lint suppression. It applies MyDialogTheme to the dialog.
     */
    @SuppressLint("RestrictedApi")
    public final void showMessageDialog(String messageStr) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(
                this, R.style.MyDialogTheme));
        dialogBuilder.setMessage(messageStr);
        // Calling setCancelable(false) on the builder keeps the dialog up; the listener given for the yes
        // button handles leaving the screen.
        dialogBuilder.setCancelable(false);
        // The yes button's listener is given this activity.
        dialogBuilder.setPositiveButton(android.R.string.yes, new DisciplineExitDialogListener(this));
        dialogBuilder.show();
    }

    public final void fetchDisciplineDetails() {

        // Each fetch resets to the empty state, so an offline attempt leaves no stale list
        // visible.
        recyclerView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new FetchDisciplineDetailsTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class FetchDisciplineDetailsTask extends AsyncTask<String, String, String> {

        /**
         * Set by doInBackground and read by onPostExecute, which runs on the main thread after the
         * background step returns.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Any failure is only logged, leaving response null so onPostExecute shows the error
            // dialog.
            try {
                response = SchoolApi.getDisciplineDetails(getApplicationContext(),cocMainId,academicYearId,
                        Integer.parseInt(studentEnrollmentId),dateOfIncidence,transactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused; results travel through the response field.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog is dismissed before any outcome is shown, so it never stays up over the
            // error dialog or the list.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if(response!=null) {
                    // The result string is read only when this property is non-null; otherwise the
                    // error dialog is shown.
                    if (response.getProperty("GET_DiscipilineDetailsResult") != null) {
                        String responseStr = response.getProperty("GET_DiscipilineDetailsResult").toString();
                        Gson gson = new Gson();
                        // DisciplineTypeToken, built with this task, supplies the target type Gson
                        // deserializes into.
                        Type resultType = new DisciplineTypeToken(this).getType();
                        disciplineResponse = (DisciplineDetailResponse) gson.fromJson(responseStr, resultType);
                        List<DisciplineDetail> detailsList = disciplineResponse.getDisciplineDetails();

                        // A null details list makes size() throw, which the catch below turns into
                        // a toast and finish, the same as malformed JSON.
                        if (detailsList.size() > 0) {
                            adapter = new DisciplineAdapter(getApplicationContext(),detailsList);
                            recyclerView.setAdapter(adapter);
                            noDataTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            noDataTv.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        noDataTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        showMessageDialog("Error while fetching data from server.Please try again later.");
                    }
                }else{
                    showMessageDialog("Error while fetching data from server.Please try again later.");
                }
            } catch (Exception e) {
                // Any parsing or view failure ends the screen after a short toast.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow closes the screen; super still receives the item.
        if (id == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
