/*
 * Lists the topics of one subject, or the demo topics of a pack, and filters them with a search
 * box in the action bar. onCreate reads the ids from the intent and, when online, loadTopics shows
 * the spinner and enqueues a Retrofit request handled by DesignMateTopicsCallback; taps go to
 * DesignMateTopicItemClickListener. Two lists are kept: topics holds everything loaded, while
 * filteredTopics is what bindTopics puts on screen. onQueryTextChange rebuilds filteredTopics from
 * topics on each keystroke. Other classes reach this state through the static accessors, and
 * several values have two accessors under different names.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import app.adapter.TopicAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.DesignMateTopicItemClickListener;
import app.listeners.DesignMateTopicsCallback;
import app.model.DesignMateTopic;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * The topics of a course pack (of one subject, or its demo topics), searchable by name; a topic
 * opens in the course content player.
 */
public class DesignMateTopicsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public Activity activity;
    public Context context;
    public LoadingDialog progressDialog;
    public ListView topicsList;
    public TextView noDataText;
    public ArrayList<DesignMateTopic> topics = new ArrayList<>();
    /**
     * This is the only list bindTopics displays, so freshly loaded topics appear only once their
     * entries are in here; onQueryTextChange refills this same object in place rather than
     * replacing it.
     */
    public ArrayList<DesignMateTopic> filteredTopics = new ArrayList<>();
    public int masterClassId, designmateLicenseId, coursePackId, subjectId;
    public String grade = "", subjectNames = "";
    public boolean isDemo;

    // Accessors used by DesignMateTopicsCallback and DesignMateTopicItemClickListener
    public static LoadingDialog getProgressDialog(DesignMateTopicsActivity activity) {
        return activity.progressDialog;
    }

    public static ArrayList<DesignMateTopic> getTopicList(DesignMateTopicsActivity activity) {
        return activity.topics;
    }

    /**
     * Replaces the reference, not the contents, and leaves filteredTopics untouched; the next
     * query change rebuilds the filtered list from the new topics.
     */
    public static ArrayList<DesignMateTopic> setTopicList(DesignMateTopicsActivity activity, ArrayList<DesignMateTopic> topics) {
        activity.topics = topics;
        return topics;
    }

    public static ArrayList<DesignMateTopic> getFilteredTopicList(DesignMateTopicsActivity activity) {
        return activity.filteredTopics;
    }

    public static void bindTopics(DesignMateTopicsActivity activity) {
        activity.bindTopics();
    }

    public static ListView getListView(DesignMateTopicsActivity activity) {
        return activity.topicsList;
    }

    public static TextView getNoDataView(DesignMateTopicsActivity activity) {
        return activity.noDataText;
    }

    public static Activity getContext(DesignMateTopicsActivity activity) {
        return activity.activity;
    }

    // The same values under the names DesignMateTopicsCallback2 uses
    public static LoadingDialog getLoadingDialog(DesignMateTopicsActivity activity) {
        return activity.progressDialog;
    }

    public static Activity getActivity(DesignMateTopicsActivity activity) {
        return activity.activity;
    }

    public static ArrayList<DesignMateTopic> getTopics(DesignMateTopicsActivity activity) {
        return activity.topics;
    }

    public static ArrayList<DesignMateTopic> setTopics(DesignMateTopicsActivity activity, ArrayList<DesignMateTopic> topics) {
        activity.topics = topics;
        return topics;
    }

    /**
     * Returns the filteredTopics list itself, the same object getFilteredTopicList returns.
     */
    public static ArrayList<DesignMateTopic> getTopicAdapter(DesignMateTopicsActivity activity) {
        return activity.filteredTopics;
    }

    public static void updateTopicsView(DesignMateTopicsActivity activity) {
        activity.bindTopics();
    }

    public static ListView getTopicsListView(DesignMateTopicsActivity activity) {
        return activity.topicsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_mate_topics);
        activity = this;
        context = getApplicationContext();
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        Bundle extras = getIntent().getExtras();
        masterClassId = extras.getInt("MasterClassId", 0);
        designmateLicenseId = extras.getInt("DesignmateLicenseId", 0);
        coursePackId = extras.getInt("CoursePackId", 0);
        // subjectId stays 0 when the caller sent none, and is passed to the server as 0 together
        // with isDemo.
        subjectId = extras.getInt("SubjectId", 0);
        grade = extras.getString("Grade", "");
        subjectNames = extras.getString("Subjects", "");
        isDemo = extras.getBoolean("IsDemo", false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml(grade));
        // In demo mode the subtitle reads Demo instead of the subject names passed in.
        getSupportActionBar().setSubtitle(isDemo ? "Demo" : Html.fromHtml(subjectNames));

        topicsList = findViewById(R.id.lst_topics);
        noDataText = findViewById(R.id.txv_no_data);
        topicsList.setOnItemClickListener(new DesignMateTopicItemClickListener(this));
        // Both views stay hidden until bindTopics runs; offline, no request is made and only the
        // toast appears.
        topicsList.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        if (UiUtils.isNetworkAvailable(context)) {
            loadTopics();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadTopics() {
        progressDialog.show();
        ApiClient.createApiRetrofit(context).create(ApiService.class)
                .getCoursePackTopics(coursePackId, masterClassId, designmateLicenseId, subjectId, isDemo)
                .enqueue(new DesignMateTopicsCallback(this));
    }

    public final void bindTopics() {
        // A new adapter over filteredTopics is built on every call, including every keystroke in
        // the search box; when nothing matches, the list hides and the no-data text shows, so an
        // unmatched query looks the same as an empty pack.
        TopicAdapter adapter = new TopicAdapter(context, filteredTopics);
        topicsList.setAdapter(adapter);
        if (filteredTopics.size() > 0) {
            topicsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            topicsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // The search item's action view must be a SearchView, both for this cast and for query
        // changes to reach this activity.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on each text change, so submit adds nothing; returning false
        // leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive match on the topic text; an empty query shows every topic again.
        filteredTopics.clear();
        for (DesignMateTopic topic : topics) {
            // Example: the query "Ph" is lowercased to "ph" and keeps "Physics" and "Graphs" but
            // drops "Algebra"; a topic whose text is null is kept only while the query is empty.
            if (newText.length() == 0 || (topic.getTopic() != null && topic.getTopic().toLowerCase().contains(newText.toLowerCase()))) {
                filteredTopics.add(topic);
            }
        }
        bindTopics();
        // Returning false after rebinding lets the SearchView also run its own default handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        // Page-view event on each resume, with the stored user name or an empty string.
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DESIGNMATE_TOPICS", params);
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
        // A spinner still up when the screen stops is dismissed here, since the callback may not
        // have run yet.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
