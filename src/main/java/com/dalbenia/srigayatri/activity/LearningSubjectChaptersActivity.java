/*
 * Loads the chapter list of a chosen subject from the school SOAP service on a background task and
 * shows it with the student's progress. The subject list arrives as JSON in the intent:
 * setupSubjectData parses it, fills the action-bar drop-down and selects the starting position.
 * Every drop-down selection sets subjectName and subjectGuid and calls fetchChapters.
 * FetchChaptersTask stores the raw chapter JSON in chaptersJson and the parsed list in chapters,
 * then bindChapters shows either the list or the no-data text. A tapped chapter hands the raw JSON
 * and its position to the topics screen, and each resume reloads the chapters.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ChapterAdapter;
import app.listeners.LearningSubjectChaptersCallback;
import app.listeners.LearningSubjectChaptersResultCallback;
import app.listeners.SchoolApi;
import app.model.SubjectSummary;
import app.model.SubjectSyllabus;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Lists the chapters of a subject with the student's reading progress. The subject is picked from
 * an action-bar drop-down built from the subject list passed in the intent; a chapter opens its
 * topics.
 */
public class LearningSubjectChaptersActivity extends AppCompatActivity implements ActionBar.OnNavigationListener, ChapterAdapter.OnChapterClickListener {
    public Activity activity;
    public Context context;
    public LoadingDialog loadingDialog;
    public ListView chaptersList;
    public TextView noDataText;
    public ArrayList<SubjectSummary> subjects = new ArrayList<>();
    public ArrayList<SubjectSyllabus> chapters = new ArrayList<>();
    /**
     * These are set by setupSubjectData and by each drop-down selection, and the fetch task reads
     * the subject held here when it runs.
     */
    public String subjectName = "", subjectGuid = "";
    /**
     * The raw service reply is kept alongside the parsed chapters so onChapterClick can pass it on
     * unchanged.
     */
    public String chaptersJson = "";
    public SharedPreferences prefs = null;
    /**
     * Stays "0" when no enrollment id is stored; the fetch task parses it to an int for the
     * service call.
     */
    public String enrollmentId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_subject_chapters);

        activity = this;
        context = activity.getApplicationContext();
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

        chaptersList = findViewById(R.id.lst_chapters);
        noDataText = findViewById(R.id.txv_no_data);
        chaptersList.setDividerHeight(0);
        // Both views stay hidden until the first chapter list decides which one to show.
        noDataText.setVisibility(View.GONE);
        chaptersList.setVisibility(View.GONE);

        setupSubjectData();
    }

    public final void setupSubjectData() {
        // For example, SubjectPos 2 with a three-subject list picks the third subject. A position
        // outside the list makes subjects.get throw an IndexOutOfBoundsException.
        int selectedSubjectPosition = getIntent().getExtras().getInt("SubjectPos", 0);
        String subjectsJson = getIntent().getExtras().getString("SubjectsJson", "");

        // The Type from the callback's getType() tells Gson which list elements to build from the
        // JSON.
        subjects = new Gson().fromJson(subjectsJson, new LearningSubjectChaptersCallback(this).getType());
        SubjectSummary selectedItem = subjects.get(selectedSubjectPosition);
        subjectName = selectedItem.getSubjectName();
        subjectGuid = selectedItem.getSubjectGuid();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // List navigation hides the title and turns the bar into a drop-down whose selections
        // arrive in onNavigationItemSelected.
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // The drop-down shows each subject through its toString(), the subject name.
        ArrayAdapter<SubjectSummary> spinnerAdapter = new ArrayAdapter<>(context, R.layout.navigation_drop_list, R.id.text1, subjects);
        getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
        // Selecting the starting position here makes the drop-down show the subject from the
        // intent instead of the first one.
        getSupportActionBar().setSelectedNavigationItem(selectedSubjectPosition);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // itemPosition indexes the same subjects list that backs the drop-down adapter, so it maps
        // straight to a subject.
        SubjectSummary selectedItem = subjects.get(itemPosition);
        subjectName = selectedItem.getSubjectName();
        subjectGuid = selectedItem.getSubjectGuid();
        fetchChapters();
        return false;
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
    public void onResume() {
        super.onResume();
        String username = context.getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_LEARNING_CHAPTERS", params);

        // Also runs when coming back from the topics, so the chapters' progress is current. The
        // drop-down may load the same subject once more when it reports its selection.
        if (subjectGuid != null && subjectGuid.length() > 0) {
            // setupSubjectData has already set subjectGuid in onCreate, so the first resume loads
            // chapters too.
            fetchChapters();
        }
    }

    public final void fetchChapters() {
        // Without a network only a toast appears; the current list and its visibility stay as they
        // were.
        if (UiUtils.isNetworkAvailable(context)) {
            new FetchChaptersTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChapterClick(SubjectSyllabus chapter, int position) {
        Intent intent = new Intent(context, LearningTopicsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The topics screen builds its chapter drop-down from the same list.
        intent.putExtra("ChapterJson", chaptersJson);
        // ChapterPos is the tapped row's index into the list sent as ChapterJson.
        intent.putExtra("ChapterPos", position);
        intent.putExtra("SubjectName", subjectName);
        intent.putExtra("SubjectGUID", subjectGuid);
        startActivity(intent);
    }

    /**
     * Fetches the chapters of the selected subject with the student's progress in each.
     */
    public class FetchChaptersTask extends AsyncTask<String, String, String> {
        /**
         * Written on the background thread and read in onPostExecute; it stays null when the call
         * throws.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric enrollmentId makes parseInt throw here. The exception is printed,
                // response stays null, and onPostExecute shows the network error dialog.
                response = SchoolApi.getSubjectChaptersLatest(context, subjectGuid, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String data) {
            // The dialog is dismissed before the result is examined, so it is gone on success and
            // on every error path.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null) {
                try {
                    // A reply without this property is treated as a network error, the same as no
                    // reply at all.
                    if (response.getProperty("Get_SubjectChapters_LatestResult") != null) {
                        chaptersJson = response.getProperty("Get_SubjectChapters_LatestResult").toString();
                        chapters = new Gson().fromJson(chaptersJson, new LearningSubjectChaptersResultCallback(this).getType());
                        bindChapters();
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed: no dialog appears and the list keeps its
                    // earlier adapter.
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    public final void bindChapters() {
        // A new adapter is built on every load, so a reload after returning from the topics screen
        // shows fresh progress.
        ChapterAdapter chapterAdapter = new ChapterAdapter(context, activity, chapters, subjectName, this);
        chaptersList.setAdapter(chapterAdapter);
        // For example, an empty array from the service gives a size of 0, so the no-data text
        // shows and the list stays hidden.
        if (chapters.size() > 0) {
            noDataText.setVisibility(View.GONE);
            chaptersList.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            chaptersList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // A fetch still running when the screen stops finds the dialog already closed when
        // onPostExecute checks isShowing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }
}
