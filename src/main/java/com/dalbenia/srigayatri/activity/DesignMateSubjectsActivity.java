/*
 * Lists the subjects of one course pack and opens the topic list for the subject tapped. onCreate
 * reads the pack's ids from the intent and hides both the list and the empty-state text. When a
 * network is up, loadSubjects shows the spinner and enqueues a Retrofit request whose callback
 * gets this activity. The callback works on the activity through the static accessors, storing the
 * fetched list with setSubjectList and then calling bindSubjects. onItemClick forwards the same
 * ids, plus the chosen subject, to DesignMateTopicsActivity.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SubjectAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.DesignMateSubjectsCallback;
import app.model.DesignMateSubject;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * The subjects of a bought course pack; a subject opens its topics.
 */
public class DesignMateSubjectsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public Activity activity;
    public Context context;
    public LoadingDialog progressDialog;
    public ListView subjectsList;
    public TextView noDataText;
    public ArrayList<DesignMateSubject> subjects = new ArrayList<>();
    public int masterClassId, designmateLicenseId, coursePackId;
    public String grade = "", subjectNames = "";
    public boolean isDemo;

    // Accessors used by DesignMateSubjectsCallback
    public static LoadingDialog getProgressDialog(DesignMateSubjectsActivity activity) {
        return activity.progressDialog;
    }

    public static ArrayList<DesignMateSubject> getSubjectList(DesignMateSubjectsActivity activity) {
        return activity.subjects;
    }

    /**
     * Swaps the list reference rather than copying into it, so an adapter built earlier still
     * holds the old list; bindSubjects must run afterwards for the new one to appear.
     */
    public static ArrayList<DesignMateSubject> setSubjectList(DesignMateSubjectsActivity activity, ArrayList<DesignMateSubject> subjects) {
        activity.subjects = subjects;
        return subjects;
    }

    public static void bindSubjects(DesignMateSubjectsActivity activity) {
        activity.bindSubjects();
    }

    public static ListView getListView(DesignMateSubjectsActivity activity) {
        return activity.subjectsList;
    }

    public static TextView getNoDataView(DesignMateSubjectsActivity activity) {
        return activity.noDataText;
    }

    public static Activity getContext(DesignMateSubjectsActivity activity) {
        return activity.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_mate_subjects);
        activity = this;
        context = getApplicationContext();
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        Bundle extras = getIntent().getExtras();
        // getExtras() must not be null, so the activity has to be started with extras; a missing
        // key falls back to 0, an empty string or false, and those defaults are sent to the server
        // as they are.
        masterClassId = extras.getInt("MasterClassId", 0);
        designmateLicenseId = extras.getInt("DesignmateLicenseId", 0);
        coursePackId = extras.getInt("CoursePackId", 0);
        grade = extras.getString("Grade", "");
        subjectNames = extras.getString("Subjects", "");
        isDemo = extras.getBoolean("IsDemo", false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title and subtitle go through Html.fromHtml, so markup or entities in the grade and
        // subject names render as text instead of showing raw.
        getSupportActionBar().setTitle(Html.fromHtml(grade));
        getSupportActionBar().setSubtitle(Html.fromHtml(subjectNames));

        subjectsList = findViewById(R.id.lst_subjects);
        noDataText = findViewById(R.id.txv_no_data);
        subjectsList.setOnItemClickListener(this);
        // Both views stay hidden until bindSubjects runs; offline, nothing is requested, so the
        // screen shows neither and only the toast appears.
        subjectsList.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        if (UiUtils.isNetworkAvailable(context)) {
            loadSubjects();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadSubjects() {
        // The spinner goes up before the asynchronous request is enqueued; the callback can reach
        // it through getProgressDialog, and onStop dismisses it if it is still showing.
        progressDialog.show();
        ApiClient.createApiRetrofit(context).create(ApiService.class)
                .getCoursePackSubjects(coursePackId, masterClassId, designmateLicenseId)
                .enqueue(new DesignMateSubjectsCallback(this));
    }

    public final void bindSubjects() {
        // A fresh adapter is built over the current list each time, so a list swapped in by
        // setSubjectList is shown; an empty list hides the list view and shows the no-data text.
        SubjectAdapter adapter = new SubjectAdapter(context, subjects);
        subjectsList.setAdapter(adapter);
        if (subjects.size() > 0) {
            subjectsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            subjectsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subjects directly, which holds because the adapter was built from this
        // same list in bindSubjects.
        DesignMateSubject subject = subjects.get(position);
        Intent intent = new Intent(context, DesignMateTopicsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MasterClassId", masterClassId);
        intent.putExtra("Grade", grade);
        // The Subjects extra now carries only the tapped subject's name, which the topics screen
        // uses as its subtitle outside demo mode.
        intent.putExtra("Subjects", subject.getName());
        intent.putExtra("DesignmateLicenseId", designmateLicenseId);
        intent.putExtra("CoursePackId", coursePackId);
        intent.putExtra("SubjectId", subject.getSubjectId());
        intent.putExtra("IsDemo", isDemo);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-view event on every resume, tagged with the stored user name, or an empty
        // string when none is stored.
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DESIGNMATE_SUBJECTS", params);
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
    public void onStop() {
        // Dismisses a spinner still up when the screen leaves view, so it is not left attached to
        // a window that is going away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
