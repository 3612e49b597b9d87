/*
 * Shows the parent's message list with pull-to-refresh, a text search and a long-press action bar.
 * Each onResume clears both lists and calls fetchNewMessages. Online, NewMessagesTask asks the
 * server for messages after newestMessageId, stores them in the local database and rebuilds the
 * list from there; offline, the database is read straight away. fetchOlderMessages runs
 * OlderMessagesTask, which adds server rows to memory only and lowers oldestMessageId. allMessages
 * holds the full set, messages holds what the adapter shows, and the selected* fields, mView and
 * actionMode are shared with MessageActionCallback.
 */
package app.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import app.adapter.SmsListAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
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

/**
 * Acts as its own listener for list taps, long presses and search text changes.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MessagesFragment extends Fragment implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, AdapterView.OnItemLongClickListener {

    public Typeface typeface; // Custom Font for Textviews
    /**
     * Rows bound to the adapter. A search replaces this reference with a new filtered list, so
     * other holders of the old list do not see the change.
     */
    public ArrayList<MessageModel> messages = new ArrayList<>();

    /**
     * Full unfiltered set; every database load and every older-message fetch rebuilds it, and
     * search filters from it.
     */
    public ArrayList<MessageModel> allMessages = new ArrayList<>(); // Holds all the Messages
    public SmsListAdapter adapter;
    /**
     * Despite its name this holds the message heading, which copy and share use as the first line.
     */
    public String selectedMessageId;
    public String selectedMessageDate;
    public String selectedMessageBody;
    public String selectedSender;
    public String selectedRecipient;
    public String selectedSubject;
    public String selectedReplyId;
    public String selectedForwardId;
    public TextView emptyText;
    /**
     * Row view that was last long-pressed; both this class and the action callback reset its
     * background.
     */
    public View mView;
    /**
     * Non-null while the contextual bar is open.
     */
    public ActionMode actionMode;
    public Context context;
    public Activity activity;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String userId;
    public String enrollmentId;
    public LoadingDialog loadingDialog;
    public PullToRefreshListView pullToRefreshList;
    public ConnectivityManager connectivityManager;
    public DatabaseHelper db = null;
    public ListView innerListView;
    public SearchView searchView;
    //Variables to keep the last message update Id's:
    public long oldestMessageId = 0;
    /**
     * Bounds of the ids loaded from the database. newestMessageId is sent as the lower limit for
     * new fetches, and a value of 0 makes NewMessagesTask wipe the cached rows first.
     * oldestMessageId is the limit for older fetches.
     */
    public long newestMessageId = 0;
    /**
     * Built at field initialisation so the callback always points back at this fragment.
     */
    public ActionMode.Callback actionModeCallback = new MessageActionCallback(this);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        activity = getActivity();
        // The application context is used for preferences, fonts, the database and system
        // services, so these do not hold the activity.
        context = activity.getApplicationContext();

        int sdk = android.os.Build.VERSION.SDK_INT;

        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        prefs = context.getSharedPreferences("", context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The current field values, null on first creation, serve as defaults when the keys are
        // missing.
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        // initViews needs getView(), which is available here because onCreateView has already run.
        // The database must exist before onResume triggers a fetch, and onActivityCreated runs
        // earlier.
        initViews();
        db = new DatabaseHelper(context);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu is inflated here, so action_search must already be in menu; it is only made
        // visible.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // search_src_text is the text field inside the SearchView; it is recoloured white along
        // with its hint and cursor.
        EditText edittext = (EditText) searchView.findViewById(R.id.search_src_text);
        edittext.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        edittext.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
        UiUtils.setCursorDrawable(edittext, getResources().getColor(R.color.white));
        // Each keystroke reaches onQueryTextChange, which filters the list live.
        searchView.setOnQueryTextListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_messages, container, false);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> absListView, View view, int position, long id) {
        // Positions are shifted by one for the pull-to-refresh header row, so position 1 maps to
        // messages index 0.
        MessageModel model = messages.get(position - 1);
        selectedMessageId = model.getHeading();
        selectedMessageBody = model.getDescription();
        selectedMessageDate = model.getDuration();
        selectedSender = model.getMessageFrom();
        selectedRecipient = model.getMessageTo();
        selectedSubject = model.getFromId();
        selectedReplyId = model.getToId();
        // The message id goes into selectedText, which the copy action checks before writing.
        selectedText = model.getId();
        selectedForwardId = model.getReplyId();
        // A plain tap while the bar is open clears the highlight and closes the bar instead of
        // opening anything.
        if (actionMode != null) {
            mView.setBackgroundColor(0);
            actionMode.finish();
        }
    }

    public String selectedText;

    @Override
    public boolean onItemLongClick(AdapterView<?> absListView, View view, int position, long id) {
        // Clears any highlight on rows whose view was recorded, so at most one row stays coloured.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getView() != null) {
                messages.get(i).getView().setBackgroundColor(0);
            }
        }
        mView = view;
        MessageModel model = messages.get(position - 1);
        selectedMessageId = model.getHeading();
        selectedMessageBody = model.getDescription();
        selectedMessageDate = model.getDuration();
        selectedSender = model.getMessageFrom();
        selectedRecipient = model.getMessageTo();
        selectedSubject = model.getFromId();
        selectedReplyId = model.getToId();
        selectedText = model.getId();
        selectedForwardId = model.getReplyId();
        // With a bar already open, the selection fields are updated and the row stays uncoloured.
        // Returning false leaves the press unconsumed, while the open bar now acts on this
        // message.
        if (actionMode != null) {
            mView.setBackgroundColor(0);
            return false;
        }

        // Highlights the row, then opens the bar; startActionMode calls the callback's
        // onCreateActionMode.
        view.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
        actionMode = getActivity().startActionMode(actionModeCallback);
        view.setSelected(true);
        return true;
    }


    /**
     * Wires the views. The list and the empty text both start hidden until a load decides which
     * one to show.
     */
    public final void initViews() {

        loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);

        emptyText = (TextView) getView().findViewById(R.id.alert_message_text);
        emptyText.setText("No Data Available");
        emptyText.setTypeface(typeface);

        pullToRefreshList = (PullToRefreshListView) getView().findViewById(R.id.listview_messages);
        pullToRefreshList.setOnRefreshListener(new SearchResetRefreshListener(this));
        // BOTH allows pulling from either end of the list; the listener receives this fragment.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        innerListView = pullToRefreshList.getRefreshableView();
        pullToRefreshList.setOnItemClickListener(this);
        // Long presses are registered on the inner ListView, while taps go through the wrapper.
        innerListView.setOnItemLongClickListener(this);
        pullToRefreshList.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }


    /**
     * Re-sorts messages with IdDescendingComparator and builds a new adapter on every call. An
     * empty list shows the empty text instead of the list.
     */
    public final void showMessages() {

        if (messages.size() > 0) {
            Collections.sort(messages, new IdDescendingComparator(this));

            adapter = new SmsListAdapter(context, messages);
            adapter.notifyDataSetChanged();
            pullToRefreshList.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
            pullToRefreshList.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            pullToRefreshList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Any non-empty query rebuilds the list from allMessages. For example, "fee" keeps a row
        // whose heading is "Fee reminder".
        if (newText.length() > 0) {
            ArrayList<MessageModel> searchedItemList = new ArrayList<MessageModel>();
            for (int i = 0; i < allMessages.size(); i++) {
                MessageModel calendarModel = allMessages.get(i);
                String desc = calendarModel.getHeading();
                String msg1 = calendarModel.getDescription();
                String date = calendarModel.getDuration();

                // Case-insensitive substring match on heading, description or date; a hit in any
                // one field keeps the row.
                if (desc.toLowerCase().contains(newText.toLowerCase()) || msg1.toLowerCase().contains(newText.toString().toLowerCase()) || date.toLowerCase().contains(newText.toLowerCase())) {
                    searchedItemList.add(calendarModel);

                }
            }
            // A new list object is assigned, so allMessages is never altered by filtering.
            messages = searchedItemList;
        } else {
            // An empty query copies every row of allMessages back into messages.
            messages.clear();
            messages.addAll(allMessages);
        }
        showMessages();
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does nothing extra because filtering already happens on each change.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();


        // The stored username is attached to the PAGE_MESSAGES analytics event.
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String username = prefs.getString("usernamekey", "");
        // Obtain the FirebaseAnalytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", username);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_MESSAGES", bundle);

        // Both lists are emptied before the fetch, but newestMessageId is kept, so the server is
        // asked only for rows after it and the cache refills the rest.
        messages.clear();
        allMessages.clear();
        fetchNewMessages();
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onPause() {
        // Dismisses the dialog so it is not left showing while the fragment is paused;
        // loadingDialog is created in initViews, so this relies on onActivityCreated having run.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onPause();
    }

    public final void fetchNewMessages() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only when an active network exists, is available and is connected.
        if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new NewMessagesTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            // Offline, the cached rows are shown instead.
            loadMessagesFromDatabase();
        }
    }

    public final void fetchOlderMessages() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new OlderMessagesTask().execute();
        } else {
            // Offline, older messages are not fetched and nothing else is loaded.
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both lists from cached rows for the current user and enrollment, and recomputes the
     * id bounds.
     */
    public final void loadMessagesFromDatabase() {
        {

            messages.clear();
            allMessages.clear();
            try {

                Cursor c = db.getMessages(userId, enrollmentId);
                if (c.getCount() != 0) {

                    if (c.moveToFirst()) {
                        ArrayList<Long> messageIds = new ArrayList<Long>();
                        do {
                            // Column 0 must parse as a long; a non-numeric id throws, and the
                            // catch below shows the empty text.
                            messageIds.add(Long.parseLong(c.getString(0)));
                            MessageModel messageModel = new MessageModel();
                            messageModel.setId(c.getString(0));
                            messageModel.setHeading(c.getString(1));
                            messageModel.setDescription(c.getString(2));
                            messageModel.setDuration(c.getString(3));
                            messageModel.setStatus(c.getInt(4));
                            messages.add(messageModel);
                        } while (c.moveToNext());

                        // Ids are sorted ascending, so the last is newest and the first is oldest.
                        // For example, ids 7, 3, 12 give newest 12 and oldest 3. With no rows,
                        // both bounds keep their earlier values.
                        Collections.sort(messageIds);
                        newestMessageId = messageIds.get(messageIds.size() - 1);
                        oldestMessageId = messageIds.get(0);
                    }
                }
                // The cursor and database are closed before the UI is touched.
                c.close();
                db.close();


                if (messages.size() > 0) {
                    // The cached list is ordered by EventDateComparator, while showMessages, used
                    // after a search, orders by IdDescendingComparator.
                    Collections.sort(messages, new EventDateComparator(this));
                    allMessages.clear();
                    allMessages.addAll(messages);


                    adapter = new SmsListAdapter(context, messages);
                    adapter.notifyDataSetChanged();
                    pullToRefreshList.setAdapter(adapter);
                    emptyText.setVisibility(View.GONE);
                    pullToRefreshList.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    pullToRefreshList.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                // Any failure while reading falls back to the empty view.
                emptyText.setVisibility(View.VISIBLE);
                pullToRefreshList.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Fetches messages newer than newestMessageId, caches them, then reloads the list from the
     * database.
     */
    public class NewMessagesTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Shown only if not already visible, so overlapping tasks do not stack dialogs.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... urls) {

            try {
                // A null or non-numeric userId throws here, and the caught error leaves response
                // null, which later shows the network error dialog.
                response = SchoolApi.getParentMessages(context, Integer.parseInt(userId), -1L, newestMessageId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is unused; response carries the data to onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // The dialog is dismissed before any outcome is checked, so it never stays up on
            // failure.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {

                if (response != null) {
                    // The pull indicator is released only when a response arrived.
                    pullToRefreshList.onRefreshComplete();
                    Object object = response.getProperty("Parent_get_messagesResult");
                    if (object != null) {
                        JSONArray dataObject = null;
                        // The result property holds a JSON array as text.
                        String sData = response.getProperty("Parent_get_messagesResult").toString();
                        try {

                            dataObject = new JSONArray(sData);


                            // On the first full load the local rows for this user are deleted
                            // first, so the reply replaces the cache; later replies add to it.
                            if (newestMessageId == 0) {
                                db.deleteMessages(userId, enrollmentId);
                            }
                            // Every listed key must be present, or getString throws and the
                            // JSONException branch closes the activity. Only id, subject, message
                            // and date are stored, with status 0.
                            for (int i = 0; i < dataObject.length(); i++) {
                                JSONObject c = dataObject.getJSONObject(i);
                                String msg = c.getString("Message");
                                String messageId = c.getString("MessageID");
                                String subject = c.getString("Subject");
                                String date = c.getString("CreatedDate");
                                String messageFROM = c.getString("MessageFROM");
                                String to = c.getString("To");
                                String FROM = c.getString("FROM");
                                String replyORforwardedMessageId = c.getString("ReplyOrForwardedMessageID");
                                db.insertMessage(messageId, subject, msg, date, 0, userId, enrollmentId);
                            }

                            // Reloading from the database rebuilds both lists and recomputes the
                            // id bounds.
                            loadMessagesFromDatabase();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            // Unparsable JSON closes the host activity after the toast.
                            activity.finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }

            } catch (Exception e) {
                // Any other failure during handling also closes the host activity.
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();

            }

        }
    }



    /**
     * Fetches messages older than oldestMessageId and appends them to the in-memory list only.
     */
    public class OlderMessagesTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... urls) {

            try {
                // The upper limit is oldestMessageId, and 0 is passed where the new-message task
                // passes its newest id.
                response = SchoolApi.getParentMessages(context, Integer.parseInt(userId), oldestMessageId, 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {

                if (response != null) {
                    pullToRefreshList.onRefreshComplete();
                    Object object = response.getProperty("Parent_get_messagesResult");
                    if (object != null) {
                        JSONArray dataObject = null;
                        String sData = response.getProperty("Parent_get_messagesResult").toString();
                        try {

                            dataObject = new JSONArray(sData);

                            // messages is rebuilt from copies of allMessages, so an active search
                            // filter is dropped.
                            messages.clear();

                            for (MessageModel eachMessage : allMessages) {
                                MessageModel smsModel = new MessageModel();
                                smsModel.setId(eachMessage.getId());
                                smsModel.setHeading(eachMessage.getHeading());
                                smsModel.setDescription(eachMessage.getDescription());
                                smsModel.setDuration(eachMessage.getDuration());
                                smsModel.setStatus(eachMessage.getStatus());
                                messages.add(smsModel);
                            }

                            // Rows here are not written to the database, so the next database load
                            // replaces the list without them.
                            for (int i = 0; i < dataObject.length(); i++) {
                                JSONObject c = dataObject.getJSONObject(i);
                                String msg = c.getString("Message");
                                String messageId = c.getString("MessageID");
                                String subject = c.getString("Subject");
                                String date = c.getString("CreatedDate");
                                String messageFROM = c.getString("MessageFROM");
                                String to = c.getString("To");
                                String FROM = c.getString("FROM");
                                String replyORforwardedMessageId = c.getString("ReplyOrForwardedMessageID");
                                MessageModel smsModel = new MessageModel();
                                smsModel.setId(messageId);
                                smsModel.setHeading(subject);
                                smsModel.setDescription(msg);
                                smsModel.setDuration(date);
                                smsModel.setStatus(0);
                                messages.add(smsModel);
                                // Lowers the bound to the smallest id seen. For example, oldest 40
                                // with fetched ids 38 and 35 becomes 35.
                                oldestMessageId = Math.min(oldestMessageId, Long.parseLong(messageId));
                            }

                            if (messages.size() > 0) {

                                // allMessages now includes the appended rows, so later searches
                                // cover them.
                                allMessages.clear();
                                allMessages.addAll(messages);

                                adapter = new SmsListAdapter(context, messages);
                                adapter.notifyDataSetChanged();
                                pullToRefreshList.setAdapter(adapter);
                                // Scrolls to the first appended row. For example, 20 existing rows
                                // plus 5 fetched gives 25, and selection goes to index 20.
                                innerListView.setSelection(messages.size() - dataObject.length());
                                emptyText.setVisibility(View.GONE);
                                pullToRefreshList.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                pullToRefreshList.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // Unparsable JSON closes the host activity.
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();

            }

        }
    }



    // Static accessors
    public static void startNewMessagesFetch(MessagesFragment fragment) {
        // Static entry points that let other classes call the fetches with only a fragment
        // reference.
        fragment.fetchNewMessages();
    }

    public static void startOlderMessagesFetch(MessagesFragment fragment) {
        fragment.fetchOlderMessages();
    }

}
