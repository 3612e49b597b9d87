/*
 * Shows a feedback form web page for the enrolled student inside a WebView. onActivityCreated
 * captures the activity and application context, puts up a progress dialog, then calls
 * loadFeedbackForm, which reads the enrollment id from shared preferences and builds the page
 * address from it. Page loading, key handling and the chrome client are handed to helper classes
 * that each receive this fragment, and getProgressDialog gives outside code access to the dialog.
 * onResume logs a page-view analytics event through the static prefs that loadFeedbackForm sets.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

public class FeedbackFormFragment extends Fragment {

    /**
     * Static, so every instance sees the activity captured by whichever instance ran
     * onActivityCreated last.
     */
    public static Activity activity;
    /**
     * Static and assigned only in loadFeedbackForm; onResume reads it, so the form must have been
     * loaded in onActivityCreated before the fragment resumes.
     */
    public static SharedPreferences prefs;
    public int enrollmentId;

    public WebView mView;
    public ProgressDialog progressDialog;
    public Context context;
    public android.content.SharedPreferences.Editor editor;
    public FirebaseAnalytics analytics;

    public FeedbackFormFragment() {
    }

    /**
     * Returns null until onActivityCreated has shown the dialog.
     */
    public static ProgressDialog getProgressDialog(FeedbackFormFragment fragment) {
        return fragment.progressDialog;
    }

    public final void loadFeedbackForm() {
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // The id is stored as a string; a missing key gives the default "0" and so id 0, while a
        // non-numeric value throws NumberFormatException here.
        enrollmentId = Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0"));
        // getView() is only non-null after onCreateView has returned, which is why loading is
        // started from onActivityCreated.
        mView = getView().findViewById(R.id.webview);
        WebSettings settings = mView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getAllowContentAccess();
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        PageLoadClient webClient = new PageLoadClient(this);
        mView.setWebViewClient(webClient);
        mView.setOnKeyListener(new BackKeyListener(this));
        JsAlertChromeClient webChromeClient = new JsAlertChromeClient(this);
        mView.setWebChromeClient(webChromeClient);
        // The base address comes from a string resource and the enrollment id is appended as a
        // query parameter, so id 42 ends the address with StudentEnrollmentID=42.
        String mUrl = getResources().getString(R.string.payonline_url) + "/Receipt/FeedBackForm_App?StudentEnrollmentID="+String.valueOf(enrollmentId);
        mView.loadUrl(mUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        context = activity.getApplicationContext();
        // Shown before the page starts loading; nothing in this class dismisses it, and
        // getProgressDialog is the only way other code can reach it.
        progressDialog = ProgressDialog.show(activity,"","Please wait for a moment...");
        loadFeedbackForm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_forms, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics =FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Hides the search action while this page is shown; the item must already be in the menu
        // the host inflated, since findItem's result is used directly.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        analytics.logEvent("PAGE_FEEDBACK_FORMS", params);
    }
}
