/*
 * Shows the syllabus of one online exam. onCreate reads the exam id, name and date from the intent
 * extras, shows the name and date, and starts loadSyllabus. loadSyllabus runs SyllabusFetchTask
 * only when a network is connected. The task calls SchoolApi on a worker thread, then on the main
 * thread parses the JSON result with Gson into SyllabusSubject objects for SyllabusSubjectAdapter,
 * or shows the no-data text. onResume logs a page event with the saved user name each time the
 * screen returns to the front.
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

import app.adapter.SyllabusSubjectAdapter;
import app.listeners.SchoolApi;
import app.listeners.SyllabusTypeToken;
import app.model.SyllabusSubject;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Syllabus of one online exam: its subjects, each with its chapters and their topics.
 */
public class OnlineExamSyllabusActivity extends AppCompatActivity {
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    public TextView examNameText, examDateText, noDataText;
    public ListView syllabusList;
    public int examId;
    public String examName, examDate;
    /**
     * Replaced by the parsed list in onPostExecute; it stays empty if loading fails.
     */
    public ArrayList<SyllabusSubject> subjects = new ArrayList<SyllabusSubject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_syllabus);
        context = getApplicationContext();
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        examId = extras.getInt("OnlineExaminationId", 0);
        examName = extras.getString("ExamName", "");
        examDate = extras.getString("ExamDate", "");

        getSupportActionBar().setTitle("Syllabus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        examNameText = (TextView) findViewById(R.id.txv_exam_name);
        examDateText = (TextView) findViewById(R.id.txv_date);
        noDataText = (TextView) findViewById(R.id.txv_no_data);
        syllabusList = (ListView) findViewById(R.id.lst_syllabus);
        examNameText.setText(examName);
        examDateText.setText(examDate);
        // Hidden until a load returns no subjects.
        noDataText.setVisibility(View.GONE);
        loadSyllabus();
    }

    public final void loadSyllabus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network must exist, be available and be connected. Otherwise only a toast
        // appears and nothing loads.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new SyllabusFetchTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class SyllabusFetchTask extends AsyncTask<String, String, String> {
        /**
         * Set in doInBackground and read in onPostExecute; a call that throws leaves it null.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getOnlineExaminationSyllabus(context, examId);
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
            // A null response or a missing result property shows the network error dialog before
            // any parsing.
            if (response == null || response.getProperty("GET_OnlineExaminationSyllabusResult") == null) {
                UiUtils.showNetworkErrorDialog(OnlineExamSyllabusActivity.this);
                return;
            }
            try {
                // The type token gives Gson the target list type. A JSON text of null yields a
                // null list, which is handled below.
                subjects = new Gson().fromJson(response.getProperty("GET_OnlineExaminationSyllabusResult").toString(),
                        new SyllabusTypeToken(this).getType());
                // A null list and an empty list both show the no-data text instead of the list.
                if (subjects != null && subjects.size() > 0) {
                    syllabusList.setAdapter(new SyllabusSubjectAdapter(context, subjects));
                    syllabusList.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                } else {
                    syllabusList.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Malformed JSON is reported with the same dialog as a network failure.
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(OnlineExamSyllabusActivity.this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        // Falls back to an empty user name when none is stored.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_ONLINE_EXAM_SYLLABUS", params);
    }
}
