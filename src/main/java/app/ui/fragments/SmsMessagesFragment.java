/*
 * Lists SMS messages sent to the student, fetched from a SOAP service and filterable through the
 * toolbar search. onActivityCreated reads the user and enrollment ids, builds the views, then
 * starts SmsFetchTask if a network is connected. The task calls the service on a background thread
 * and, back on the UI thread, parses the JSON array result into MessageModel items. The parsed
 * items fill both allMessages (the full set) and displayedMessages (what the list shows). Typing
 * in search rebuilds displayedMessages from allMessages and redraws the list, and pull-down
 * refresh goes through PullRefreshListener3.
 */
package app.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.adapter.SmsListAdapter;
import app.model.MessageModel;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmsMessagesFragment extends Fragment implements SearchView.OnQueryTextListener {

    public Activity activity;

    public Context appContext;

    public PullToRefreshListView refreshListView;

    public TextView alertText;

    public ListView listView;

    /**
     * Static, so it is shared by every instance and outlives any one fragment. It holds what the
     * list currently shows.
     */
    public static ArrayList<MessageModel> displayedMessages = new ArrayList<>();

    /**
     * Full result of the last successful parse. Filtering reads from it and never changes it.
     */
    public static ArrayList<MessageModel> allMessages = new ArrayList<>();

    public LoadingDialog loadingDialog;

    public Typeface typeface;

    public SharedPreferences preferences;

    public String userId;

    public String enrollmentId;

    public long lastRefreshTime = 0;

    public SearchView searchView;

    public SmsMessagesFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        appContext = activity.getApplicationContext();
        typeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Regular.ttf");
        preferences = appContext.getSharedPreferences("",
                Context.MODE_PRIVATE);
        // getString returns the default when the key is missing. Here the default is the field
        // itself, which is null on a fresh instance.
        userId = preferences.getString("UseridKey", userId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey",
                enrollmentId);

        // initializeViews
        initViews();
        // fetch messages from server
        fetchMessagesIfOnline();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Makes the host menu's search item visible for this screen and routes its text changes to
        // this fragment.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);

        searchView = (SearchView) MenuItemCompat.getActionView(item);
        final EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
        et.setTextColor(UiUtils.getColorCompat(appContext, R.color.white));

        et.setHintTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        //Sets the color of cursor
        UiUtils.setCursorDrawable(et, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_messages, container,
                false);
        return view;
    }


    public final void showMessage(String text) {
        // A non-cancelable dialog, so the user has to press its single button.
        // FinishOnClickListener3 handles that button.
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme))
                .setMessage(text).setCancelable(false)
                .setPositiveButton(android.R.string.yes, new FinishOnClickListener3(this)).show();
    }

    public final void updateListView() {
        // Each call re-sorts with NumberDescComparator and builds a fresh adapter. An empty list
        // shows the No Data Available text instead.
        if (displayedMessages.size() > 0) {
            Collections.sort(displayedMessages, new NumberDescComparator(this));
            SmsListAdapter sfa = new SmsListAdapter(appContext, displayedMessages);
            sfa.notifyDataSetChanged();
            listView.setAdapter(sfa);
            alertText.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        } else {
            alertText.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Dismisses a still-showing loading dialog so it does not stay on screen after the
        // fragment leaves the foreground.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }



    /**
     * Needs getView() to be non-null, so it runs from onActivityCreated. Both the list and the
     * alert start hidden until a fetch result picks one.
     */
    public final void initViews() {
        // Loading dialog
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        refreshListView = (PullToRefreshListView) getView().findViewById(
                R.id.listview_messages);
        alertText.setText("No Data Available");
        alertText.setTypeface(typeface);
        refreshListView.setOnRefreshListener(new PullRefreshListener3(this));
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // The adapter is set on this inner ListView, not on the pull-to-refresh wrapper.
        this.listView = refreshListView.getRefreshableView();
        refreshListView.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);
    }

    // AsyncTask class
    public class SmsFetchTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read in onPostExecute. It stays null when the call
         * throws, which leads to the error dialog.
         */
        public SoapObject response = null;

        @Override
        public String doInBackground(String... arg0) {

            try {
                    // Integer.parseInt throws on a null or non-numeric enrollment id. The catch
                    // below absorbs that, so response stays null.
                    response = SchoolApi.getSmsToStudent2(appContext,
                            Integer.parseInt(enrollmentId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The String result is unused; the outcome reaches onPostExecute through the response
            // field.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread. The dialog is closed and the refresh animation ended before
            // any branch, so neither stays active after a failure.
            if (getLoadingDialog(SmsMessagesFragment.this) != null
                    && getLoadingDialog(SmsMessagesFragment.this).isShowing()) {
                getLoadingDialog(SmsMessagesFragment.this).dismiss();
            }
            getRefreshListView(SmsMessagesFragment.this).onRefreshComplete();

            if (response != null) {
                try {
                    // A missing result property shows the error dialog. If the property is
                    // present, its text is parsed as a JSON array.
                    if (response.getProperty("GET_SMSToStudentResult") != null) {
                        String xmlString = response.getProperty("GET_SMSToStudentResult").toString();
                        // Cleared before parsing. A JSON error partway through therefore leaves
                        // only the items parsed so far, while allMessages keeps the previous
                        // fetch.
                        displayedMessages.clear();
                        try {
                            JSONArray jObj = new JSONArray(xmlString);
                            for (int i = 0; i < jObj.length(); i++) {
                                JSONObject ob = jObj.getJSONObject(i);
                                // Each element needs SMSID, Message and CreatedDate; a missing key
                                // throws and stops the loop. Heading is always empty, so search
                                // effectively matches on message text and date only.
                                String id = ob.getString("SMSID");
                                String heading = "";
                                String description = ob.getString("Message");
                                String duration = ob.getString("CreatedDate");
                                MessageModel fm = new MessageModel();
                                fm.setId(id);
                                fm.setHeading(heading);
                                fm.setDescription(description);
                                fm.setDuration(duration);
                                fm.setStatus(0);
                                displayedMessages.add(fm);
                            }

                            allMessages.clear();
                            allMessages.addAll(displayedMessages);

                            SmsListAdapter listAdapter = new SmsListAdapter(
                                    appContext, displayedMessages);
                            // This path sets the adapter without sorting; updateListView sorts
                            // only when search text changes.
                            getListView(SmsMessagesFragment.this).setAdapter(listAdapter);

                            if (displayedMessages.size() > 0) {
                                alertText.setVisibility(View.GONE);
                                getRefreshListView(SmsMessagesFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                alertText.setVisibility(View.VISIBLE);
                                getRefreshListView(SmsMessagesFragment.this).setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // JSON errors are only logged: no dialog appears and the views keep
                            // their earlier visibility.
                            e.printStackTrace();
                        }
                    } else {
                        showMessage("A network error occurred while communicating with the server. Please try again!");
                    }
                } catch (Exception e) {
                    showMessage("A network error occurred while communicating with the server. Please try again!");
                    e.printStackTrace();
                }
            } else {
                showMessage("A network error occurred while communicating with the server. Please try again!");
            }

        }

        @Override
        public void onPreExecute() {
            // Shown before doInBackground starts and dismissed in onPostExecute or onPause.
            getLoadingDialog(SmsMessagesFragment.this).show();
        }
    }

    public final void fetchMessagesIfOnline() {
        // A fetch starts only when active network info exists and reports itself both available
        // and connected. Otherwise only a toast appears and the views stay as they were.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // test for connection
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            SmsFetchTask task = new SmsFetchTask();
            // A new task is created per call because an AsyncTask instance can be executed only
            // once.
            task.execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returns false so the search view keeps its default submit behaviour; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // filter messages
        if (query.length() > 0) {
            // Case-insensitive substring match on heading, description and date. For example, the
            // query exam matches a description of Exam on Monday.
            ArrayList<MessageModel> filteredMessageList = new ArrayList<MessageModel>();
            for (int i = 0; i < allMessages.size(); i++) {
                MessageModel msgModel = allMessages.get(i);
                String msgHeading = msgModel.getHeading();
                String msgDesc = msgModel.getDescription();
                String msgDuration = msgModel.getDuration();

                // check for match for words in query
                if (msgHeading.toLowerCase().contains(query.toLowerCase())
                        || msgDesc.toLowerCase().contains(query.toLowerCase())
                        || msgDuration.toLowerCase().contains(
                        query.toLowerCase())) {
                    filteredMessageList.add(msgModel);
                }
            }
            // The filtered result replaces displayedMessages with a new list, leaving allMessages
            // intact. An empty query instead refills the existing list from allMessages.
            displayedMessages = filteredMessageList;
        } else {
            displayedMessages.clear();
            displayedMessages.addAll(allMessages);
        }
        // Redraws in sorted order, or shows the alert text when nothing matched.
        updateListView();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        String logKey = appContext.getSharedPreferences("", 0).getString("usernamekey", "");
        Bundle bnd = new Bundle();
        bnd.putString("user_name", logKey);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_SMS_MESSAGE", bnd);
    }

    // Static accessors
    public static void fetchMessages(SmsMessagesFragment fragment) {
        // Static forwarders to the fragment's own method and fields. The inner task reaches the
        // dialog, refresh view and list through them.
        fragment.fetchMessagesIfOnline();
    }

    public static void showMessage(SmsMessagesFragment fragment, String text) {
        fragment.showMessage(text);
    }

    public static LoadingDialog getLoadingDialog(SmsMessagesFragment fragment) {
        return fragment.loadingDialog;
    }

    public static PullToRefreshListView getRefreshListView(SmsMessagesFragment fragment) {
        return fragment.refreshListView;
    }

    public static ListView getListView(SmsMessagesFragment fragment) {
        return fragment.listView;
    }

    public static Activity getHostActivity(SmsMessagesFragment fragment) {
        return fragment.activity;
    }
}
