/*
 * Shows one assignment's details: heading, dates, subject, status, marks, category and teacher
 * remarks come from the launching intent's extras, and the HTML description is rendered in a web
 * view that can play video full screen. onCreate binds the views, reads the session values from
 * shared preferences and fills the screen, then requests the assignment's attachments only when a
 * network is connected. The request's callback receives the activity itself, and the static
 * accessors at the end let code holding the activity read its views, lists and loader. Video
 * players attached to the video attachments are paused in onPause and stopped in onDestroy.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import app.database.DatabaseHelper;
import app.listeners.AssignmentExternalLinkClient;
import app.listeners.AssignmentLoadCallback;
import app.listeners.AssignmentWebClient;
import app.listeners.FullscreenToggleListener;
import app.listeners.ScrollVisibilityListener;
import app.listeners.VideoWebChromeClient;
import app.util.LoadingDialog;
import app.util.VideoChromeClient;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DetailAssignmentActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and handed out by getHostActivity.
     */
    public Activity m_hostActivity;
    public String heading, subject, description, branchName = "", userId = "", enrollmentId = "", startDate = "", assignmentId;
    public TextView dueDateText, subjectText, startDateText, attachmentText;
    public TextView headingText;
    public TextView statusText;
    public ExpandedListViewCustom assignmentListView;
    public ExpandedListViewCustom videoListView;
    /**
     * Written only through setPosition and read only through getPosition; nothing else in this
     * class changes it.
     */
    public int pageIndex;
    public VideoEnabledWebView descriptionWebView;
    public ScrollView scrollView;
    public VideoChromeClient m_videoHelper;
    public LinearLayout mainLayout;
    public LinearLayout contentLayout;
    public TextView maxMarksText;
    public TextView categoryText;
    public TextView remarksText;
    public LoadingDialog loader;
    /**
     * Read from the intent with getInt, so it is 0 when the launcher did not send it.
     */
    public int isDateStarted;
    /**
     * Both lists start empty and this class never adds to them; getAttachments and
     * getVideoAttachments return these same list objects, so whatever a caller adds is what
     * pauseVideos and releaseVideos later walk.
     */
    public ArrayList<FilePathModelClass> attachments = new ArrayList<>();
    public ArrayList<FilePathModelClass> videoAttachments = new ArrayList<>();

    public Typeface typeface;
    public DatabaseHelper sessionHelper = null;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ConnectivityManager cm;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assignments_details);
        m_hostActivity = this;

        // The typeface has to exist before initViews runs, because initViews applies it to the
        // text views; created any later, every setTypeface call would receive null.
        typeface = Typeface.createFromAsset(this.getAssets(), "museo_sans_500.ttf");


        getSupportActionBar().setTitle("Assignments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        initViews();
        // Preferences are opened after initViews, which does not use them, but before
        // getBranchName, which reads from them.
        prefs = this.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        sessionHelper = new DatabaseHelper(this);

        // Each field's current value is the fallback, so userId, enrollmentId and branchName stay
        // "" when their key is absent.
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        branchName = prefs.getString("branchnameKey", branchName);

        if (branchName.length() == 0 || branchName == null) {

            branchName = getBranchName();
        }

        // Wrap long branch names onto a second line near the 27th character
        if (branchName.length() > 27) {

            // With a 30-character name the check looks at the characters at index 26 and 27; if
            // either is a space, the name breaks at index 27 so the first line keeps exactly 27
            // characters.
            String s = "" + branchName.charAt(27);
            String s1 = "" + branchName.charAt(26);

            if (s.equalsIgnoreCase(" ") || s1.equalsIgnoreCase(" ")) {

                branchName = branchName.substring(0, 27) + "\n" + branchName.substring(27);

            } else {

                // Otherwise the break moves back to the last space in the first 27 characters; if
                // there is none, len is -1 and the newline goes in front of the whole name.
                int len = branchName.substring(0, 27).lastIndexOf(" ");
                branchName = branchName.substring(0, len + 1) + "\n" + branchName.substring(len + 1);

            }
        }
        Intent n = getIntent();

        // The launching intent must carry an extras bundle; any missing string key comes back as
        // null.
        Bundle data = n.getExtras();
        assignmentId = data.getString("id");
        heading = data.getString("heading");
        String duedate = data.getString("due");
        description = data.getString("description");
        subject = data.getString("subject");
        startDate = data.getString("start");
        String stat = data.getString("status");
        String maxMarks = data.getString("maxmarks");
        String category = data.getString("category");
        String obtainedMarks = data.getString("marks");
        String techerRemarks = data.getString("teacherRemarks");
        isDateStarted = data.getInt("IsAssignmentDateStarted");
        // A missing, empty or literal "null" mark from the server is shown as "--", giving for
        // example "MaxMarks : 20  Obtained Marks : --".
        if (obtainedMarks == null || obtainedMarks.length() == 0 || obtainedMarks.equalsIgnoreCase("null")) {
            obtainedMarks = "--";
        }

        headingText.setText(Html.fromHtml(heading));
        dueDateText.setText("Submission Last Date : " + Html.fromHtml(duedate));
        subjectText.setText("Subject : " + Html.fromHtml(subject));
        startDateText.setText("Assignment Date : " + Html.fromHtml(startDate));
        statusText.setText("Status : " + Html.fromHtml(stat));
        maxMarksText.setText("MaxMarks : " + Html.fromHtml(maxMarks) + "  Obtained Marks : " + Html.fromHtml(obtainedMarks));
        categoryText.setText("Assignment Category Type : " + Html.fromHtml(category));


        // The same three checks as for the marks decide between showing the remarks as HTML and
        // showing "--".
        if (techerRemarks != null && techerRemarks.length() > 0 && !techerRemarks.equalsIgnoreCase("null")) {
            remarksText.setText(Html.fromHtml(techerRemarks));
        } else {
            remarksText.setText("--");
        }

        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDefaultFontSize(16);
        descriptionWebView.setHorizontalScrollBarEnabled(false);
        descriptionWebView.setVerticalScrollBarEnabled(false);

        // This client replaces the AssignmentExternalLinkClient that initViews set, so it is the
        // one in effect for the loaded description.
        descriptionWebView.setWebViewClient(new AssignmentWebClient(this));

        // The HTML is passed Base64-encoded so that characters such as '#' and '%' in the
        // description are not read as URL syntax by loadData.
        try {
            byte[] data1 = description.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data1, Base64.DEFAULT);
            descriptionWebView.loadData(base64, "text/html; charset=utf-8", "base64");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Runtime permission checks only run on API 23 and later, where runtime permissions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkRuntimePermissions();
        }

        // The fetch runs last, after assignmentId is read and the loader and list views exist.
        checkNetworkAndFetch();


    }


    /**
     * Shows the loader unless it is already up, builds a Retrofit service for this one call and
     * enqueues the request asynchronously; the AssignmentLoadCallback gets the activity so it can
     * reach the views and lists through the static accessors.
     */
    public final void fetchAssignmentDetails() {

        if (loader != null && !loader.isShowing()) {
            loader.show();
        }

        ApiService apiService = ApiClient.createApiRetrofit(getApplicationContext()).create(ApiService.class);

        // assignmentId must hold a decimal integer, or parseInt throws a NumberFormatException
        // before the request is sent.
        apiService.getAssignmentAttachments(Integer.parseInt(assignmentId),
                "YOUR_API_KEY").enqueue(new AssignmentLoadCallback(this));


    }

    /**
     * Only when the menu's runtime class is MenuBuilder, it calls that class's
     * setOptionalIconsVisible(true) through reflection so overflow items show their icons.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Make menu icons visible in the overflow menu
        if (menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                // A missing method is ignored and the menu opens without icons; any other
                // reflection failure is rethrown as a RuntimeException.
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (NoSuchMethodException e) {
                } catch (Exception e) {

                    throw new RuntimeException(e);
                }
            }
        }

        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Returns "" when the key is absent, so the caller never receives null from here.
     */
    public final String getBranchName() {
        return prefs.getString("branchnameKey", "");
    }


    /**
     * Fetches only when an active network exists and is both available and connected; otherwise it
     * shows a toast, and the loader is never shown.
     */
    public final void checkNetworkAndFetch() {

        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected())) {

            fetchAssignmentDetails();

        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Stops every video attachment that has both a player view and a player, then resets its row
     * to the thumbnail and play button with the player layout hidden; entries without a player are
     * skipped.
     */
    public final void releaseVideos() {

        if (videoAttachments != null && videoAttachments.size() > 0) {

            for (FilePathModelClass data : videoAttachments) {

                if (data.getPlayerView() != null && data.getPlayerView().getPlayer() != null) {

                    // stop() ends playback completely, unlike pauseVideos, which only clears
                    // playWhenReady.
                    data.getPlayerView().getPlayer().stop();

                    data.getThumbnailView().setVisibility(View.VISIBLE);
                    data.getPlayButton().setVisibility(View.VISIBLE);
                    data.getPlayerLayout().setVisibility(View.GONE);
                }
            }

        }

    }


    @Override
    public void onDestroy() {

        // The players are stopped before the base class tears down the activity.
        releaseVideos();

        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key-down closes the screen with result code 565 and an empty intent and plays the
        // slide-out animation; any other key returns false without reaching the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent res = new Intent();
            setResult(565, res);
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {

        // Video is paused before the base class pauses, so nothing keeps playing while the screen
        // is in the background.
        pauseVideos();


        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // This local preferences object opens the same file as the prefs field, so it reads the
        // same stored values; the user name is "" when unset.
        SharedPreferences prefs = this.getSharedPreferences("", Context.MODE_PRIVATE);
        String selectedUserName = prefs.getString("usernamekey", "");

        Bundle bundle = new Bundle();
        bundle.putString("user_name", selectedUserName);

        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DETAIL_ASSIGNMENT", bundle);

    }

    /**
     * Clears playWhenReady on each video attachment that has a player view and player, so a later
     * resume keeps the position, and shows the thumbnail and play button again.
     */
    public final void pauseVideos() {

        if (videoAttachments != null && videoAttachments.size() > 0) {

            for (FilePathModelClass data : videoAttachments) {

                if (data.getPlayerView() != null && data.getPlayerView().getPlayer() != null) {

                    data.getPlayerView().getPlayer().setPlayWhenReady(false);

                    data.getThumbnailView().setVisibility(View.VISIBLE);
                    data.getPlayButton().setVisibility(View.VISIBLE);
                    data.getPlayerLayout().setVisibility(View.GONE);
                }
            }

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home returns true at once; after a share the switch breaks and falls through to the base
        // class, whose value is returned.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_share:
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Html.fromHtml turns the subject, heading and description to plain text; the
                    // package name is appended straight after the store URL string resource to
                    // form the app link.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nUsing Campusly : Maple Grove School Parent Portal Mobile App\n" + Html.fromHtml(subject) + "\n" + Html.fromHtml(heading) + "\n"
                            + Html.fromHtml(description)
                            + "\nApp available at \n " + getResources().getString(R.string.playstore_url) +
                            getApplicationContext().getPackageName());
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Using Campusly : Maple Grove School Parent Portal Mobile App");
                    startActivity(Intent.createChooser(sendIntent, "Share via..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Binds every view, applies the typeface, creates the loader and sets up the description web
     * view with a video-capable chrome client and a scroll listener.
     */
    public final void initViews() {


        mainLayout = findViewById(R.id.ll_main);
        contentLayout = findViewById(R.id.ll1);
        attachmentText = findViewById(R.id.txv_attachment_text);


        dueDateText = findViewById(R.id.assignment_due_detail);
        subjectText = findViewById(R.id.assignment_subject_detail);

        headingText = findViewById(R.id.assignment_heading_detail);
        descriptionWebView = findViewById(R.id.assignment_description_detail);
        startDateText = findViewById(R.id.assignment_start_date);
        statusText = findViewById(R.id.assignment_status);
        maxMarksText = findViewById(R.id.assignment_maxmarks);
        categoryText = findViewById(R.id.assignment_category);
        remarksText = findViewById(R.id.txv_remarks);
        // These start hidden and nothing in this class shows them again; the attachment text and
        // content layout are handed out through getAttachmentText and getContentLayout.
        categoryText.setVisibility(View.GONE);
        attachmentText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        scrollView = findViewById(R.id.scrl);
        dueDateText.setTypeface(typeface);

        subjectText.setTypeface(typeface);

        headingText.setTypeface(typeface);
        startDateText.setTypeface(typeface);
        statusText.setTypeface(typeface);
        maxMarksText.setTypeface(typeface);
        remarksText.setTypeface(typeface);
        categoryText.setTypeface(typeface);
        // Creating the loader here means fetchAssignmentDetails finds it non-null when onCreate
        // calls it.
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        assignmentListView = findViewById(R.id.listview_assignments_filepath);
        videoListView = findViewById(R.id.listview_video_assignments_filepath);
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDefaultFontSize(16);
        descriptionWebView.setHorizontalScrollBarEnabled(false);
        descriptionWebView.setVerticalScrollBarEnabled(false);

        descriptionWebView.setWebViewClient(new AssignmentExternalLinkClient(this));

        ViewGroup videoLayout = findViewById(R.id.videoLayout);

        View view = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // The chrome client gets the main layout, the video layout, the inflated loading view and
        // the web view; FullscreenToggleListener receives the activity and is notified when full
        // screen toggles.
        m_videoHelper = new VideoWebChromeClient(this, mainLayout, videoLayout, view, descriptionWebView);
        m_videoHelper.setFullscreenListener(new FullscreenToggleListener(this));
        descriptionWebView.setWebChromeClient(m_videoHelper);

        // The scroll listener receives the activity and runs on every scroll change of the scroll
        // view.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));

    }


    /**
     * Shares the heading and description without the subject line, unlike the share menu item;
     * failures are printed and it returns true either way.
     */
    public boolean share(MenuItem item) {


        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n Using Campusly : Maple Grove School Parent Portal Mobile App\n" + Html.fromHtml(heading) + "\n" + Html.fromHtml(description) + "\n"
                    + " App available at \n " + getResources().getString(R.string.playstore_url) +
                    getApplicationContext().getPackageName());
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Using Campusly : Maple Grove School Parent Portal Mobile App");
            startActivity(Intent.createChooser(sendIntent, "Share via..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Every static accessor below takes the activity as an argument and returns or sets one of its
     * fields, so code holding the activity can reach its state.
     */
    public static int setPosition(DetailAssignmentActivity context, int index) {
        // The assignment expression yields the new value, so this returns index, for example 3
        // after setPosition(a, 3).
        return context.pageIndex = index;
    }

    public static ScrollView getScrollView(DetailAssignmentActivity context) {
        return context.scrollView;
    }

    public static int getPosition(DetailAssignmentActivity context) {
        return context.pageIndex;
    }

    public static ExpandedListViewCustom getVideoListView(DetailAssignmentActivity context) {
        return context.videoListView;
    }

    public static String getStartDate(DetailAssignmentActivity context) {
        return context.startDate;
    }

    public static Activity getHostActivity(DetailAssignmentActivity context) {
        return context.m_hostActivity;
    }

    public static void pauseAllVideos(DetailAssignmentActivity context) {

        context.pauseVideos();

    }


    public static LoadingDialog getLoader(DetailAssignmentActivity context) {
        return context.loader;
    }


    /**
     * Returns the list as a raw ArrayList with no element type; it is the field itself, not a
     * copy.
     */
    public static ArrayList getAttachments(DetailAssignmentActivity context) {
        return context.attachments;
    }


    public static ArrayList getVideoAttachments(DetailAssignmentActivity context) {
        return context.videoAttachments;
    }

    public static TextView getAttachmentText(DetailAssignmentActivity context) {
        return context.attachmentText;
    }


    public static LinearLayout getContentLayout(DetailAssignmentActivity context) {
        return context.contentLayout;
    }

    public static int getDateStarted(DetailAssignmentActivity context) {
        return context.isDateStarted;
    }


    public static ExpandedListViewCustom getAssignmentListView(DetailAssignmentActivity context) {
        return context.assignmentListView;
    }


}
