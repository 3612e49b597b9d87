/*
 * Loads the section's class and subject teachers into a spinner, then sends a subject and message
 * to the teacher picked. Section, year, user and organisation ids come from shared preferences as
 * strings and are parsed only inside the background tasks. LoadStaffTask fills two parallel lists,
 * names for display and user ids for sending, in the same order, so a spinner position indexes
 * both. onClick validates the input, escapes quotes and starts ComposeTask, which finishes the
 * screen only when the service returns "1".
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Writes a new message to one of the student's teachers (the compose button of ParentChatFragment):
 * the teachers are those the chat list shows, the message goes out through ComposeMessage.
 */
public class ComposeMessageActivity extends AppCompatActivity implements View.OnClickListener {

    public Spinner staffSpinner;
    public EditText subjectEdit;
    public EditText messageEdit;
    public Button sendButton;
    public LoadingDialog loadingDialog;
    /**
     * Parallel to staffUserIds: entry i is the label shown for the teacher whose UserID is entry i
     * there.
     */
    public ArrayList<String> staffNames = new ArrayList<String>();
    public ArrayList<Integer> staffUserIds = new ArrayList<Integer>();
    public String userId, sectionId, academicYearId, organizationId, subject, message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Compose");

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        // Each default is the field itself, still null here, so a missing key leaves null;
        // parseInt then throws inside the task, which ends as the network error dialog.
        userId = prefs.getString("UseridKey", userId);
        sectionId = prefs.getString("BranchSectionIDKey", sectionId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        staffSpinner = (Spinner) findViewById(R.id.spinner_staff);
        subjectEdit = (EditText) findViewById(R.id.edt_subject);
        messageEdit = (EditText) findViewById(R.id.edt_message);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        if (isOnline()) {
            new LoadStaffTask().execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish is not followed by a return, so the event still reaches super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the loading dialog from outliving the paused window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onClick(View view) {
        subject = subjectEdit.getText().toString().trim();
        message = messageEdit.getText().toString().trim();
        // Quotes become numeric HTML entities before sending; for example, He said "don't" becomes
        // He said &#34;don&#39;t&#34;. The emptiness checks below run on the escaped text.
        message = message.replace("'", "&#39;");
        message = message.replace("\"", "&#34;");
        // The position is negative while the spinner has no adapter, and the id list is empty
        // until a load succeeds, so either case blocks sending.
        if (staffSpinner.getSelectedItemPosition() < 0 || staffUserIds.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select a teacher", Toast.LENGTH_SHORT).show();
        } else if (subject.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Subject", Toast.LENGTH_SHORT).show();
        } else if (message.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Message", Toast.LENGTH_SHORT).show();
        } else if (isOnline()) {
            // The teacher's id is taken at click time, so changing the spinner while the send runs
            // does not change the recipient.
            new ComposeTask(staffUserIds.get(staffSpinner.getSelectedItemPosition())).execute();
        }
    }

    public class LoadStaffTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The three ids are parsed here on the background thread, so a malformed or
                // missing preference fails as an exception that is caught below.
                response = SchoolApi.getClassTeacherAndSubjectTeachers(getApplicationContext(),
                        Integer.parseInt(sectionId), Integer.parseInt(academicYearId), Integer.parseInt(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null && response.getProperty("GeClassTeacherAndSubjectTeachersResult") != null) {
                    JSONArray staffArray = new JSONArray(response.getProperty("GeClassTeacherAndSubjectTeachersResult").toString());
                    // Both lists are cleared together so that they stay the same length and order.
                    staffNames.clear();
                    staffUserIds.clear();
                    for (int i = 0; i < staffArray.length(); i++) {
                        JSONObject staff = staffArray.getJSONObject(i);
                        // The label is the name followed by the subject in brackets, for example
                        // "NAME (Maths)"; a missing key throws JSONException and leads to the
                        // toast below.
                        staffNames.add(staff.getString("staffname") + " (" + staff.getString("SubjectName") + ")");
                        staffUserIds.add(staff.getInt("UserID"));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ComposeMessageActivity.this,
                            android.R.layout.simple_spinner_item, staffNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    staffSpinner.setAdapter(adapter);
                } else {
                    UiUtils.showNetworkErrorDialog(ComposeMessageActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class ComposeTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public int staffUserId;

        public ComposeTask(int staffUserId) {
            this.staffUserId = staffUserId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The teacher id is sent as a string, and the organisation and user ids as ints.
                response = SchoolApi.composeMessage(getApplicationContext(), String.valueOf(staffUserId),
                        Integer.parseInt(organizationId), Integer.parseInt(userId), subject, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null && response.getProperty("ComposeMessageResult") != null) {
                // Only the exact reply "1" counts as sent and closes the screen; any other value
                // keeps the typed text so the user can try again.
                if (response.getProperty("ComposeMessageResult").toString().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Message sent successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Message sending error.Try again !!", Toast.LENGTH_SHORT).show();
                }
            } else {
                UiUtils.showNetworkErrorDialog(ComposeMessageActivity.this);
            }
        }
    }
}
