/*
 * Holds the message thread with one staff member and lets the parent post to that staff member
 * over a SOAP service. onCreate reads the staff member's ids from the intent and the user,
 * organization, branch and class ids from shared preferences. onResume loads the thread and starts
 * the reload timer, and onPause cancels it. LoadMessagesTask turns the JSON reply into
 * ListRowHolder rows, sorts them and rebuilds the WebContainer adapter. SendMessageTask posts the
 * typed text and reports the outcome through showMessage.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.WebContainer;
import app.listeners.DetailReplyCancelListener;
import app.listeners.DetailReplyConfirmListener;
import app.listeners.DetailReplyDateComparator;
import app.listeners.DetailReplyRefreshListener;
import app.listeners.DetailReplyRefreshTask;
import app.listeners.SchoolApi;
import app.model.ListRowHolder;
import app.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The messages between the parent and one staff member picked in ParentChatFragment, with a box to
 * send a new message; the thread reloads on pull-down and every minute while the screen is shown.
 */
public class DetailReplyMessageActivity extends AppCompatActivity implements View.OnClickListener {

    public Handler handler = new Handler();
    /**
     * A new Timer is made on each resume and cancelled on each pause, so at most one reload timer
     * runs while the screen is visible.
     */
    public Timer refreshTimer;
    public PullToRefreshListView refreshList;
    public ListView listView;
    public TextView alertText;
    public EditText messageEdit;
    public ImageButton sendButton;
    public LoadingDialog loadingDialog;
    public ArrayList<ListRowHolder> messages = new ArrayList<ListRowHolder>();
    public WebContainer adapter;

    public String staffName, subjectName, messageText;
    public int staffUserId, branchSectionId;
    /**
     * These start as null and stay null when the preference is not stored; parseInt then fails
     * inside the background tasks, which end in the network error dialog.
     */
    public String userId, organizationId, branchId, classId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_reply_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        staffName = intent.getStringExtra("StaffName");
        subjectName = intent.getStringExtra("SubjectName");
        staffUserId = intent.getIntExtra("UserID", 0);
        branchSectionId = intent.getIntExtra("BranchSectionID", 0);
        setTitle(staffName);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        userId = prefs.getString("UseridKey", userId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        classId = prefs.getString("ClassidKey", classId);

        initViews();
    }

    public final void initViews() {
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        alertText = (TextView) findViewById(R.id.alert_message_text);
        alertText.setText("No Data Available");
        alertText.setVisibility(View.GONE);
        messageEdit = (EditText) findViewById(R.id.chat_edit_text);
        sendButton = (ImageButton) findViewById(R.id.enter_chat);
        sendButton.setOnClickListener(this);

        refreshList = (PullToRefreshListView) findViewById(R.id.listview_messages);
        refreshList.setOnRefreshListener(new DetailReplyRefreshListener(this));
        // Only pull-down is enabled, so the list refreshes from the top and never loads more on
        // pull-up.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView = refreshList.getRefreshableView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
        refreshTimer = new Timer();
        // The first timed reload comes a minute after resume, since loadMessages has just run; the
        // timer is stopped by refreshTimer.cancel in onPause.
        refreshTimer.schedule(new DetailReplyRefreshTask(this), 60000, 60000);
    }

    @Override
    public void onPause() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Dismissing on pause keeps the spinner from showing while the screen is hidden; a task
        // that finishes later finds it not showing and skips the dismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        messageText = messageEdit.getText().toString().trim();
        // Quotes become HTML entities before sending; for example it's "done" becomes it&#39;s
        // &#34;done&#34;. Trimming comes first, so whitespace alone counts as empty.
        messageText = messageText.replace("'", "&#39;");
        messageText = messageText.replace("\"", "&#34;");
        if (messageText.length() > 0) {
            sendMessage();
        } else {
            Toast.makeText(getApplicationContext(), "Please enter your message", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the offline toast itself, so callers only need to skip their work when it returns
     * false.
     */
    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void loadMessages() {
        if (isOnline()) {
            new LoadMessagesTask().execute();
        }
    }

    public final void sendMessage() {
        if (isOnline()) {
            new SendMessageTask().execute();
        }
    }

    public final void showMessage(String message, SendMessageTask sentTask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        builder.setMessage(message);
        builder.setCancelable(false);
        // A dialog for a sent message passes the task to DetailReplyConfirmListener; every other
        // dialog gets DetailReplyCancelListener with this activity. Since the dialog is not
        // cancelable, only the OK button closes it.
        if (sentTask != null) {
            builder.setPositiveButton(android.R.string.ok, new DetailReplyConfirmListener(sentTask));
        } else {
            builder.setPositiveButton(android.R.string.ok, new DetailReplyCancelListener(this));
        }
        builder.show();
    }

    public class LoadMessagesTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getInBoxMessages(getApplicationContext(), Integer.parseInt(userId), staffUserId,
                        Integer.parseInt(branchId), Integer.parseInt(organizationId), Integer.parseInt(classId), branchSectionId);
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
            // The pull-to-refresh indicator is reset on every result, failures included, so a
            // pull-down never leaves it spinning.
            refreshList.onRefreshComplete();

            if (response != null && response.getProperty("GetInBoxMessagesResult") != null) {
                try {
                    JSONArray jArray = new JSONArray(response.getProperty("GetInBoxMessagesResult").toString());
                    // A new list replaces the old one on each load, so the previous adapter keeps
                    // the old rows until the new adapter is set below.
                    messages = new ArrayList<ListRowHolder>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        String fileName = jObj.getString("FileName");
                        String filePath = jObj.getString("FilePath");
                        // FilePath may carry the name and the path separated by a comma; for
                        // example "note.pdf,files/note.pdf" gives fileName "note.pdf" and filePath
                        // "files/note.pdf". Parts after the second are ignored, and with no comma
                        // both keep the separate FileName and FilePath values.
                        String[] parts = filePath.split(",");
                        if (parts.length >= 2) {
                            fileName = parts[0];
                            filePath = parts[1];
                        }

                        ListRowHolder rowHolder = new ListRowHolder();
                        // Every key is read with getString or getInt, so a row missing any of them
                        // throws and the whole load ends in the error toast.
                        rowHolder.setPrimaryText(jObj.getString("From"));
                        rowHolder.setSecondaryText(jObj.getString("IsReply"));
                        rowHolder.setTertiaryText(jObj.getString("Message"));
                        rowHolder.setDateText(jObj.getString("MessageFrom"));
                        rowHolder.setCount(jObj.getInt("MessageID"));
                        rowHolder.setAmountText(jObj.getString("ReplyOrForwardedMessageID"));
                        rowHolder.setStatusText(jObj.getString("Subject"));
                        rowHolder.setDetailText(jObj.getString("To"));
                        rowHolder.setHeaderText(jObj.getString("CreatedDate"));
                        rowHolder.setPosition(jObj.getInt("FromId"));
                        rowHolder.setFooterText(jObj.getString("ReplyMessage"));
                        // Total carries the staff member's user id into every row, and the
                        // adapter's sectionId gets the same value below.
                        rowHolder.setTotal(staffUserId);
                        rowHolder.setActionText(fileName);
                        rowHolder.setNoteText(filePath);
                        messages.add(rowHolder);
                    }
                    // Rows are ordered by DetailReplyDateComparator before binding, and the
                    // selection below then moves to the last row of that order.
                    Collections.sort(messages, new DetailReplyDateComparator(this));

                    adapter = new WebContainer(DetailReplyMessageActivity.this, DetailReplyMessageActivity.this, messages, refreshList);
                    adapter.sectionId = staffUserId;
                    refreshList.setAdapter(adapter);

                    if (messages.size() > 0) {
                        listView.setSelection(messages.size() - 1);
                        alertText.setVisibility(View.GONE);
                        refreshList.setVisibility(View.VISIBLE);
                    } else {
                        alertText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null response covers both a failed call and a parse failure on the stored ids.
                showMessage("A network error occurred while communicating with the server. Please check your internet connection!", null);
            }
        }
    }

    public class SendMessageTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public DetailReplyMessageActivity activity = DetailReplyMessageActivity.this;

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.composeMessage(getApplicationContext(), String.valueOf(staffUserId),
                        Integer.parseInt(organizationId), Integer.parseInt(userId), subjectName, messageText);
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
                // Only a result of "1" counts as sent; on any other value the typed text stays in
                // the box so it can be sent again.
                if (response.getProperty("ComposeMessageResult").toString().equals("1")) {
                    messageEdit.setText("");
                    // Passing this task makes showMessage attach DetailReplyConfirmListener to the
                    // OK button.
                    showMessage("Message sent successfully", this);
                } else {
                    showMessage("Message sending error.Try again !!", null);
                }
            } else {
                showMessage("A network error occurred while communicating with the server. Please check your internet connection!", null);
            }
        }
    }

    // Static accessors
    public static void reloadMessages(DetailReplyMessageActivity activity) {
        // Static entry point for classes that hold only this activity; it goes through
        // loadMessages, so it too checks the network first.
        activity.loadMessages();
    }
}
