/*
 * Shows the learning files of one topic in a grid, under a collapsing toolbar titled with the
 * topic name and an image chosen from the subject name. Each resume reloads the files from the
 * school SOAP service through FetchContentTask, which rebuilds contentList from the JSON reply and
 * sets a fresh TopicContentAdapter. The other members let outside classes reuse the adapters' code
 * for this topic. Static getters read its fields, and fileAdapter and viewLogs build adapters
 * bound to one file or to this topic. The inner task classes pass such an adapter as the enclosing
 * instance when calling their superclass constructor.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.adapter.LearningTopicAdapter;
import app.adapter.TopicContentAdapter;
import app.listeners.CloseActivityClickListener;
import app.listeners.OpenProfileClickListener;
import app.listeners.SchoolApi;
import app.model.TopicFile;
import app.util.LoadingDialog;
import app.util.PathSplitter;
import app.util.UiUtils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.MyGridView;

import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class LearningTopicDetailsActivity extends BaseActivity {
    /**
     * Cleared and refilled on each successful load; the grid's adapter is built from this list.
     */
    public ArrayList<TopicFile> contentList = new ArrayList<>();
    public Context context;
    public Activity activity;
    public int topicId;
    public String subjectName;
    public TextView subjectText;
    public ImageView subjectImage;
    public MyGridView contentGrid;
    public LinearLayout exploreLayout, profileLayout;
    public LoadingDialog loadingDialog;
    public String topicName, subjectGuid;
    /**
     * Comes from the intent, defaulting to 0, and is passed on to the LearningTopicAdapter built
     * in viewLogs.
     */
    public int chapterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_topic_wise_content);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        context = activity.getApplicationContext();
        loadingDialog = new LoadingDialog(activity,R.drawable.spinner_loading_imag);

        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist only from API level 23, so older versions skip the check.
            checkRuntimePermissions();
        }

        // Falls back to the field's initial value, 0, when the intent has no TopicId.
        topicId = getIntent().getExtras().getInt("TopicId", topicId);
        String name = getIntent().getExtras().getString("TopicName", getResources().getString(R.string.app_name));
        subjectName = getIntent().getExtras().getString("SubjectName", "");
        topicName = name;
        subjectGuid = getIntent().getExtras().getString("SubjectGUID", "");
        chapterId = getIntent().getExtras().getInt("ChapterId", 0);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsingToolbar);
        // Trimmed so stray spaces around the name do not show in the toolbar title.
        collapsingToolbar.setTitle(name.trim());
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        initViews();
    }

    public final void initViews() {
        subjectText = findViewById(R.id.txv_subject);
        subjectImage = findViewById(R.id.img_subject);
        contentGrid = findViewById(R.id.grid_topic_content);
        exploreLayout = findViewById(R.id.ll_explore);
        profileLayout = findViewById(R.id.ll_profile);

        subjectText.setText(subjectName);

        // The first matching keyword wins, so the order of checks matters. For example, "Social
        // Science" matches "social" before "science" and gets the social image, and "English
        // Language" gets the English image. A name with none of these keywords gets the random
        // image.
        if (subjectName.toLowerCase().contains("english")) {
            subjectImage.setImageResource(R.drawable.english);
        } else if (subjectName.toLowerCase().contains("social")) {
            subjectImage.setImageResource(R.drawable.social);
        } else if (subjectName.toLowerCase().contains("language")) {
            subjectImage.setImageResource(R.drawable.language);
        } else if (subjectName.toLowerCase().contains("math")) {
            subjectImage.setImageResource(R.drawable.maths);
        } else if (subjectName.toLowerCase().contains("science")) {
            subjectImage.setImageResource(R.drawable.science);
        } else if (subjectName.toLowerCase().contains("computer")) {
            subjectImage.setImageResource(R.drawable.computer);
        } else {
            subjectImage.setImageResource(R.drawable.random);
        }

        exploreLayout.setOnClickListener(new CloseActivityClickListener(this));
        profileLayout.setOnClickListener(new OpenProfileClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("PAGE_LEARNING_TOPIC_CONTENT", params);

        // This runs on every resume, so coming back to the screen reloads the list. Without a
        // network a toast is shown and the grid keeps its last content.
        if (UiUtils.isNetworkAvailable(context)) {
            new FetchContentTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class FetchContentTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            //display progress dialog.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getLearningContentByTopic(context, topicId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String data) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("Get_LearningContentByTopicResult") != null) {
                        String json = response.getProperty("Get_LearningContentByTopicResult").toString();
                        // Cleared before parsing so that repeated loads replace the files instead
                        // of appending to them.
                        contentList.clear();
                        JSONArray admissionEnquiryArray = new JSONArray(json);
                        for (int i = 0; i < admissionEnquiryArray.length(); ++i) {
                            JSONObject dashboardObject = admissionEnquiryArray.getJSONObject(i);
                            TopicFile item = new TopicFile();
                            // getString throws if a key is missing. The exception is caught below
                            // and only printed, and no new adapter is set.
                            item.setTopicFileName(dashboardObject.getString("TopicFileName"));
                            item.setTopicFilePath(dashboardObject.getString("TopicFilePath"));
                            item.setTypeName(dashboardObject.getString("TypeName"));
                            contentList.add(item);
                        }
                        TopicContentAdapter topicsAdapter = new TopicContentAdapter(context, activity, contentList);
                        contentGrid.setAdapter(topicsAdapter);
                    } else {
                        // error or wrong response
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // error or wrong response
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    @Override
    public void onStop () {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.onStop();
    }

    // Accessors used by LearningItemClickListener and TopicItemClickListener
    public static Context getContext(LearningTopicDetailsActivity activity) {
        return activity.context;
    }

    public static Activity getActivity(LearningTopicDetailsActivity activity) {
        return activity.activity;
    }

    public static int getTopicId(LearningTopicDetailsActivity activity) {
        return activity.topicId;
    }

    public static String getTopicName(LearningTopicDetailsActivity activity) {
        return activity.topicName;
    }

    public static String getSubjectName(LearningTopicDetailsActivity activity) {
        return activity.subjectName;
    }

    public static int getChapterId(LearningTopicDetailsActivity activity) {
        return activity.chapterId;
    }

    /** This one file in a TopicContentAdapter, which downloads and opens it as the content grid does. */
    public TopicContentAdapter fileAdapter(TopicFile topicFile) {
        // The single file is copied into a new ArrayList, so the adapter works on a one-element
        // list just like the grid's list.
        TopicContentAdapter adapter = new TopicContentAdapter(context, activity, new ArrayList<>(Collections.singletonList(topicFile)));
        TopicContentAdapter.setFileName(adapter, topicFile.getTopicFileName());
        // The extension is taken from the file path, split on '/' and '.', not from the file name.
        TopicContentAdapter.setFileExtension(adapter, new PathSplitter(topicFile.getTopicFilePath(), '/', '.').getExtension());
        return adapter;
    }

    public void openContent(TopicFile topicFile) {
        // Each call goes through a fresh one-file adapter, so no adapter state carries over from
        // one file to the next.
        fileAdapter(topicFile).openFile();
    }

    public class FileDownloadTask extends TopicContentAdapter.FileDownloadTask {
        public FileDownloadTask(TopicFile topicFile) {
            // The qualified call makes the new single-file adapter the task's enclosing instance,
            // so the inherited task works with that adapter's file name and extension.
            fileAdapter(topicFile).super();
        }
    }

    /** A LearningTopicAdapter of this topic, whose tasks record that a file, video or link was opened. */
    public LearningTopicAdapter viewLogs() {
        // The list is empty because, in this class, the adapter serves only as the enclosing
        // instance of the view-log tasks.
        LearningTopicAdapter adapter = new LearningTopicAdapter(context, activity, new ArrayList<>(), subjectName, subjectGuid, chapterId, 0);
        // setPosition receives the topic id itself, not an index into the empty list.
        LearningTopicAdapter.setPosition(adapter, topicId);
        return adapter;
    }

    public class FileViewCountTask extends LearningTopicAdapter.FileViewTask {
        public FileViewCountTask(int fileId) {
            // Each task is bound to a new adapter from viewLogs, which carries this topic's
            // subject, chapter and topic id; fileId names the file whose opening is recorded.
            viewLogs().super(fileId);
        }
    }

    public class VideoViewCountTask extends LearningTopicAdapter.VideoViewTask {
        public VideoViewCountTask(int videoId) {
            // Like the file task, this uses its own adapter from viewLogs and records the video
            // given by videoId.
            viewLogs().super(videoId);
        }
    }

    public class LinkViewCountTask extends LearningTopicAdapter.LinkViewTask {
        public LinkViewCountTask(int linkId) {
            // Like the file task, this uses its own adapter from viewLogs and records the link
            // given by linkId.
            viewLogs().super(linkId);
        }
    }
}
