/*
 * Shows one student's answers in an online objective exam. onCreate takes the enrollment id from
 * preferences and the exam id and name from the intent. loadResult then starts ResultFetchTask if
 * a network is connected. The task fetches the result through SchoolApi on a worker thread, then
 * on the main thread parses it with Gson into a DailyResult. Each QuestionAnswer becomes one text
 * row, shown in a plain ArrayAdapter along with the exam date and maximum marks. An empty result
 * shows the no-data message, and a failed load or parse shows the network error dialog.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ObjectiveExamDetailsTypeToken;
import app.listeners.SchoolApi;
import app.model.DailyResult;
import app.model.QuestionAnswer;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Result of one online objective exam (GetObjectiveExamResultByID_Online): its date, maximum marks
 * and the answer of each question.
 */
public class OnlineObjectiveExamsDetailsActivity extends AppCompatActivity {
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    public TextView examDateText, maxMarksText, alertMessage;
    public ListView resultsList;
    public int examinationId;
    public String examName;
    /**
     * Kept as text from preferences and parsed only inside the task. A non-numeric value makes the
     * call throw and leaves the response null.
     */
    public String enrollmentId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_objective_exam_details);
        context = getApplicationContext();
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        examinationId = getIntent().getIntExtra("ExaminationID", 0);
        // No default here, so a missing ExamName gives a null title.
        examName = getIntent().getStringExtra("ExamName");

        getSupportActionBar().setTitle(examName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        examDateText = (TextView) findViewById(R.id.txv_exam_date);
        maxMarksText = (TextView) findViewById(R.id.txv_max_marks);
        alertMessage = (TextView) findViewById(R.id.alert_message_text);
        resultsList = (ListView) findViewById(R.id.lst_results);
        alertMessage.setText("No Data Available");
        // Shown only when the result has no rows.
        alertMessage.setVisibility(View.GONE);
        loadResult();
    }

    public final void loadResult() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Needs a network that exists, is available and is connected; otherwise only a toast
        // appears.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new ResultFetchTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class ResultFetchTask extends AsyncTask<String, String, String> {
        /**
         * Written on the worker thread and read on the main thread in onPostExecute.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getObjectiveExamResultById(context, Integer.parseInt(enrollmentId), examinationId);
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
            // Checked before parsing, so a failed call shows the error dialog rather than reaching
            // the parser.
            if (response == null || response.getProperty("GetObjectiveExamResultByID_OnlineResult") == null) {
                UiUtils.showNetworkErrorDialog(OnlineObjectiveExamsDetailsActivity.this);
                return;
            }
            try {
                DailyResult dailyResult = new Gson().fromJson(
                        response.getProperty("GetObjectiveExamResultByID_OnlineResult").toString(),
                        new ObjectiveExamDetailsTypeToken(this).getType());
                // Rows stay empty when the parsed result or its result list is null.
                ArrayList<String> rows = new ArrayList<String>();
                if (dailyResult != null && dailyResult.getResults() != null) {
                    for (QuestionAnswer answer : dailyResult.getResults()) {
                        // Each row shows the question number and the answer with three spaces
                        // between them: question 3 answered B gives "Q3   B".
                        rows.add("Q" + answer.getQNo() + "   " + answer.getAnswer());
                    }
                }
                // Date and max marks are filled only when there is at least one row, which also
                // means dailyResult is non-null here.
                if (rows.size() > 0) {
                    examDateText.setText("Date: " + dailyResult.getDate());
                    maxMarksText.setText("Max Marks: " + dailyResult.getMaxMarks());
                    // Each row uses R.layout.customlayout. ArrayAdapter needs that layout to be a
                    // TextView, since no field id is given.
                    resultsList.setAdapter(new ArrayAdapter<String>(context, R.layout.customlayout, rows));
                    resultsList.setVisibility(View.VISIBLE);
                    alertMessage.setVisibility(View.GONE);
                } else {
                    resultsList.setVisibility(View.GONE);
                    alertMessage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A parse error shows the same dialog as a failed call.
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(OnlineObjectiveExamsDetailsActivity.this);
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
        // The page event is logged on every resume, with an empty user name when none is saved.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_ONLINE_OBJECTIVE_EXAM_DETAILS", params);
    }
}
