package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the content files of one topic in a grid, loading them again from the server each time the
 * screen resumes.
 */
public class LearningTopicDetailsActivity extends BaseActivity {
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
    public int chapterId;
    public String userId = "0", enrollmentId = "0", organizationId = "0", classId = "0";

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
            checkRuntimePermissions();
        }

        // The default is the field's own value, which is zero on a new activity, so a missing
        // "TopicId" extra asks the server for topic zero. getExtras() is null when the intent has
        // no extras, and this line would then throw.
        topicId = getIntent().getExtras().getInt("TopicId", topicId);
        String name = getIntent().getExtras().getString("TopicName", getResources().getString(R.string.app_name));
        // Defaults to an empty string so the lowercase matching in initViews never sees null.
        subjectName = getIntent().getExtras().getString("SubjectName", "");
        topicName = name;
        subjectGuid = getIntent().getExtras().getString("SubjectGUID", "");
        chapterId = getIntent().getExtras().getInt("ChapterId", 0);
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        classId = prefs.getString("ClassidKey", classId);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsingToolbar);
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

        // The order of these checks decides the icon when a name holds several keywords. "English
        // Language" gets the English icon, and "Social Science" gets the social icon, not the
        // science one.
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
        // Reads the same unnamed preferences file the other screens use. If no user is stored, the
        // event is logged with an empty name.
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("PAGE_LEARNING_TOPIC_CONTENT", params);

        if (UiUtils.isNetworkAvailable(context)) {
            // Starts a new fetch on every resume, so coming back from a content item reloads the
            // list.
            new FetchContentTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches this topic's files. The call runs on a background thread, and the result is applied
     * to views on the main thread.
     */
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
                // Any failure leaves response null, and onPostExecute then shows the network error
                // dialog.
                response = SchoolApi.getLearningContentByTopic(context, topicId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String data) {
            // Dismisses the dialog before parsing, so a parse failure does not leave the spinner
            // up.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("Get_LearningContentByTopicResult") != null) {
                        String json = response.getProperty("Get_LearningContentByTopicResult").toString();
                        // Cleared only once a result key is present, so a failed response keeps
                        // the previous grid.
                        contentList.clear();
                        JSONArray admissionEnquiryArray = new JSONArray(json);
                        for (int i = 0; i < admissionEnquiryArray.length(); ++i) {
                            JSONObject dashboardObject = admissionEnquiryArray.getJSONObject(i);
                            TopicFile item = new TopicFile();
                            // getString throws if a field is missing. The catch below then
                            // swallows it, and no grid or error dialog is shown.
                            item.setTopicFileName(dashboardObject.getString("TopicFileName"));
                            item.setTopicFilePath(dashboardObject.getString("TopicFilePath"));
                            item.setTypeName(dashboardObject.getString("TypeName"));
                            contentList.add(item);
                        }
                        // A new adapter on each load replaces the one from the previous resume.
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
        // Dismisses the dialog before stopping so it does not stay attached to an activity that is
        // going away.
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

    /**
     * Opens a downloaded file of this topic the way the content grid does.
     */
    public void openContent(TopicFile topicFile) {
        TopicContentAdapter adapter = new TopicContentAdapter(context, activity, contentList);
        TopicContentAdapter.setFileName(adapter, topicFile.getTopicFileName());
        TopicContentAdapter.setFileExtension(adapter, new PathSplitter(topicFile.getTopicFilePath(), '/', '.').getExtension());
        adapter.openFile();
    }

    /**
     * Downloads one file of this topic into the learning folder under the name the click listener
     * looks for, showing the progress on the file's own bar.
     */
    public class FileDownloadTask extends AsyncTask<String, String, String> {
        public TopicFile topicFile;

        public FileDownloadTask(TopicFile topicFile) {
            this.topicFile = topicFile;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                File folder = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String name = topicFile.getTopicFileName();
                if (!name.contains(".")) {
                    name = name + "." + new PathSplitter(params[0], '/', '.').getExtension();
                }
                File target = new File(folder, name);
                if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    return null;
                }
                BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
                FileOutputStream output = new FileOutputStream(target);
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            ProgressBar progressBar = topicFile.getProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            topicFile.setSelected(true);
        }
    }

    /**
     * The three view-count tasks record that a file, video or link of this topic was opened; a
     * failure is only logged.
     */
    public class FileViewCountTask extends AsyncTask<String, String, String> {
        public int fileId;

        public FileViewCountTask(int fileId) {
            this.fileId = fileId;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                SchoolApi.saveFileViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId), Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, topicId, subjectGuid, fileId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class VideoViewCountTask extends AsyncTask<String, String, String> {
        public int videoId;

        public VideoViewCountTask(int videoId) {
            this.videoId = videoId;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                SchoolApi.saveVideoViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId), Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, topicId, subjectGuid, videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class LinkViewCountTask extends AsyncTask<String, String, String> {
        public int linkId;

        public LinkViewCountTask(int linkId) {
            this.linkId = linkId;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                SchoolApi.saveLinkViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId), Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, topicId, subjectGuid, linkId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
