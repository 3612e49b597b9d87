/*
 * Shows one online-assignment question in a web view, lets the student write a rich-text answer
 * and attach files, and uploads both as a single multipart request. onCreate reads the assignment
 * ids from the intent and the student, organization and branch ids from shared preferences, builds
 * the views in initViews, then checkNetworkAndLoad fetches the question, whose reply goes to
 * OnlineAssignmentCallback. Attachment paths arrive through onFilesSelected or onActivityResult,
 * and refreshAttachmentViews rebuilds the file rows each time they change. The save menu item
 * leads through checkNetworkAndSubmit to submitAnswer, and the static get/set helpers at the end
 * give the listener and callback classes access to this activity's fields.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.listeners.ToolbarScrollListener;
import app.listeners.SubmitAssignmentCallback;
import app.listeners.OnlineAssignmentCallback;
import app.listeners.SubmitAssignmentClickListener;
import app.listeners.AssignmentScrollListener;
import app.listeners.SubmitAssignmentWebClient;
import app.listeners.SubmitAssignmentChromeClient;
import app.listeners.SubmitAssignmentFullscreenListener;
import app.listeners.SubmitAnswerClickListener;
import app.listeners.RemoveItemClickListener;
import app.listeners.ScrollToBottomRunnable;
import app.listeners.SubmitAssignmentScrollListener;
import app.listener.FileSelectListener;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.LoadingDialog;
import app.util.UiUtils;
import app.util.VideoChromeClient;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements FileSelectListener so a file picker can hand its chosen paths back through
 * onFilesSelected; onCreate stores this instance in callback for that purpose.
 */
public class SubmitOnlineAssignmentActivity extends AppCompatActivity implements FileSelectListener {

    public IARE_Toolbar toolbar;
    public AREditText descriptionEditor;
    public TextView attachFileView, charLimitView, maxMarksView;
    public LinearLayout attachedFilesLayout, mainLayout;
    public VideoEnabledWebView questionWebView;
    public ScrollView scrollView;


    /**
     * Local file paths, one per attachment row and one upload part each; the list is replaced as a
     * whole by new selections rather than appended to.
     */
    public ArrayList<String> attachmentPaths = new ArrayList<>();
    public FileSelectListener callback;
    public ExpandedListViewCustom filesListView;
    public ExpandedListViewCustom imagesVideosListView;
    /**
     * Stays null until setAttachedFiles is called, which is why both video-halting methods check
     * for null before looping.
     */
    public ArrayList<FilePathModelClass> attachedFiles;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public int assignmentId;
    public int questionId;
    public int academicYearId;
    public int branchId;
    /**
     * selectedIndex, pendingIndex and busy are never read by this class itself; only the static
     * accessors below read or write them.
     */
    public int selectedIndex=0;
    public int pendingIndex;
    public boolean busy;
    public Activity activity;

    public Context appContext;

    /**
     * Filled from the editor's HTML when the save item is chosen, then URL-encoded in
     * submitAnswer.
     */
    public String answerHtml;
    public String enrollmentId;
    /**
     * Kept as text; loadAssignment parses it to an int, while submitAnswer sends it as text
     * unchanged.
     */
    public String organizationId;

/**
 * Image tool item returned by UiUtils.setupEditorToolbar; its style inserts images picked for the
 * editor in onActivityResult.
 */
public ARE_ToolItem_Image editorHelper;

    public SharedPreferences prefs;

    @Override
    public void onFilesSelected(ArrayList<String> single) {

        // Keeps the list it is given rather than merging it with earlier picks, so a new selection
        // replaces every previous attachment row.
        attachmentPaths = single;
        refreshAttachmentViews();


    }


    /**
     * The question loads only when there is an active network that is both available and
     * connected; otherwise a toast is shown and the form keeps the hidden state set in initViews.
     */
    public final void checkNetworkAndLoad() {
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
            loadAssignment();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The dialog is shown only if it is not already visible, so a repeat call does not stack
     * dialogs.
     */
    public final void loadAssignment() {
        if ((loadingDialog != null) && (!loadingDialog.isShowing())) {
            loadingDialog.show();
        }

        // organizationId is parsed here, so a stored value that is not numeric throws
        // NumberFormatException before the request is queued.
        ApiClient.createApiRetrofit(appContext).create(ApiService.class).getStudentOnlineAssignment(enrollmentId,assignmentId,questionId,academicYearId,Integer.parseInt(organizationId),branchId,"API_KEY_PLACEHOLDER")
                .enqueue(new OnlineAssignmentCallback(this));
    }


    /**
     * The toolbar's scroll listener is attached only when the toolbar is an ARE_ToolbarDefault,
     * but the arrow's click listener is always set.
     */
    public final void setupScrollArrow() {
        ImageView scroll = findViewById(R.id.arrow);

        if (toolbar instanceof ARE_ToolbarDefault)
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver().addOnScrollChangedListener(new SubmitAssignmentScrollListener(this, scroll));

        scroll.setOnClickListener(new ToolbarScrollListener(this));
    }

    /**
     * Calls stop() on each player, which halts playback instead of merely pausing it; entries
     * without a player view or player are skipped, and a null or empty list does nothing.
     */
    public final void pauseVideos() {
        if (attachedFiles != null && attachedFiles.size() > 0) {
            for (FilePathModelClass file : attachedFiles) {
                if (file.getPlayerView() != null && file.getPlayerView().getPlayer() != null) {
                    file.getPlayerView().getPlayer().stop();
                    // Brings back the thumbnail and secondary image and hides the video view, so
                    // each item looks as it did before playback.
                    file.getThumbnailView().setVisibility(View.VISIBLE);
                    file.getSecondaryImage().setVisibility(View.VISIBLE);

                    file.getVideoView().setVisibility(View.GONE);

                }

            }
        }
    }

    /**
     * Only clears playWhenReady, so each player keeps its position; this runs on pause and before
     * saving, while pauseVideos runs on destroy.
     */
    public final void stopAllVideos() {
        if (attachedFiles != null && attachedFiles.size() > 0) {
            for (FilePathModelClass file : attachedFiles) {
                if (file.getPlayerView() != null && file.getPlayerView().getPlayer() != null) {
                    file.getPlayerView().getPlayer().setPlayWhenReady(false);
                    file.getThumbnailView().setVisibility(View.VISIBLE);
                    file.getSecondaryImage().setVisibility(View.VISIBLE);

                    file.getVideoView().setVisibility(View.GONE);

                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // An image picked for the rich text editor is inserted into the answer
        if (resultCode == 100&&ARE_Style_Image.REQUEST_CODE==requestCode) {
            ARE_Style_Image presenter= (ARE_Style_Image) editorHelper.getStyle();
            if (data!= null&&data.getStringArrayListExtra("FilePaths").size()>0){

                // With an image strategy set on the editor the image is uploaded and then
                // inserted; without one, the local URI is inserted straight into the answer.
                ImageStrategy client= descriptionEditor.getImageStrategy();
                if(client!=null)
                    client.uploadAndInsertImage(data.getStringArrayListExtra("FilePaths").get(0),presenter);
                else
                    presenter.insertImage(data.getStringArrayListExtra("FilePaths").get(0), AreImageSpan.ImageType.URI);
            }


        }
else if (resultCode == 100 && data != null) {

            attachmentPaths.clear();

            attachmentPaths = data.getStringArrayListExtra("FilePaths");
            refreshAttachmentViews();

        }
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
        finish();
    }

    /**
     * setContentView must come before initViews, whose findViewById calls depend on it, and the
     * ids must be read before checkNetworkAndLoad uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_online_assignment);

        callback = this;


        appContext = getApplicationContext();
        activity=this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().setTitle("Submit Answer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Bundle extras=getIntent().getExtras();
        // Extras missing from the intent default to 0.
        assignmentId= extras.getInt("AssignmentId",0);
        questionId=extras.getInt("QuestionBankQuestionId",0);
        academicYearId=extras.getInt("AcademicYearId",0);

        prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        // Missing preference keys default to "0"; a stored branch id must be numeric text or
        // parseInt throws.
        branchId=Integer.parseInt(prefs.getString("BranchIdKey","0"));
        enrollmentId=prefs.getString("studentEnrollmentIdKey","0");
        organizationId=prefs.getString("orgnizationIdKey","0");
        initViews();
        checkNetworkAndLoad();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_icon_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        pauseVideos();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_save:
                stopAllVideos();
                // Text that is empty or only whitespace is refused with a toast, but what gets
                // submitted is the editor's HTML, not this plain text.
                if (descriptionEditor.getText().toString().trim().length()>0){
                    answerHtml=descriptionEditor.getHtml().trim();

                    checkNetworkAndSubmit();
                }

                else
                    Toast.makeText(this, "Enter Answer", Toast.LENGTH_SHORT).show();
                return true;
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    @Override
    public void onPause() {
        stopAllVideos();
        super.onPause();

    }


    /**
     * Each scalar value becomes its own text/plain part; exceptions raised while building the
     * request show a toast and dismiss the dialog, while network results are left to
     * SubmitAssignmentCallback.
     */
    public final void submitAnswer() {
        if ((loadingDialog != null) && (!loadingDialog.isShowing())) {
            loadingDialog.show();
        }
        try {
            RequestBody assignmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(assignmentId));
            RequestBody qIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(questionId));
            RequestBody enrollmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(enrollmentId));
            RequestBody organizationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(organizationId));
            // URLEncoder escapes markup and turns spaces into '+', so "<p>a b</p>" is sent as
            // "%3Cp%3Ea+b%3C%2Fp%3E".
            RequestBody answerBody=   RequestBody.create( MediaType.parse("text/plain"), URLEncoder.encode(answerHtml, "UTF-8"));
            RequestBody apiKeyBody = RequestBody.create( MediaType.parse("text/plain"), SchoolApi.apiKey);

            ArrayList<MultipartBody.Part> parts=new ArrayList<>();
            for (String filePath : attachmentPaths) {

                File file = new File(filePath);
                // Parsing any Media type file
               MediaType type=   (MediaType.parse("*/*"));
                RequestBody requestFile = RequestBody.create(type, file);
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file1", file.getName(), requestFile);
                parts.add(fileToUpload);

            }


            ApiService apiService =ApiClient.createApiRetrofit(appContext).create(ApiService.class);
            apiService.saveOnlineAssignment(parts,assignmentIdBody,qIdBody,enrollmentIdBody,answerBody,organizationIdBody,apiKeyBody)
                    .enqueue(new SubmitAssignmentCallback(this));


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to get Server Response", Toast.LENGTH_SHORT).show();
            if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                loadingDialog.dismiss();
            }
        }
    }

    public final void checkNetworkAndSubmit() {
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
            submitAnswer();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The loading dialog is created first so that loadAssignment, run right after, can find it;
     * mainLayout and the attachments area start hidden.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        attachFileView = findViewById(R.id.txv_attach_file);

        attachedFilesLayout = findViewById(R.id.ll_attached_files);
        attachedFilesLayout.setVisibility(View.GONE);
        attachFileView.setOnClickListener(new SubmitAssignmentClickListener(this));

        descriptionEditor = findViewById(R.id.edt_description);

        maxMarksView=findViewById(R.id.max_marks_tv);

        toolbar =findViewById(R.id.areToolbar);

        questionWebView= findViewById(R.id.questio_tv);

        submitButton=findViewById(R.id.btn_submit);
        mainLayout=findViewById(R.id.ll_main);
        filesListView=findViewById(R.id.list_files);
        imagesVideosListView=findViewById(R.id.list_images_videos);

        charLimitView=findViewById(R.id.char_limit_tv);
        scrollView=findViewById(R.id.scroll_view);
        mainLayout.setVisibility(View.GONE);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new AssignmentScrollListener(this));

        // JavaScript is enabled and scrollbars are hidden on the question view, and its chrome
        // client receives mainLayout, videoLayout and a loading view for fullscreen video, with
        // its fullscreen changes passed to SubmitAssignmentFullscreenListener.
        questionWebView.getSettings().setJavaScriptEnabled(true);
        questionWebView.getSettings().setDefaultFontSize(16);
        questionWebView.setHorizontalScrollBarEnabled(false);
        questionWebView.setVerticalScrollBarEnabled(false);
        questionWebView.setWebViewClient(new SubmitAssignmentWebClient(this));
        ViewGroup videoLayout=findViewById(R.id.videoLayout);
        View loadingView=getLayoutInflater().inflate(R.layout.view_loading_video, null);
        VideoChromeClient client=new SubmitAssignmentChromeClient(this,mainLayout,videoLayout,loadingView,questionWebView);
        client.setFullscreenListener(new SubmitAssignmentFullscreenListener(this));
        questionWebView.setWebChromeClient(client);


        // The editor toolbar is set up before setupScrollArrow, which checks that toolbar's type.
        editorHelper= UiUtils.setupEditorToolbar(toolbar,descriptionEditor,true);
        setupScrollArrow();

        submitButton.setOnClickListener(new SubmitAnswerClickListener(this));

    }


    /**
     * Rebuilds every row from attachmentPaths, so rows always match the list; it must be called
     * again after any change to the list.
     */
    public final void refreshAttachmentViews() {
        attachedFilesLayout.removeAllViews();

        if (attachmentPaths.size() > 0) {

            attachedFilesLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < attachmentPaths.size(); i++) {

                View view = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.file_attachment_view, null);
                TextView textView = view.findViewById(R.id.txv_filename);
                ImageView cancel = view.findViewById(R.id.img_cancel_file);
                // Each cancel icon is tagged with its current index so RemoveItemClickListener can
                // tell which path to drop; indices are reassigned from zero on every rebuild.
                cancel.setTag(i);
                cancel.setOnClickListener(new RemoveItemClickListener(this));

                String path = attachmentPaths.get(i);
                // Shows only the text after the last '/', so "/storage/x/notes.pdf" reads
                // "notes.pdf"; with no slash, lastIndexOf gives -1, +1 makes 0, and the whole path
                // is shown.
                textView.setText(path.substring(path.lastIndexOf("/") + 1));
                attachedFilesLayout.addView(view);
            }


        } else {
            attachedFilesLayout.setVisibility(View.GONE);
        }
        // Scrolling to the bottom is queued with a 100 ms delay on the scroll view rather than run
        // inside this call, and it is queued whether or not any files remain.
        scrollView.postDelayed(new ScrollToBottomRunnable(this), 100L);

    }

    /**
     * Static accessors let the listener and callback classes in app.listeners read and write this
     * activity's state through one instance argument.
     */
    public static Activity getActivity(SubmitOnlineAssignmentActivity a) {
        return a.activity;
    }

    public static ArrayList<FilePathModelClass> getAttachedFiles(SubmitOnlineAssignmentActivity a) {
        return a.attachedFiles;
    }

    public static ArrayList<String> getAttachmentPaths(SubmitOnlineAssignmentActivity a) {
        return a.attachmentPaths;
    }

    public static boolean getBusy(SubmitOnlineAssignmentActivity a) {
        return a.busy;
    }

    public static FileSelectListener getCallback(SubmitOnlineAssignmentActivity a) {
        return a.callback;
    }

    public static TextView getCharLimitView(SubmitOnlineAssignmentActivity a) {
        return a.charLimitView;
    }

    public static AREditText getDescriptionEditor(SubmitOnlineAssignmentActivity a) {
        return a.descriptionEditor;
    }

    public static ExpandedListViewCustom getFilesListView(SubmitOnlineAssignmentActivity a) {
        return a.filesListView;
    }

    public static ExpandedListViewCustom getImagesVideosListView(SubmitOnlineAssignmentActivity a) {
        return a.imagesVideosListView;
    }

    public static LoadingDialog getLoadingDialog(SubmitOnlineAssignmentActivity a) {
        return a.loadingDialog;
    }

    public static LinearLayout getMainLayout(SubmitOnlineAssignmentActivity a) {
        return a.mainLayout;
    }

    public static TextView getMaxMarksView(SubmitOnlineAssignmentActivity a) {
        return a.maxMarksView;
    }

    public static int getPendingIndex(SubmitOnlineAssignmentActivity a) {
        return a.pendingIndex;
    }

    public static VideoEnabledWebView getQuestionWebView(SubmitOnlineAssignmentActivity a) {
        return a.questionWebView;
    }

    public static ScrollView getScrollView(SubmitOnlineAssignmentActivity a) {
        return a.scrollView;
    }

    public static int getSelectedIndex(SubmitOnlineAssignmentActivity a) {
        return a.selectedIndex;
    }

    public static IARE_Toolbar getToolbar(SubmitOnlineAssignmentActivity a) {
        return a.toolbar;
    }

    public static void setAttachedFiles(SubmitOnlineAssignmentActivity a, ArrayList<FilePathModelClass> value) {
        a.attachedFiles = value;
    }

    public static void setBusy(SubmitOnlineAssignmentActivity a, boolean value) {
        a.busy = value;
    }

    public static void setPendingIndex(SubmitOnlineAssignmentActivity a, int value) {
        a.pendingIndex = value;
    }

    public static void setSelectedIndex(SubmitOnlineAssignmentActivity a, int value) {
        a.selectedIndex = value;
    }

    public static void setAnswerHtml(SubmitOnlineAssignmentActivity a, String value) {
        a.answerHtml = value;
    }

    /**
     * Calls pauseVideos, which stops the players, not stopAllVideos, which keeps their positions.
     */
    public static void stopVideos(SubmitOnlineAssignmentActivity a) {
        a.pauseVideos();
    }

    /**
     * Lets a listener rebuild the attachment rows, for example after a path has been removed from
     * the list.
     */
    public static void triggerRefreshAttachments(SubmitOnlineAssignmentActivity a) {
        a.refreshAttachmentViews();
    }

    /**
     * Goes through the network check before submitAnswer, just as the save menu item does.
     */
    public static void triggerSubmit(SubmitOnlineAssignmentActivity a) {
        a.checkNetworkAndSubmit();
    }
}
