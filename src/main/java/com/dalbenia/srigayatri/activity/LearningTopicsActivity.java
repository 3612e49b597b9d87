/*
 * Shows the topics of one chapter in a grid, with an action-bar drop-down to switch chapters and a
 * search box that filters topic names. The chapter list arrives as JSON in the launching intent.
 * Choosing a chapter, and each resume once a chapter id is set, starts FetchTopicsTask, which
 * calls SchoolApi off the main thread and parses the returned JSON into TopicDetail objects with
 * their sessions, files, links and videos. The parsed list is kept whole in topics, while
 * filteredTopics holds what the grid shows. bindTopicGrid rebuilds the adapter from filteredTopics
 * after each load or query.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import app.adapter.LearningTopicAdapter;
import app.listeners.LearningTopicsTypeToken;
import app.listeners.SchoolApi;
import app.model.SessionTopic;
import app.model.SubjectSyllabus;
import app.model.TopicDetail;
import app.model.TopicFile;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LearningTopicsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, ActionBar.OnNavigationListener {
    public Activity activity;
    public Context context;
    public LoadingDialog loadingDialog;
    public GridView topicsGrid;
    /**
     * The list the grid displays; a search query replaces it with a new list of matches, and an
     * empty query refills it from topics.
     */
    public ArrayList<TopicDetail> filteredTopics = new ArrayList<>();
    /**
     * Full result of the last successful load and the source for every search, so a narrower query
     * does not lose topics that a wider one would show again.
     */
    public ArrayList<TopicDetail> topics = new ArrayList<>();
    public ArrayList<SubjectSyllabus> chapters = new ArrayList<>();

    /**
     * Both are copied from the selected SubjectSyllabus and handed to the adapter; subjectId holds
     * that item's sequence number.
     */
    public int chapterId, subjectId;
    public String chapterName, subjectName, subjectGuid;
    public SharedPreferences prefs = null;
    /**
     * Kept as strings because they come from preferences; enrollmentId is parsed to an int for the
     * SOAP call, so the default "0" is sent when no value is stored.
     */
    public String enrollmentId = "0";
    public String academicYearId = "0";
    /**
     * Raw JSON text of the last topics response, overwritten on each call that returns the result
     * property.
     */
    public String topicsJson = "";
    public TextView noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_learning_topics);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        activity = this;
        context = activity.getApplicationContext();
        loadingDialog = new LoadingDialog(activity,R.drawable.spinner_loading_imag);
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Each value falls back to its "0" default when its key is absent.
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        getSupportActionBar().setTitle(chapterName);

        setupChapterData();
    }

    /**
     * Reads the chapter list and the starting position from the intent extras, sets the current
     * chapter fields from that position, and turns the action bar into a list-navigation drop-down
     * over the same chapters. The extras must be present and ChapterPos must index into the parsed
     * list, otherwise getExtras or get throws. The grid and the no-data text start hidden until
     * the first load calls bindTopicGrid.
     */
    public final void setupChapterData() {
        int selectedChapterPosition = getIntent().getExtras().getInt("ChapterPos", 0);
        String chapterJson = getIntent().getExtras().getString("ChapterJson", "");
        subjectName = getIntent().getExtras().getString("SubjectName", "");
        subjectGuid = getIntent().getExtras().getString("SubjectGUID", "");

        chapters.clear();
        // LearningTopicsTypeToken supplies the generic list type Gson needs, so the JSON array
        // becomes a list of SubjectSyllabus; the parsed list replaces the chapters object rather
        // than refilling it.
        chapters = new Gson().fromJson(chapterJson, new LearningTopicsTypeToken(this).getType());
        SubjectSyllabus selectedItem = chapters.get(selectedChapterPosition);
        chapterId = selectedItem.getSubjectSyllabusId();
        chapterName = selectedItem.getChapters();
        subjectId = selectedItem.getSequenceNo();
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayUseLogoEnabled(false);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((AppCompatActivity) activity).getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // ArrayAdapter shows each SubjectSyllabus through its toString inside text1, and its
        // positions line up with chapters, so onNavigationItemSelected can index the same list.
        ArrayAdapter<SubjectSyllabus> spinnerAdapter = new ArrayAdapter<>(context, R.layout.navigation_drop_list, R.id.text1, chapters);
        ((AppCompatActivity) activity).getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
        ((AppCompatActivity) activity).getSupportActionBar().setSelectedNavigationItem(selectedChapterPosition);

        topicsGrid = findViewById(R.id.grid_topics);
        noDataText = findViewById(R.id.txv_no_data);
        noDataText.setVisibility(View.GONE);
        topicsGrid.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Get the SearchView from the menu item
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The search field is looked up by id inside the SearchView so that its text, hint and
        // cursor can be set to white.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Switches the current chapter to the picked drop-down entry and reloads its topics. Search
     * text is not reapplied to the new load, because onPostExecute refills filteredTopics with
     * every parsed topic.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        SubjectSyllabus selectedItem = chapters.get(itemPosition);
        chapterId = selectedItem.getSubjectSyllabusId();
        chapterName = selectedItem.getChapters();
        subjectId = selectedItem.getSequenceNo();
        fetchTopics();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Filters on every keystroke with a case-insensitive substring match on topic names; for
     * example, the query "alg" keeps "Linear Algebra" because both strings are lowercased before
     * contains.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            ArrayList<TopicDetail> searchResult = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                TopicDetail item = topics.get(i);
                if (item.getName().toLowerCase().contains(newText.toLowerCase())) {
                    searchResult.add(item);
                }
            }
            filteredTopics = searchResult;
        } else {
            // An empty query restores every loaded topic by copying from topics.
            filteredTopics.clear();
            filteredTopics.addAll(topics);
        }
        bindTopicGrid();
        return false;
    }

    /**
     * Logs a page-view event with the stored user name each time the screen resumes, then
     * refetches the current chapter's topics.
     */
    @Override
    public void onResume() {
        super.onResume();
        String username = context.getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_LEARNING_TOPICS", params);

        // The guard skips the call when the selected chapter has no positive id.
        if (chapterId > 0) {
            fetchTopics();
        }
    }

    /**
     * Each call starts its own FetchTopicsTask; with no connection it only shows a toast and
     * leaves the grid as it was.
     */
    public final void fetchTopics() {
        if (UiUtils.isNetworkAvailable(context)) {
            new FetchTopicsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the current chapter's topics. The SOAP call runs in doInBackground and stores its
     * result in response, while parsing and all view updates happen in onPostExecute on the main
     * thread.
     */
    public class FetchTopicsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            //display progress dialog.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric enrollmentId or a failed call throws here; the exception is
                // printed and response stays null, which onPostExecute reports with the network
                // error dialog.
                response = SchoolApi.getChapterTopics(context, chapterId, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String data) {
            if (response != null) {
                try {
                    // The topics JSON is the string value of the Get_ChapterTopics_NewResult
                    // property; a missing property is handled as a wrong response.
                    if (response.getProperty("Get_ChapterTopics_NewResult") != null) {
                        topicsJson = response.getProperty("Get_ChapterTopics_NewResult").toString();

                        // filteredTopics is refilled first and is copied into topics only after
                        // every topic has parsed. A parse error therefore leaves topics at the
                        // previous load, while filteredTopics may hold a partial list.
                        filteredTopics.clear();
                        JSONArray topicsArray = new JSONArray(topicsJson);
                        for (int i = 0; i < topicsArray.length(); ++i) {
                            JSONObject topicObject = topicsArray.getJSONObject(i);
                            TopicDetail item = new TopicDetail();
                            // Required keys are read with getInt and getString, which throw
                            // JSONException when a key is absent and abort the whole load.
                            // SequenceNo, IsTopicViewed and LastReadOn are checked with has, so a
                            // missing one leaves the TopicDetail default.
                            item.setTopicId(topicObject.getInt("SubjectTopicID"));
                            item.setName(topicObject.getString("TopicName"));
                            item.setSummary(topicObject.getString("Description"));
                            item.setTotalFiles(topicObject.getInt("NotesCount"));
                            item.setTotalLinks(topicObject.getInt("QuestionsCount"));
                            item.setTotalVideos(topicObject.getInt("TopicViewCount"));
                            item.setReadTopics(topicObject.getInt("TopicExerciseAnswerCount"));
                            if (topicObject.has("SequenceNo")) {
                                item.setCompletedCount(topicObject.getInt("SequenceNo"));
                            }
                            if (topicObject.has("IsTopicViewed")) {
                                item.setTotalTopics(topicObject.getInt("IsTopicViewed"));
                            }
                            if (topicObject.has("LastReadOn")) {
                                item.setLabel(topicObject.getString("LastReadOn"));
                            }

                            // All four nested arrays must exist on every topic, even if empty;
                            // each becomes its own list on the TopicDetail.
                            JSONArray sessionsArray = topicObject.getJSONArray("SubTopics");
                            JSONArray filesArray = topicObject.getJSONArray("files");
                            JSONArray linksArray = topicObject.getJSONArray("links");
                            JSONArray videosArray = topicObject.getJSONArray("vedios");

                            ArrayList<SessionTopic> sessions = new ArrayList<>();
                            for (int k = 0; k < sessionsArray.length(); ++k) {
                                JSONObject sessionObject = sessionsArray.getJSONObject(k);
                                SessionTopic session = new SessionTopic();
                                session.setSessionName(sessionObject.getString("SessionName"));
                                session.setTopicPart(sessionObject.getString("TopicPart"));
                                session.setSessionWiseTopicId(sessionObject.getInt("SessionWiseTopicID"));

                                if (sessionObject.has("SequenceNo")) {
                                    session.setSequenceNo(sessionObject.getInt("SequenceNo"));
                                }
                                sessions.add(session);
                            }

                            ArrayList<TopicFile> files = new ArrayList<>();
                            ArrayList<TopicFile> links = new ArrayList<>();
                            ArrayList<TopicFile> videos = new ArrayList<>();

                            for (int f = 0; f < filesArray.length(); ++f) {
                                JSONObject fileObject = filesArray.getJSONObject(f);
                                TopicFile file = new TopicFile();
                                file.setTopicFileName(fileObject.getString("TopicFileName"));
                                file.setTopicFilePath(fileObject.getString("TopicFilePath"));
                                file.setFileId(fileObject.getInt("FileID"));
                                file.setViewCount(fileObject.getInt("Viewcount"));
                                // The type name tags each TopicFile with the array it came from.
                                // Files, links and videos share one class, and their JSON uses
                                // different keys for name, path and id.
                                file.setTypeName("File");
                                files.add(file);
                            }

                            for (int h = 0; h < linksArray.length(); ++h) {
                                JSONObject linkObject = linksArray.getJSONObject(h);
                                TopicFile link = new TopicFile();
                                link.setTopicFileName(linkObject.getString("LinkDescription"));
                                link.setTopicFilePath(linkObject.getString("Link"));
                                link.setFileId(linkObject.getInt("LinkID"));
                                link.setViewCount(linkObject.getInt("Viewcount"));
                                link.setTypeName("Link");
                                links.add(link);
                            }

                            for (int t = 0; t < videosArray.length(); ++t) {
                                JSONObject videoObject = videosArray.getJSONObject(t);
                                TopicFile video = new TopicFile();
                                video.setTopicFileName(videoObject.getString("FileName"));
                                video.setTopicFilePath(videoObject.getString("FilePath"));
                                video.setFileId(videoObject.getInt("FileID"));
                                video.setViewCount(videoObject.getInt("Viewcount"));
                                video.setTypeName("Video");
                                videos.add(video);
                            }

                            item.setSessionTopics(sessions);
                            item.setFiles(files);
                            item.setLinks(links);
                            item.setVideos(videos);
                            filteredTopics.add(item);
                        }
                        topics.clear();
                        topics.addAll(filteredTopics);
                        bindTopicGrid();
                    } else {
                        // error or wrong response
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed: no error dialog is shown and the grid keeps
                    // its previous adapter, while the loading dialog is still dismissed below.
                    e.printStackTrace();
                }
            } else {
                // error or wrong response
                UiUtils.showNetworkErrorDialog(activity);
            }

            // dismiss progress dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Dismissal runs on every path, success or failure, and is skipped if onStop has
                // already closed the dialog.
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds a fresh adapter over filteredTopics on every call, passing the current subject and
     * chapter values along. It then shows either the grid or the no-data text, depending on
     * whether any topics remain.
     */
    public final void bindTopicGrid() {
        LearningTopicAdapter topicAdapter = new LearningTopicAdapter(context, activity, filteredTopics, subjectName, subjectGuid, chapterId, subjectId);
        topicsGrid.setAdapter(topicAdapter);
        if (filteredTopics.size() > 0) {
            noDataText.setVisibility(View.GONE);
            topicsGrid.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            topicsGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the loading dialog when the activity stops; a task that finishes later finds it no
     * longer showing and skips its own dismissal.
     */
    @Override
    public void onStop () {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.onStop();
    }
}
