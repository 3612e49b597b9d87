/*
 * Shows a single announcement fetched by id from a SOAP service. onCreate reads the stored user id
 * and the AnnouncementId extra, builds the views in initViews and shows the heading and date
 * passed in the intent. It then starts LoadAnnouncementTask when a network is up. The task's
 * onPostExecute replaces heading, date and sender with the server's values when present, loads the
 * message into a JavaScript-enabled WebView with a fullscreen-capable chrome client, and builds
 * the attachment list. pauseAllPlayers stops the attachment players on onPause and can also be
 * called from outside through the static pauseVideosOf.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.adapter.FileListAdapter;
import app.listeners.AnnouncementScrollListener;
import app.listeners.AnnouncementUrlTransform;
import app.listeners.DetailAnnouncementChromeClient;
import app.listeners.DetailAnnouncementWebViewClient;
import app.listeners.FullscreenToggler;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Shows one announcement: heading, date, sender, the message (HTML, videos play in the page and
 * may go fullscreen) and its attachment. Opening it marks the announcement read on the server.
 */
public class DetailAnnouncementActivity extends BaseActivity {

    /**
     * Defaults to "0" when no user id is stored; it is parsed as an int in the background task, so
     * a non-numeric value makes the fetch fail and ends in the network error dialog.
     */
    public String userId = "0";
    public int announcementId;
    public SharedPreferences prefs;
    public Typeface typeface;
    public LoadingDialog loadingDialog;
    public TextView headingView, dateView, fromView;
    public LinearLayout mainLayout;
    public ScrollView scrollView;
    public VideoEnabledWebView webView;
    public ExpandedListViewCustom attachmentsListView;
    public ArrayList<FilePathModelClass> attachments = new ArrayList<FilePathModelClass>();
    /**
     * The scroll position at which the videos were last paused.
     */
    public int pendingCount = 0;

    /**
     * Static entry points that let other classes given this activity reach its scroll view and
     * pause its players.
     */
    public static ScrollView getScrollView(DetailAnnouncementActivity activity) {
        return activity.scrollView;
    }

    public static void pauseVideosOf(DetailAnnouncementActivity activity) {
        activity.pauseAllPlayers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_announcement);

        getSupportActionBar().setTitle("Announcement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        prefs = getSharedPreferences("", MODE_PRIVATE);
        userId = prefs.getString("UseridKey", userId);

        Bundle bundle = getIntent().getExtras();
        // String.valueOf accepts the extra whether it was stored as an int or a string; a missing
        // or non-numeric value makes parseInt throw here, before any view exists.
        announcementId = Integer.parseInt(String.valueOf(bundle.get("AnnouncementId")));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkRuntimePermissions();
        }
        // initViews must run before the next lines, which write into the views it looks up.
        initViews();
        // The heading and date from the intent show at once and are overwritten if the server
        // reply carries Title or sdate.
        headingView.setText(Html.fromHtml(String.valueOf(bundle.getString("Heading", ""))));
        dateView.setText(bundle.getString("Date", ""));
        checkNetworkAndFetch();
    }

    public final void initViews() {
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        headingView = (TextView) findViewById(R.id.txv_heading);
        dateView = (TextView) findViewById(R.id.txv_date);
        fromView = (TextView) findViewById(R.id.txv_from);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        webView = (VideoEnabledWebView) findViewById(R.id.webview);
        attachmentsListView = (ExpandedListViewCustom) findViewById(R.id.list_files);

        headingView.setTypeface(typeface, Typeface.BOLD);
        dateView.setTypeface(typeface);
        fromView.setTypeface(typeface);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new AnnouncementScrollListener(this));

        // JavaScript is enabled because the message HTML may carry video players; the two layouts
        // and the loading view handed to the chrome client are the views it works with when a
        // video goes fullscreen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(16);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new DetailAnnouncementWebViewClient(this));
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        DetailAnnouncementChromeClient chromeClient = new DetailAnnouncementChromeClient(this,
                mainLayout, videoLayout, loadingView, webView);
        chromeClient.setFullscreenListener(new FullscreenToggler(this));
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void checkNetworkAndFetch() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks on the active network must pass; otherwise only a toast is shown and
        // nothing loads.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new LoadAnnouncementTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    // Fetches the announcement (this also marks it read)
    public class LoadAnnouncementTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Any exception, including a parse failure on userId, is swallowed and leaves
                // response null, which onPostExecute treats as a network error.
                response = SchoolApi.getAnnouncementMessageById(getApplicationContext(), announcementId,
                        Integer.parseInt(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The spinner is dismissed before any result handling, so it is gone on every exit
            // path below.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response == null || response.getProperty("Get_AnnouncementMessageByIDResult") == null) {
                AppUtils.showNetworkErrorDialog(DetailAnnouncementActivity.this);
                return;
            }
            try {
                // The result property holds a JSON array as text; only its first row is used.
                JSONArray rows = new JSONArray(response.getProperty("Get_AnnouncementMessageByIDResult").toString());
                if (rows.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject obj = rows.getJSONObject(0);
                // Each field is applied only if present, so a missing key keeps what the intent
                // provided.
                if (obj.has("Title"))
                    headingView.setText(Html.fromHtml(obj.getString("Title")));
                if (obj.has("sdate"))
                    dateView.setText(obj.getString("sdate"));
                if (obj.has("From")) {
                    fromView.setText(obj.getString("From"));
                    // mentions such as "@principal" in the sender line become links
                    Linkify.addLinks(fromView, Pattern.compile("@([A-Za-z0-9_-]+)"), "http", null,
                            new AnnouncementUrlTransform(this));
                }
                String message = obj.has("AnnouncementMessage") ? obj.getString("AnnouncementMessage") : "";
                // The HTML is base64-encoded before loadData because, with plain data, WebView
                // treats characters such as # and % as URL syntax and can cut or garble the
                // message.
                webView.loadData(Base64.encodeToString(message.getBytes("UTF-8"), Base64.DEFAULT),
                        "text/html; charset=utf-8", "base64");

                // Cleared first so a repeated load does not add the same file twice; a reply
                // yields at most one attachment.
                attachments.clear();
                String filePath = obj.has("FilePath") ? obj.getString("FilePath") : "";
                // An empty value or the literal text "null" counts as no file.
                if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
                    // Example: "Files\Ann\My Note.pdf" becomes "Files/Ann/My%20Note.pdf", and the
                    // shown name is "My%20Note.pdf", the part after the last slash.
                    filePath = filePath.replace("\\", "/").replace(" ", "%20");
                    FilePathModelClass file = new FilePathModelClass();
                    file.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    file.setFilePath(filePath);
                    if (obj.has("FileName"))
                        file.setMediaUrl(obj.getString("FileName"));
                    attachments.add(file);
                    attachmentsListView.setAdapter(new FileListAdapter(DetailAnnouncementActivity.this,
                            DetailAnnouncementActivity.this, attachments, "Announcements"));
                    attachmentsListView.setVisibility(View.VISIBLE);
                } else {
                    attachmentsListView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Malformed JSON or an encoding failure ends here; views already updated before
                // the failure keep their new values.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Pauses the players of the attachment list and shows their thumbnails again
    public final void pauseAllPlayers() {
        for (FilePathModelClass file : attachments) {
            // Only attachments whose player view and player both exist are touched, so files never
            // played are skipped.
            if (file.getPlayerView() != null && file.getPlayerView().getPlayer() != null) {
                // setPlayWhenReady(false) pauses without releasing the player; the thumbnail and
                // secondary image are shown again and the player view is hidden.
                file.getPlayerView().getPlayer().setPlayWhenReady(false);
                file.getThumbnailView().setVisibility(View.VISIBLE);
                file.getSecondaryImage().setVisibility(View.VISIBLE);
                file.getPlayerView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing before super.onPause stops attachment audio and video once the screen leaves the
        // foreground.
        pauseAllPlayers();
        super.onPause();
    }
}
