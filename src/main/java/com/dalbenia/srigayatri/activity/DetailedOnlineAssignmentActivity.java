/*
 * Shows the details of one online assignment for the signed-in student. onCreate reads the user,
 * branch and organization from shared preferences and the assignment keys from the launching
 * intent. It then calls initViews, which binds the views and sets up two video-capable web views,
 * and checkNetworkAndFetch, which sends an asynchronous request answered through
 * AssignmentDetailResponseListener. Helper objects are built with this activity and reach its
 * views, file lists and status flags through the static get/set methods at the end. Video players
 * held by the assignment and answer file lists are paused in onPause and stopped in onDestroy.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FileListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.AssignmentDetailResponseListener;
import app.listeners.AssignmentWebViewClient;
import app.listeners.DetailedAssignmentChromeClient;
import app.listeners.DetailedAssignmentFullscreenListener;
import app.listeners.DetailedAssignmentWebClient;
import app.listeners.OnlineAssignmentChromeClient;
import app.listeners.DetailedAssignmentFullscreenListener2;
import app.listeners.ScrollThresholdListener;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.model.OnlineAssignmentSubmittedFilesModel;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.List;

public class DetailedOnlineAssignmentActivity extends BaseActivity {

    /**
     * userId starts as "0" and is replaced by the stored value when one exists.
     * studentEnrollmentId is filled in initViews and is the first argument of the detail request.
     */
    public String userId = "0", studentEnrollmentId;
    public SharedPreferences prefs;
    public Typeface typeface;
    public AppCompatActivity activity;
    public LoadingDialog loadingDialog;
    /**
     * submissionStatus and remarkStatus start at 0 and change only through setSubmissionStatus and
     * setRemarkStatus.
     */
    public int academicYearId, organizationId, assignmentId, questionBankQuestionId, branchId, submissionStatus=0,remarkStatus=0;
    public TextView subjectAssignmentsTv, headingAssignmentsTv, maxMarksTv, obtainedMarksTv, assignmentDateTv,
            remarksTv, staffRemarksHeaderTv, staffCorrectionsHeaderTv,submittedDueTv,assignmentDueTv;
    public LinearLayout mainLayout, submittedFilesLayout;
    public VideoEnabledWebView webView;
    public VideoEnabledWebView questionwebView;
    public ExpandedListViewCustom listFiles, ansListFiles, listImagesVideos, ansListImagesVideos;

    /**
     * Lists whose items may carry video player views. They are assigned only through
     * setAssignmentFiles and setAnswerFiles, and walked by pauseAllPlayers and stopPlayers, which
     * skip them when null or empty.
     */
    public ArrayList<FilePathModelClass> assignmentFiles,answerFiles;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_online_assignment);
        // FLAG_KEEP_SCREEN_ON keeps the display from timing out while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getSupportActionBar().setTitle("Online Assignment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        prefs = getSharedPreferences("", MODE_PRIVATE);
        userId = prefs.getString("UseridKey", userId);
        // A missing key yields "0" and so 0. A stored value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException here.
        branchId = Integer.parseInt(prefs.getString("BranchIdKey", "0"));
        organizationId = Integer.parseInt(prefs.getString("orgnizationIdKey", "0"));
        activity = this;

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them. Each missing key falls back to 0.
        Bundle bundle = getIntent().getExtras();
        assignmentId = bundle.getInt("AssignmentId", 0);
        questionBankQuestionId = bundle.getInt("QuestionBankQuestionId", 0);
        academicYearId = bundle.getInt("AcademicYearId", 0);


        prefs = getSharedPreferences("", MODE_PRIVATE);
        // Runtime permission requests exist only from API 23 (M), so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkRuntimePermissions();
        }
        // initViews must run before the fetch. The request reads studentEnrollmentId, and the
        // loading dialog is created there; without it the fetch would skip showing the dialog.
        initViews();
        checkNetworkAndFetch();
    }

    public final void initViews() {
        // The default "0" is sent as the enrollment id when the key has never been stored.
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        subjectAssignmentsTv = (TextView) findViewById(R.id.subject_assignments);
        headingAssignmentsTv = (TextView) findViewById(R.id.heading_assignments);

        mainLayout = (LinearLayout) findViewById(R.id.ll_main);

        webView = (VideoEnabledWebView) findViewById(R.id.webview);
        questionwebView = (VideoEnabledWebView) findViewById(R.id.questionWebview);
        listFiles = (ExpandedListViewCustom) findViewById(R.id.list_files);
        listImagesVideos = (ExpandedListViewCustom) findViewById(R.id.list_images_videos);
        ansListFiles = (ExpandedListViewCustom) findViewById(R.id.ans_list_files);
        ansListImagesVideos = (ExpandedListViewCustom) findViewById(R.id.ans_list_images_videos);
        maxMarksTv = (TextView) findViewById(R.id.max_marks_tv);
        obtainedMarksTv = (TextView) findViewById(R.id.obtained_marks_tv);
        assignmentDateTv = (TextView) findViewById(R.id.assignment_date_tv);
        assignmentDueTv = (TextView) findViewById(R.id.assignment_due);
        submittedDueTv = (TextView) findViewById(R.id.submitted_due);
        remarksTv = (TextView) findViewById(R.id.txv_remarks);
        staffRemarksHeaderTv = (TextView) findViewById(R.id.txv_staff_remarks_header);
        submittedFilesLayout = (LinearLayout) findViewById(R.id.ll_submitted_files);
        staffCorrectionsHeaderTv = (TextView) findViewById(R.id.txv_staff_corrections_header);

        // The content starts hidden, and no method in this class shows it again. It is reachable
        // through getMainLayout and is also the content view given to both chrome clients.
        mainLayout.setVisibility(View.GONE);

        ScrollView scrollView= ((ScrollView) findViewById(R.id.scroll_view));

        // The listener is registered on the view tree observer and is invoked on every scroll
        // change inside this ScrollView.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollThresholdListener(this,
                scrollView));

        // The question web view gets JavaScript, a 16 default font size and no scroll bars; the
        // answer web view below is set up the same way.
        questionwebView.getSettings().setJavaScriptEnabled(true);
        questionwebView.getSettings().setDefaultFontSize(16);
        questionwebView.setHorizontalScrollBarEnabled(false);

        questionwebView.setVerticalScrollBarEnabled(false);

        questionwebView.setWebViewClient(new AssignmentWebViewClient(this));
        // Both chrome clients share the same videoLayout, the single inflated loadingView and
        // mainLayout as content view. Each web view keeps its own WebViewClient and fullscreen
        // listener class.
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        DetailedAssignmentChromeClient webChromeClient = new DetailedAssignmentChromeClient(this,
                mainLayout /* contentView */, videoLayout /* videoLayout */, loadingView /* loadingView */, questionwebView /* webView */);
        webChromeClient.setFullscreenListener(new DetailedAssignmentFullscreenListener(this));
        questionwebView.setWebChromeClient(webChromeClient);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(16);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebViewClient(new DetailedAssignmentWebClient(this));
        OnlineAssignmentChromeClient webChromeClient2 = new OnlineAssignmentChromeClient(this,
                mainLayout /* contentView */, videoLayout /* videoLayout */, loadingView /* loadingView */, webView /* webView */);
        webChromeClient2.setFullscreenListener(new DetailedAssignmentFullscreenListener2(this));
        webView.setWebChromeClient(webChromeClient2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow closes this screen. The call still falls through to super, whose
        // result is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void checkNetworkAndFetch() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. In that case only a toast is shown and
        // nothing is fetched or retried.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            fetchAssignmentDetails();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    public final void fetchAssignmentDetails() {

        // The dialog is shown only if initViews has created it and it is not already up, so
        // repeated fetches do not stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A Retrofit service is built on every call. enqueue returns at once and delivers the
        // reply or failure to AssignmentDetailResponseListener, which is given this activity.
        ApiService apiService = ApiClient.createApiRetrofit(getApplicationContext()).create(ApiService.class);
        apiService.getAssignmentDetails(studentEnrollmentId,assignmentId,questionBankQuestionId,academicYearId,organizationId,branchId,"YOUR_API_KEY")
                .enqueue(new AssignmentDetailResponseListener(this));
    }

    /**
     * Rebuilds the staff-corrections section from the submitted-file models. Each model gets an
     * inflated row showing its remarks and its single staff file, and the row is added only if at
     * least one of the two is present. For example, two models, one with remarks only and one with
     * neither, add one row. The header then reads "Staff Corrections : " without "Yet to correct".
     */
    public final void renderSubmittedFiles(List<OnlineAssignmentSubmittedFilesModel> assignmentSubmittedFiles) {
        // Clearing first makes repeated calls replace the rows instead of appending duplicates.
        submittedFilesLayout.removeAllViews();

        if (assignmentSubmittedFiles != null && assignmentSubmittedFiles.size() > 0) {
            for (OnlineAssignmentSubmittedFilesModel fileData : assignmentSubmittedFiles) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ll_online_assignment_submitted_files, null);
                TextView remarksTv = (TextView) view.findViewById(R.id.txv_staff_remarks_heading);
                TextView remarksValueTv = (TextView) view.findViewById(R.id.txv_staff_remarks);
                ExpandedListViewCustom staffUploadListView = (ExpandedListViewCustom) view.findViewById(R.id.staff_upload);
                boolean submittedRemarks = false, staffFiles = false;
                ArrayList<FilePathModelClass> staffFileModels;
                String remarks, filePath, fileName;
                fileData.getUserName();

                remarks = fileData.getRemarks();
                filePath = fileData.getFilePath();
                // Null, empty and the literal text "null" in any letter case all count as no
                // remarks.
                if (remarks != null && remarks.length() > 0 && !remarks.equalsIgnoreCase("null")) {
                    remarksTv.setVisibility(View.VISIBLE);
                    remarksValueTv.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders any HTML markup in the remarks instead of showing the
                    // tags.
                    remarksValueTv.setText(Html.fromHtml(remarks));
                    submittedRemarks = true;

                } else {
                    remarksTv.setVisibility(View.GONE);
                    remarksValueTv.setVisibility(View.GONE);
                    remarksValueTv.setText("--");
                }
                if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
                    staffUploadListView.setVisibility(View.VISIBLE);
                    staffFileModels = new ArrayList<>();

                    // A path such as "uploads\My File.pdf" becomes "uploads/My%20File.pdf", and
                    // the name cut after the last slash is "My%20File.pdf".
                    filePath = filePath.replace("\\", "/");
                    filePath = filePath.replace(" ", "%20");
                    // When the path has no slash, lastIndexOf gives -1, so the substring starts at
                    // 0 and the whole path is the name.
                    fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    FilePathModelClass fileItem = new FilePathModelClass();
                    fileItem.setFileName(fileName);
                    fileItem.setFilePath(filePath);
                    fileItem.setFileTitle(fileName);
                    staffFileModels.add(fileItem);

                    // Each row gets its own one-item adapter, which is given this activity twice
                    // and the "Assignments" label.
                    staffUploadListView.setAdapter(new FileListAdapter(this, this, staffFileModels, "Assignments"));
                    staffFiles = true;
                } else
                    staffUploadListView.setVisibility(View.GONE);
                // A row with neither remarks nor a file is dropped, so an empty input list leaves
                // the layout with no children.
                if (submittedRemarks || staffFiles)
                    submittedFilesLayout.addView(view);
            }
        }

        // The child count after the loop decides the header. Zero rows, including a null or empty
        // input, shows "Yet to correct".
        if(submittedFilesLayout.getChildCount()==0){
            staffCorrectionsHeaderTv.setText(Html.fromHtml("<b>Staff Corrections : </b>Yet to correct"));
        }else
            staffCorrectionsHeaderTv.setText(Html.fromHtml("<b>Staff Corrections : </b>"));

    }

    /**
     * Stops every player attached to an item in either list and restores the item's thumbnail and
     * play icon while hiding its player container. Items without a player view or player are
     * skipped. The thumbnail, icon and container views are used without null checks.
     */
    public final void stopPlayers() {
        FilePathModelClass fileItem;
        if (assignmentFiles != null && assignmentFiles.size() > 0) {

            for (int i = 0; i < assignmentFiles.size(); i++) {
                fileItem = assignmentFiles.get(i);
                if (fileItem.getVideoPlayerView() != null) {
                    if (fileItem.getVideoPlayerView().getPlayer() != null) {
                        fileItem.getVideoPlayerView().getPlayer().stop();
                        fileItem.getThumbnailView().setVisibility(View.VISIBLE);
                        fileItem.getPlayIconView().setVisibility(View.VISIBLE);
                        fileItem.getPlayerContainer().setVisibility(View.GONE);

                    }
                }
            }
        }

        if (answerFiles != null && answerFiles.size() > 0) {

            for (int i = 0; i < answerFiles.size(); i++) {
                fileItem = answerFiles.get(i);
                if (fileItem.getVideoPlayerView() != null) {
                    if (fileItem.getVideoPlayerView().getPlayer() != null) {
                        fileItem.getVideoPlayerView().getPlayer().stop();
                        fileItem.getThumbnailView().setVisibility(View.VISIBLE);
                        fileItem.getPlayIconView().setVisibility(View.VISIBLE);
                        fileItem.getPlayerContainer().setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    /**
     * Works like stopPlayers but only clears play-when-ready, so each player keeps its loaded
     * media and position instead of being stopped.
     */
    public final void pauseAllPlayers() {
        FilePathModelClass fileItem;
        if (assignmentFiles != null && assignmentFiles.size() > 0) {

            for (int i = 0; i < assignmentFiles.size(); i++) {
                fileItem = assignmentFiles.get(i);
                if (fileItem.getVideoPlayerView() != null) {
                    if (fileItem.getVideoPlayerView().getPlayer() != null) {
                        fileItem.getVideoPlayerView().getPlayer().setPlayWhenReady(false);
                        fileItem.getThumbnailView().setVisibility(View.VISIBLE);
                        fileItem.getPlayIconView().setVisibility(View.VISIBLE);
                        fileItem.getPlayerContainer().setVisibility(View.GONE);
                    }
                }
            }
        }
        if (answerFiles != null && answerFiles.size() > 0) {

            for (int i = 0; i < answerFiles.size(); i++) {
                fileItem = answerFiles.get(i);
                if (fileItem.getVideoPlayerView() != null) {
                    if (fileItem.getVideoPlayerView().getPlayer() != null) {
                        fileItem.getVideoPlayerView().getPlayer().setPlayWhenReady(false);
                        fileItem.getThumbnailView().setVisibility(View.VISIBLE);
                        fileItem.getPlayIconView().setVisibility(View.VISIBLE);
                        fileItem.getPlayerContainer().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Players are paused before the superclass handles the pause.
        pauseAllPlayers();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Players are stopped before the activity is torn down.
        stopPlayers();
        super.onDestroy();
    }

    /**
     * Static accessors give helper classes built with this activity access to its fields. Each
     * returns whatever the field holds at call time, which may be null before initViews or before
     * the lists are set.
     */
    public static AppCompatActivity getActivity(DetailedOnlineAssignmentActivity a) {
        return a.activity;
    }

    public static ExpandedListViewCustom getAnsListFiles(DetailedOnlineAssignmentActivity a) {
        return a.ansListFiles;
    }

    public static ExpandedListViewCustom getAnsListImagesVideos(DetailedOnlineAssignmentActivity a) {
        return a.ansListImagesVideos;
    }

    public static ArrayList<FilePathModelClass> getAnswerFiles(DetailedOnlineAssignmentActivity a) {
        return a.answerFiles;
    }

    public static TextView getAssignmentDateTv(DetailedOnlineAssignmentActivity a) {
        return a.assignmentDateTv;
    }

    public static TextView getAssignmentDueTv(DetailedOnlineAssignmentActivity a) {
        return a.assignmentDueTv;
    }

    public static ArrayList<FilePathModelClass> getAssignmentFiles(DetailedOnlineAssignmentActivity a) {
        return a.assignmentFiles;
    }

    public static TextView getHeadingAssignmentsTv(DetailedOnlineAssignmentActivity a) {
        return a.headingAssignmentsTv;
    }

    public static ExpandedListViewCustom getListFiles(DetailedOnlineAssignmentActivity a) {
        return a.listFiles;
    }

    public static ExpandedListViewCustom getListImagesVideos(DetailedOnlineAssignmentActivity a) {
        return a.listImagesVideos;
    }

    public static LoadingDialog getLoadingDialog(DetailedOnlineAssignmentActivity a) {
        return a.loadingDialog;
    }

    public static LinearLayout getMainLayout(DetailedOnlineAssignmentActivity a) {
        return a.mainLayout;
    }

    public static TextView getMaxMarksTv(DetailedOnlineAssignmentActivity a) {
        return a.maxMarksTv;
    }

    public static TextView getObtainedMarksTv(DetailedOnlineAssignmentActivity a) {
        return a.obtainedMarksTv;
    }

    public static VideoEnabledWebView getQuestionWebView(DetailedOnlineAssignmentActivity a) {
        return a.questionwebView;
    }

    public static int getRemarkStatus(DetailedOnlineAssignmentActivity a) {
        return a.remarkStatus;
    }

    public static TextView getRemarksTv(DetailedOnlineAssignmentActivity a) {
        return a.remarksTv;
    }

    public static TextView getStaffRemarksHeaderTv(DetailedOnlineAssignmentActivity a) {
        return a.staffRemarksHeaderTv;
    }

    public static TextView getSubjectAssignmentsTv(DetailedOnlineAssignmentActivity a) {
        return a.subjectAssignmentsTv;
    }

    public static TextView getSubmittedDueTv(DetailedOnlineAssignmentActivity a) {
        return a.submittedDueTv;
    }

    public static VideoEnabledWebView getWebView(DetailedOnlineAssignmentActivity a) {
        return a.webView;
    }

    public static int getSubmissionStatus(DetailedOnlineAssignmentActivity a) {
        return a.submissionStatus;
    }

    /**
     * Replaces the list wholesale. The new list is what pauseAllPlayers and stopPlayers walk from
     * then on.
     */
    public static void setAnswerFiles(DetailedOnlineAssignmentActivity a, ArrayList<FilePathModelClass> value) {
        a.answerFiles = value;
    }

    public static void setAssignmentFiles(DetailedOnlineAssignmentActivity a, ArrayList<FilePathModelClass> value) {
        a.assignmentFiles = value;
    }

    public static void setRemarkStatus(DetailedOnlineAssignmentActivity a, int value) {
        a.remarkStatus = value;
    }

    public static void setSubmissionStatus(DetailedOnlineAssignmentActivity a, int value) {
        a.submissionStatus = value;
    }

    /**
     * Static wrapper so code holding only the activity reference can trigger the rebuild.
     */
    public static void renderSubmittedFiles(DetailedOnlineAssignmentActivity a, List<OnlineAssignmentSubmittedFilesModel> files) {
        a.renderSubmittedFiles(files);
    }

    /**
     * Static wrapper that pauses players in both lists; unlike onDestroy it does not stop them.
     */
    public static void pauseVideosFor(DetailedOnlineAssignmentActivity a) {
        a.pauseAllPlayers();
    }
}
