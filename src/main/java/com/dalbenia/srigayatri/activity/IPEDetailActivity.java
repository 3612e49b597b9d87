/*
 * Reads the student's enrollment and branch section ids from preferences and the exam's id, name,
 * date and type from the intent. loadMarks then starts MarksLoadTask when a network is connected.
 * The task calls SchoolApi.getStudentMarks in the background. On the UI thread it turns the
 * result's OverallexamResult array into rows of marksTable, built through addRow and createCell.
 * An empty array shows the no-data text instead of the table. A missing response or a parse
 * failure shows a non-cancelable error dialog whose button is handled by IpeDismissListener.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.IpeDismissListener;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Subject-wise marks of one IPE exam (get_StudentMarks), shown in a table with the student's
 * marks, the maximum marks and the class rank of each subject.
 */
public class IPEDetailActivity extends AppCompatActivity {
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    public TextView examNameText, examDateText, alertMessage;
    public TableLayout marksTable;
    public int examinationId;
    public String examName, examDate;
    public int typeId;
    /**
     * These are kept as strings because that is how preferences hold them. They are parsed to int
     * only when the request is made.
     */
    public String enrollmentId = "0", branchSectionId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipe_detail);
        context = getApplicationContext();
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        branchSectionId = preferences.getString("BranchSectionIDKey", branchSectionId);
        Bundle extras = getIntent().getExtras();
        // Absent keys give 0 for the ids and an empty string for name and date.
        examinationId = extras.getInt("ExaminationID", 0);
        examName = extras.getString("ExamName", "");
        examDate = extras.getString("Date", "");
        typeId = extras.getInt("TypeId", 0);

        getSupportActionBar().setTitle(examName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        examNameText = (TextView) findViewById(R.id.txv_exam_name);
        examDateText = (TextView) findViewById(R.id.txv_exam_date);
        alertMessage = (TextView) findViewById(R.id.alert_message_text);
        marksTable = (TableLayout) findViewById(R.id.marks_table);
        examNameText.setText(examName);
        examDateText.setText(examDate);
        // The no-data text is prepared but hidden. onPostExecute shows it only for an empty
        // subject array.
        alertMessage.setText("No Data Available");
        alertMessage.setVisibility(View.GONE);
        loadMarks();
    }

    public final void loadMarks() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network must exist, be available and be connected. Otherwise only a toast is
        // shown and the table stays empty.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MarksLoadTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        builder.setMessage(message);
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through its
        // button listener.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new IpeDismissListener(this));
        builder.show();
    }

    public TextView createCell(String value, int weight, boolean header) {
        TextView cell = new TextView(this);
        // Width 0 with a weight makes the columns share the row by weight. The subject has weight
        // 2 and the other three have 1 each, so the subject column gets 2/5 of the width.
        cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, weight));
        cell.setText(value);
        cell.setTextSize(12);
        cell.setTextColor(header ? Color.WHITE : Color.BLACK);
        cell.setGravity(Gravity.CENTER);
        // Padding values are in pixels, not density-independent units.
        cell.setPadding(5, 10, 5, 10);
        cell.setBackgroundResource(R.drawable.border);
        return cell;
    }

    public final void addRow(String subject, String marks, String maxMarks, String rank, boolean header) {
        TableRow row = new TableRow(this);
        row.addView(createCell(subject, 2, header));
        row.addView(createCell(marks, 1, header));
        row.addView(createCell(maxMarks, 1, header));
        row.addView(createCell(rank, 1, header));
        // Only the header row gets the primary-colour background. Its cells also use white text
        // from createCell.
        if (header) {
            row.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
        }
        marksTable.addView(row);
    }

    public class MarksLoadTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric stored id throws here and is caught. That leaves response null,
                // which onPostExecute reports with the error dialog.
                response = SchoolApi.getStudentMarks(context, examinationId, Integer.parseInt(branchSectionId),
                        Integer.parseInt(enrollmentId), typeId);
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
            // Both a failed call and a reply without the result property lead to the same error
            // dialog, and nothing is parsed.
            if (response == null || response.getProperty("get_StudentMarksResult") == null) {
                showErrorDialog("A network error occurred while communicating with the server. Please try again!");
                return;
            }
            try {
                JSONArray subjects = new JSONObject(response.getProperty("get_StudentMarksResult").toString())
                        .getJSONArray("OverallexamResult");
                // The table is cleared first, so a second load replaces the rows instead of
                // appending to them.
                marksTable.removeAllViews();
                if (subjects.length() > 0) {
                    // The header is added only when there is at least one subject.
                    addRow("Subject", "Marks", "Max Marks", "Rank", true);
                    for (int i = 0; i < subjects.length(); i++) {
                        JSONObject subject = subjects.getJSONObject(i);
                        // getString throws on a missing key. The catch below then shows the error
                        // dialog.
                        addRow(subject.getString("SubjectName"), subject.getString("SubMarks"),
                                subject.getString("SubMaxMarks"), subject.getString("SubRank"), false);
                    }
                    alertMessage.setVisibility(View.GONE);
                    marksTable.setVisibility(View.VISIBLE);
                } else {
                    alertMessage.setVisibility(View.VISIBLE);
                    marksTable.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorDialog("A network error occurred while communicating with the server. Please try again!");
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
        params.putString("user_name", preferences.getString("usernamekey", ""));
        // Logged on every resume, with the stored user name or an empty string.
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_IPE_EXAM_DETAIL", params);
    }
}
