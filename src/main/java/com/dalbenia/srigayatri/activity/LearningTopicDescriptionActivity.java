/*
 * Renders a topic's HTML description, passed in the intent, in a WebView and reports each visit to
 * the school service as a reading interval. onStart stamps startDate, and onStop sends that start
 * together with the current time through SaveTopicViewTask. As a result, every stretch between a
 * start and a stop yields one log entry, provided a network is available at stop. Static getters
 * expose the loading dialog and the WebView to code outside the class, and a key listener built
 * with this activity is attached to the WebView.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LearningTopicChromeClient;
import app.listeners.LearningTopicWebViewClient;
import app.listeners.SchoolApi;
import app.listeners.TopicDescriptionKeyListener;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the description of a topic (or of one of its sub-topics) as a web page and records in the
 * topic view log how long it was read, which is the student's reading progress.
 */
public class LearningTopicDescriptionActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;
    public WebView webView;
    /**
     * Both default to 0 when the intent omits them, and both are sent with every view log.
     */
    public int topicId, chapterId;
    public String topicName = "", description = "", subTopic = "", subjectName = "";
    public String enrollmentId = "0";
    /**
     * When the page became visible, in the format the view log keeps.
     */
    public String startDate = "";

    public static LoadingDialog getLoadingDialog(LearningTopicDescriptionActivity activity) {
        return activity.loadingDialog;
    }

    public static WebView getWebView(LearningTopicDescriptionActivity activity) {
        return activity.webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_topic_description);
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, since they are read without a null check; after that, each
        // key falls back to its default when absent.
        topicId = extras.getInt("TopicId", 0);
        chapterId = extras.getInt("ChapterId", 0);
        topicName = extras.getString("TopicName", "");
        description = extras.getString("Description", "");
        subTopic = extras.getString("SubTopic", "");
        subjectName = extras.getString("SubjectName", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(topicName);
        // A sub-topic names itself under the topic; the whole topic shows its subject instead.
        getSupportActionBar().setSubtitle(subTopic.length() > 0 ? subTopic : subjectName);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new LearningTopicWebViewClient(this));
        webView.setWebChromeClient(new LearningTopicChromeClient(this));
        webView.setOnKeyListener(new TopicDescriptionKeyListener(this));
        loadingDialog.show();
        // The HTML text from the intent is loaded directly instead of being fetched from a URL.
        webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Times have minute precision on a 12-hour clock with an AM/PM marker, and Locale.US keeps
        // the digits and marker in one form whatever the device language. A read shorter than a
        // minute can therefore log equal start and end times. Because this runs in onStart, each
        // return to the screen begins a new interval.
        startDate = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_TOPIC_DESCRIPTION", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Each time the page leaves the screen the reading time since it appeared is logged.
        if (UiUtils.isNetworkAvailable(context)) {
            // The end time is formatted now and both times are copied into the task, so a later
            // onStart that replaces startDate cannot change an interval already queued. Without a
            // network the interval is dropped, not kept for later.
            new SaveTopicViewTask(startDate, new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date())).execute();
        }
        super.onStop();
    }

    /**
     * Saves one reading of the topic; a failure is only logged.
     */
    public class SaveTopicViewTask extends AsyncTask<String, String, String> {
        public String start, end;

        public SaveTopicViewTask(String start, String end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric enrollmentId makes parseInt throw, and, like a service failure,
                // that exception is only printed.
                SchoolApi.saveSubjectTopicsViewLog(context, Integer.parseInt(enrollmentId), chapterId, topicId, start, end);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
