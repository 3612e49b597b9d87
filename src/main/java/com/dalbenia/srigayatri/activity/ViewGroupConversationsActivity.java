/*
 * Shows the conversation topics of one group as card rows, and lets the user filter them by text,
 * toggle notifications per topic and play attached media. onCreate takes the group from the
 * launching intent, and initViews reads the stored ids. Every onResume then checks connectivity
 * and starts either the staff or the regular topic download, chosen by isStaff. Each download runs
 * a SOAP call off the main thread, parses the JSON result with Gson into topic models, stores them
 * in allConversations and displayedConversations, and hands them to displayConversations, which
 * rebuilds every row. Row binding collects video and image attachments into mediaItems, which the
 * pause and release methods walk when the activity pauses, stops or is left through the home
 * button.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import androidx.core.view.MenuItemCompat;

import com.google.gson.Gson;
import app.listeners.StaffTopicsTypeToken;
import app.listeners.SchoolApi;
import app.listeners.VisitorTypeChangeListener;
import app.listeners.NewConversationClickListener;
import app.listeners.NotificationSwitchListener;
import app.listeners.ConversationClickListener;
import app.listeners.TopicsTypeToken;
import app.adapter.FileListAdapter;
import app.model.ConversationTopicModel;
import app.model.AttachmentItem;
import app.util.UiUtils;
import app.util.PathSplitter;
import app.util.RoundedBitmapTransformation;
import app.util.LoadingDialog;
import com.squareup.picasso.RequestCreator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.model.GroupsConversationModel;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.SmartTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
/**
 * Registers itself as the search listener in onCreateOptionsMenu, so filtering only starts once
 * the options menu exists.
 */
public class ViewGroupConversationsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public SearchView actionSearch;
    /**
     * Assigned only inside loadTopics, loadStaffTopics and saveNotification, so it stays null
     * until the first of them runs.
     */
    public ConnectivityManager connMgr;
    public LinearLayout conversationsList;
    public FloatingActionButton newConversationFab;
    /**
     * Full list from the most recent successful load, with the same items as allConversations. It
     * is redrawn when the search text becomes empty.
     */
    public ArrayList<ConversationTopicModel> displayedConversations;
    public String organizationId;
    public TextView noDataText;
    /**
     * Source list for filtering. While it is null, before any load has parsed a result, typing in
     * the search box changes nothing.
     */
    public ArrayList<ConversationTopicModel> allConversations;
    public GroupsConversationModel groupInfo;
    /**
     * Group list from the launching intent. In this class only getGroups reads it.
     */
    public ArrayList<GroupsConversationModel> groups;
    public String studentEnrollmentId;
    /**
     * Parsed from a string preference and defaults to 0 when the key is absent.
     */
    public int academicYearId;
    /**
     * Chooses which topic list onResume loads and whether rows show the like count and
     * notification switch. It starts false and is changed only through setStaff.
     */
    public boolean isStaff=false;
    public LoadingDialog loadingDialog;
    /**
     * Media attachments of the rows currently bound. It is replaced by a new list at the start of
     * each displayConversations call.
     */
    public ArrayList<FilePathModelClass> mediaItems;
    /**
     * Hidden unless the group has a positive message count. Its change listener is attached in
     * either case.
     */
    public RadioGroup visitorTypeGroup;

    public RadioButton staffPostsButton;
    /**
     * Reads the group and the group list parcelled into the intent before building views, because
     * initViews needs groupInfo to decide whether the visitor-type selector is shown. A missing
     * group leaves the default title.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group_conversations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        this.groupInfo = intent.getParcelableExtra("group_info");
        this.groups = intent.getParcelableArrayListExtra("groups");
        if (this.groupInfo != null) {
            setTitle(this.groupInfo.getTitle());
        }
        initViews();
    }

    /**
     * The ids are stored as strings in preferences. studentEnrollmentId and organizationId default
     * to their current values (null on the first call) and are only parsed into ints later, inside
     * the download tasks. The academic year string is parsed here, so a non-numeric stored value
     * throws out of onCreate.
     */
    public final void initViews() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("", 0);
        this.studentEnrollmentId = pref.getString("studentEnrollmentIdKey", this.studentEnrollmentId);
        this.organizationId = pref.getString("orgnizationIdKey", this.organizationId);
        this.academicYearId = Integer.parseInt(pref.getString("AcademicyearIdKey", "0"));
        // Created before any task can run. Every task shows and dismisses this single instance.
        this.loadingDialog= new LoadingDialog(this,R.drawable.spinner_loading_imag);
        this.newConversationFab = (FloatingActionButton) findViewById(R.id.new_conversion_fab);
        this.conversationsList = (LinearLayout) findViewById(R.id.lst_conversations);
        this.noDataText = (TextView) findViewById(R.id.no_data_tv);
        this.staffPostsButton = (RadioButton) findViewById(R.id.rbtn_staff_posts);
        this.visitorTypeGroup = (RadioGroup) findViewById(R.id.rgp_type_of_visitor);

        this.visitorTypeGroup.setOnCheckedChangeListener(new VisitorTypeChangeListener(this));
        this.newConversationFab.setOnClickListener(new NewConversationClickListener(this));
        // A missing group, or a count of zero or less, hides the selector (8 is View.GONE). Both
        // listeners above are attached before this check, so they exist in either case.
        if (this.groupInfo == null || this.groupInfo.getMessageCount() <= 0) {
            this.visitorTypeGroup.setVisibility(8);
            return;
        }
        // Example: a count of 3 gives the label Staff Posts(3). The value 0 below is View.VISIBLE.
        this.staffPostsButton.setText("Staff Posts(" + this.groupInfo.getMessageCount() + ")");
        this.visitorTypeGroup.setVisibility(0);
    }

    /**
     * Sets the search field's text, hint and cursor colours to white and registers this activity
     * as the query listener. Returning true lets the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        this.actionSearch = (SearchView) MenuItemCompat.getActionView(item);
        EditText editTextSearchHome = (EditText) this.actionSearch.findViewById(R.id.search_src_text);
        editTextSearchHome.setTextColor(UiUtils.getColorCompat(getApplicationContext(), R.color.white));
        editTextSearchHome.setHintTextColor(UiUtils.getColorCompat(getApplicationContext(), R.color.white));
        UiUtils.setCursorDrawable(editTextSearchHome, getResources().getColor(R.color.white));
        this.actionSearch.setOnQueryTextListener(this);

        return true;
    }

    /**
     * The home (up) button stops every attached player before finishing. Every item, home
     * included, then goes through the superclass handler, and its result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                releasePlayers();
                finish();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves submission to the SearchView's default handling. Filtering happens as
     * the text changes instead.
     */
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters on each change with a case-insensitive substring match against the topic name or the
     * description. Example: typing "exam" keeps a topic named "Exam Timetable" and one whose
     * description mentions exams, and drops the rest. Clearing the text redraws
     * displayedConversations. Returning false tells the SearchView the change was not consumed.
     */
    public boolean onQueryTextChange(String s) {
        if (this.allConversations == null) {
            return false;
        }
        if (s.length() > 0) {
            ArrayList<ConversationTopicModel> conversations = new ArrayList();
            for (int i = 0; i < this.allConversations.size(); i++) {
                ConversationTopicModel conversation = (ConversationTopicModel) this.allConversations.get(i);
                if (conversation.getSchoolConversationTopicName().toLowerCase().contains(s.toLowerCase()) || conversation.getTopicDescription().toLowerCase().contains(s.toLowerCase())) {
                    conversations.add(conversation);
                }
            }
            displayConversations(conversations, this.isStaff);
        } else {
            displayConversations(this.displayedConversations, this.isStaff);
        }
        return false;
    }

    /**
     * Rebuilds the list from scratch: it removes all rows, starts a fresh mediaItems, then
     * inflates and binds one card per topic in list order. The isStaff argument sets the
     * visibility of the like count and switch, and it is passed on to each card's click listener.
     */
    public final void displayConversations(ArrayList<ConversationTopicModel> conversations, boolean isStaff) {
        this.conversationsList.removeAllViews();
        this.mediaItems = new ArrayList<>();
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater minflater = (LayoutInflater) getSystemService("layout_inflater");
        Iterator it = conversations.iterator();
        while (it.hasNext()) {
            ConversationTopicModel conversation = (ConversationTopicModel) it.next();
            View roww = minflater.inflate(R.layout.conversation_list_item, null);
            ImageView conversationImage = (ImageView) roww.findViewById(R.id.img);
            TextView txvBirthDay = (TextView) roww.findViewById(R.id.txv_Name);
            TextView txvCloseDate = (TextView) roww.findViewById(R.id.txv_class);
            txvBirthDay.setText(conversation.getName());
            txvCloseDate.setText(conversation.getUserDetails());
            RequestCreator rq;
            // A null or empty photo URL loads the bundled placeholder. Both branches use that
            // placeholder as the error image and apply the same rounded transformation.
            if (conversation.getPhoto() == null || conversation.getPhoto().length() <= 0) {
                rq = Picasso.get().load((int) R.drawable.nopicture);
                rq.error((int) R.drawable.nopicture);
                rq.transform(new RoundedBitmapTransformation(100, 2));
            } else {
                rq = Picasso.get().load(conversation.getPhoto());
                rq.error((int) R.drawable.nopicture);
                rq.transform(new RoundedBitmapTransformation(100, 2));
            }
            // Picasso needs a target size before centerCrop can be used, and resize supplies it
            // before into starts the request.
            rq.resize(40, 40);
            rq.centerCrop();
            rq.into(conversationImage);
            CardView mainCardView = (CardView) roww.findViewById(R.id.cv_main);
            TextView txvTopic = (TextView) roww.findViewById(R.id.txv_topic);
            SmartTextView txvDescription = (SmartTextView) roww.findViewById(R.id.txv_desc);
            TextView txvStatus = (TextView) roww.findViewById(R.id.txv_like_count);
            TextView txvCommentsCount = (TextView) roww.findViewById(R.id.txv_comments_count);
            Switch notificationSwitch = (Switch) roww.findViewById(R.id.switch_notification);
            // The tag is set first so the listener can find the topic from the view. Because the
            // listener is attached before setChecked, restoring the saved state calls it whenever
            // that changes the switch's checked state.
            notificationSwitch.setTag(conversation);
            notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
            notificationSwitch.setChecked(conversation.isNotificationEnabled());
            TextView traInstitute = (TextView) roww.findViewById(R.id.txv_date_time);
            traInstitute.setText(conversation.getCreatedDate());
            // Topics whose user type id is 5 or 6 show their title in the primary colour; all
            // others show it in red.
            if (conversation.getUserTypeId() == 5 || conversation.getUserTypeId() == 6) {
                txvTopic.setTextColor(getResources().getColor(R.color.ColorPrimary));
            } else {
                txvTopic.setTextColor(getResources().getColor(R.color.red));
            }
            ExpandedListViewCustom expandedListViewFiles = (ExpandedListViewCustom) roww.findViewById(R.id.listview_files);
            ExpandedListViewCustom expandedListViewCustom = (ExpandedListViewCustom) roww.findViewById(R.id.listview_videos);
            // Splits this topic's attachments between the files list and the media list, and adds
            // its media to mediaItems.
            bindMediaLists(conversation.getDocs(), expandedListViewFiles, expandedListViewCustom);
            txvTopic.setText(conversation.getSchoolConversationTopicName());
            txvDescription.setSmartText(conversation.getTopicDescription());
            txvDescription.setDetectMentions(false);
            txvDescription.setDetectHashTags(false);
            txvStatus.setText(conversation.getNoOfLikes() + " Likes");
            txvCommentsCount.setText(conversation.getNoOfComments() + " Comments");
            // The card, the like count and the comment count all carry the topic as their tag, so
            // a listener on any of these views can read the topic from the view it receives.
            mainCardView.setTag(conversation);
            txvStatus.setTag(conversation);
            txvCommentsCount.setTag(conversation);
            // In staff mode the like count and notification switch are hidden (8 is View.GONE);
            // otherwise both are shown.
            if (isStaff) {
                txvStatus.setVisibility(8);
                notificationSwitch.setVisibility(View.GONE);
            } else {
                txvStatus.setVisibility(View.VISIBLE);
                notificationSwitch.setVisibility(View.VISIBLE);
            }
            mainCardView.setOnClickListener(new ConversationClickListener(this, isStaff));
            this.conversationsList.addView(roww);
        }
    }

    /**
     * Builds one FilePathModelClass per attachment, copying the media URL into both the file name
     * and the media URL, and sorts each one by the extension of its file path. Each list view gets
     * its own FileListAdapter, so the two views show disjoint sets.
     */
    public final void bindMediaLists(List<AttachmentItem> docs, ExpandedListViewCustom expandedListViewFiles, ExpandedListViewCustom expandedListViewCustom) {
        ArrayList<FilePathModelClass> allFiles = new ArrayList<>();
        allFiles.clear();
        // Each call appends this row's media to mediaItems, so after displayConversations has bound
        // every row it holds the media of all rows bound. pausePlayers and releasePlayers
        // act on exactly this list.
        ArrayList<FilePathModelClass> rowMedia = new ArrayList<>();
        Iterator it = docs.iterator();
        while (it.hasNext()) {
            AttachmentItem document = (AttachmentItem) it.next();
            FilePathModelClass filePathModelClass = new FilePathModelClass();
            filePathModelClass.setFileName(document.getMediaUrl());
            filePathModelClass.setFilePath(document.getFilePath());
            filePathModelClass.setMediaUrl(document.getMediaUrl());
            // The extension comes from the file path, not the URL. The test below ignores case, so
            // MP4, mp4 and Mp4 all go to the media list, while an extension such as pdf goes to
            // the files list.
            String extension = new PathSplitter(document.getFilePath(), '/', '.').getExtension();
            // Videos and images go to the media list, every other file to the files list
            if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") || extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("MKV") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                rowMedia.add(filePathModelClass);
            } else {
                allFiles.add(filePathModelClass);
            }
        }
        // Both adapters receive the activity itself as well as the application context.
        expandedListViewFiles.setAdapter(new FileListAdapter(getApplicationContext(), this, allFiles, "Announcements"));
        expandedListViewCustom.setAdapter(new FileListAdapter(getApplicationContext(), this, rowMedia, "Announcements"));
        this.mediaItems.addAll(rowMedia);
    }

    /**
     * Sends the new notification choice for one topic only when there is an active network that is
     * available and connected. Otherwise it shows a short toast (duration 0) and sends nothing.
     */
    public final void saveNotification(ConversationTopicModel topic, boolean enable) {
        this.connMgr = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        if (this.connMgr.getActiveNetworkInfo() == null || !this.connMgr.getActiveNetworkInfo().isAvailable() || !this.connMgr.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", 0).show();
        } else {
            new SaveNotificationTask(topic, enable).execute(new String[0]);
        }
    }
    /**
     * Pauses the players whenever the activity leaves the foreground, so video does not keep
     * playing behind another screen.
     */
    public void onPause() {
        super.onPause();
        pausePlayers();
    }

    /**
     * Dismisses a loading dialog that is still showing before the superclass stop, then stops
     * every player. A task that finishes later dismisses the dialog only if it is showing.
     */
    public void onStop() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onStop();
        releasePlayers();
    }

    /**
     * Reloads on every return to the foreground, including the first one after onCreate, so server
     * changes made while the activity was hidden appear. Which list loads depends on isStaff at
     * that moment.
     */
    public void onResume() {
        super.onResume();
        if (isStaff) {
            loadStaffTopics();
        } else {
            loadTopics();
        }
    }

    /**
     * A null active network info means there is no default network, and the other two checks
     * reject a network that exists but is unavailable or not connected. In each of these cases no
     * request is made and the rows already drawn stay on screen.
     */
    public final void loadTopics() {
        this.connMgr = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        if (this.connMgr.getActiveNetworkInfo() == null || !this.connMgr.getActiveNetworkInfo().isAvailable() || !this.connMgr.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", 0).show();
        } else {
            new LoadTopicsTask().execute(new String[0]);
        }
    }

    /**
     * Uses the same network gate as loadTopics but starts the staff download instead.
     */
    public final void loadStaffTopics() {
        this.connMgr = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        if (this.connMgr.getActiveNetworkInfo() == null || !this.connMgr.getActiveNetworkInfo().isAvailable() || !this.connMgr.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", 0).show();
        } else {
            new LoadStaffTopicsTask().execute(new String[0]);
        }
    }

    /**
     * Downloads the regular topic list for the group. The response field is written in
     * doInBackground and read in onPostExecute, which AsyncTask runs on the main thread after the
     * background step.
     */
    public class LoadTopicsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        public LoadTopicsTask() {
        }

        /**
         * Shows the shared loading dialog only if it is not already up, so overlapping tasks do
         * not stack dialogs.
         */
        public void onPreExecute() {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && !ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.show();
            }
        }

        /**
         * The ids are parsed here. A null or non-numeric enrollment or organization id, or a
         * missing group, throws inside the try, leaves response null and so ends in the
         * network-error dialog.
         */
        public String doInBackground(String... params) {
            try {
                this.response = SchoolApi.getSchoolConversationTopics(ViewGroupConversationsActivity.this.getApplicationContext(), Integer.parseInt(ViewGroupConversationsActivity.this.studentEnrollmentId), ViewGroupConversationsActivity.this.academicYearId, Integer.parseInt(ViewGroupConversationsActivity.this.organizationId), ViewGroupConversationsActivity.this.groupInfo.getConversationId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Dismisses the dialog first, so every outcome below closes it.
         */
        public void onPostExecute(String s) {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.dismiss();
            }
            try {
                // Outcomes: a null response hides the list and shows the network-error dialog. A
                // missing result property hides the list and shows a long toast (duration 1). An
                // empty parsed list shows the no-data text with no toast, and a non-empty one
                // fills both topic lists and draws them. Any exception while parsing shows a short
                // toast and closes the activity.
                if (this.response != null) {
                    try {
                        ArrayList<ConversationTopicModel> arrayList;
                        if (this.response.getProperty("GET_SchoolConversationTopicsResult") != null) {
                            String result = this.response.getProperty("GET_SchoolConversationTopicsResult").toString();
                            if (result != null) {
                                arrayList = new ArrayList();
                                // getType gives fromJson the target type it builds the topic list
                                // from.
                                arrayList = (ArrayList) new Gson().fromJson(result, new TopicsTypeToken(this).getType());
                                // Both lists are replaced rather than appended to, so a reload
                                // never duplicates topics. They receive the same items, which
                                // gives search a full source and a full list to restore.
                                ViewGroupConversationsActivity.this.displayedConversations = new ArrayList<>();
                                ViewGroupConversationsActivity.this.displayedConversations.clear();
                                ViewGroupConversationsActivity.this.allConversations = new ArrayList<>();
                                ViewGroupConversationsActivity.this.allConversations.clear();
                                // Example: a result of "[]" parses to an empty list, which leaves
                                // both lists empty and shows the no-data text.
                                if (arrayList.size() > 0) {
                                    ViewGroupConversationsActivity.this.displayedConversations.addAll(arrayList);
                                    ViewGroupConversationsActivity.this.allConversations.addAll(arrayList);
                                    ViewGroupConversationsActivity.this.displayConversations(arrayList, ViewGroupConversationsActivity.this.isStaff);
                                    ViewGroupConversationsActivity.this.conversationsList.setVisibility(0);
                                    ViewGroupConversationsActivity.this.noDataText.setVisibility(View.GONE);
                                    return;
                                }
                                ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                                ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                                return;
                            }
                            ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                            ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                            Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 1).show();
                            return;
                        }
                        ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                        ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                        Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 1).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 0).show();
                        ViewGroupConversationsActivity.this.finish();
                    }
                } else {
                    ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                    ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                    UiUtils.showNetworkErrorDialog(ViewGroupConversationsActivity.this);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Follows the same flow as LoadTopicsTask but calls the staff topic service and reads the
     * staff result property. Both tasks write the same activity lists, so whichever finishes last
     * decides what is shown.
     */
    public class LoadStaffTopicsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        public LoadStaffTopicsTask() {
        }

        public void onPreExecute() {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && !ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.show();
            }
        }

        /**
         * Parses the ids the same way as the regular download and likewise falls back to a null
         * response on any exception.
         */
        public String doInBackground(String... params) {
            try {
                this.response = SchoolApi.fetchSchoolConversationStaffTopics(ViewGroupConversationsActivity.this.getApplicationContext(), Integer.parseInt(ViewGroupConversationsActivity.this.studentEnrollmentId), ViewGroupConversationsActivity.this.academicYearId, Integer.parseInt(ViewGroupConversationsActivity.this.organizationId), ViewGroupConversationsActivity.this.groupInfo.getConversationId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String s) {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.dismiss();
            }
            try {
                if (this.response != null) {
                    try {
                        ArrayList<ConversationTopicModel> arrayList;
                        if (this.response.getProperty("GET_SchoolConversationStaffTopicsResult") != null) {
                            String result = this.response.getProperty("GET_SchoolConversationStaffTopicsResult").toString();
                            if (result != null) {
                                arrayList = new ArrayList();
                                // The result is stored in the same ArrayList of
                                // ConversationTopicModel as the regular download, so display and
                                // search treat both lists alike.
                                arrayList = (ArrayList) new Gson().fromJson(result, new StaffTopicsTypeToken(this).getType());
                                ViewGroupConversationsActivity.this.displayedConversations = new ArrayList<>();
                                ViewGroupConversationsActivity.this.displayedConversations.clear();
                                ViewGroupConversationsActivity.this.allConversations = new ArrayList<>();
                                ViewGroupConversationsActivity.this.allConversations.clear();
                                if (arrayList.size() > 0) {
                                    ViewGroupConversationsActivity.this.displayedConversations.addAll(arrayList);
                                    ViewGroupConversationsActivity.this.allConversations.addAll(arrayList);
                                    ViewGroupConversationsActivity.this.displayConversations(arrayList, ViewGroupConversationsActivity.this.isStaff);
                                    ViewGroupConversationsActivity.this.conversationsList.setVisibility(0);
                                    ViewGroupConversationsActivity.this.noDataText.setVisibility(View.GONE);
                                    return;
                                }
                                ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                                ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                                return;
                            }
                            ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                            ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                            Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 1).show();
                            return;
                        }
                        ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                        ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                        Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 1).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 0).show();
                        ViewGroupConversationsActivity.this.finish();
                    }
                } else {
                    ViewGroupConversationsActivity.this.conversationsList.setVisibility(8);
                    ViewGroupConversationsActivity.this.noDataText.setVisibility(0);
                    UiUtils.showNetworkErrorDialog(ViewGroupConversationsActivity.this);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Sends one topic's notification setting. The topic and the flag are captured at construction,
     * so a later switch change cannot alter a request already queued.
     */
    public class SaveNotificationTask extends AsyncTask<String, String, String> {
        public boolean enable;
        public SoapObject response;
        public ConversationTopicModel topic;

        public SaveNotificationTask(ConversationTopicModel topic, boolean enable) {
            this.topic = topic;
            this.enable = enable;
        }

        public void onPreExecute() {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && !ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.show();
            }
        }

        public String doInBackground(String... params) {
            try {
                // The flag is sent as 1 for enabled and 0 for disabled. A null topic id throws
                // during unboxing, and the catch turns that into a null response.
                this.response = SchoolApi.saveSchoolConversationNotificationSettings(ViewGroupConversationsActivity.this.getApplicationContext(), Integer.parseInt(ViewGroupConversationsActivity.this.studentEnrollmentId), ViewGroupConversationsActivity.this.academicYearId, ViewGroupConversationsActivity.this.groupInfo.getConversationId(), this.topic.getSchoolConversationTopicId().intValue(), this.enable == true ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String s) {
            if (ViewGroupConversationsActivity.this.loadingDialog != null && ViewGroupConversationsActivity.this.loadingDialog.isShowing()) {
                ViewGroupConversationsActivity.this.loadingDialog.dismiss();
            }
            try {
                if (this.response != null) {
                    try {
                        // A present result counts as success and changes nothing on screen. Only a
                        // missing result or an exception is reported, and an exception also closes
                        // the activity.
                        if (this.response.getProperty("SAVE_SchoolConversationNotificationSettingsResult") != null) {
                            String res = this.response.getProperty("SAVE_SchoolConversationNotificationSettingsResult").toString();
                        } else {
                            Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 1).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ViewGroupConversationsActivity.this.getApplicationContext(), "Something went wrong, Try again", 0).show();
                        ViewGroupConversationsActivity.this.finish();
                    }
                } else {
                    // A null response, from a failed call or an exception in doInBackground, shows
                    // the network-error dialog.
                    UiUtils.showNetworkErrorDialog(ViewGroupConversationsActivity.this);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    // Releases every attached video player and shows the preview views again
    public final void releasePlayers() {
        // Entries without a player view or a player are skipped, and a null or empty list does
        // nothing. Each player has stop called on it and stays attached to its view, while the
        // video view is hidden so the previews take its place.
        if (this.mediaItems != null && this.mediaItems.size() > 0) {
            for (FilePathModelClass m : this.mediaItems) {
                if (!(m.getPlayerView() == null || m.getPlayerView().getPlayer() == null)) {
                    m.getPlayerView().getPlayer().stop();
                    m.getThumbnailView().setVisibility(View.VISIBLE);
                    m.getSecondaryImage().setVisibility(View.VISIBLE);
                    m.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    // Stops playback of every attached video player and shows the preview views again
    public final void pausePlayers() {
        // Unlike releasePlayers, this only clears play-when-ready and leaves the player otherwise
        // as it was. Entries without a player view or a player are skipped.
        if (this.mediaItems != null && this.mediaItems.size() > 0) {
            for (FilePathModelClass m : this.mediaItems) {
                if (!(m.getPlayerView() == null || m.getPlayerView().getPlayer() == null)) {
                    m.getPlayerView().getPlayer().setPlayWhenReady(false);
                    m.getThumbnailView().setVisibility(View.VISIBLE);
                    m.getSecondaryImage().setVisibility(View.VISIBLE);
                    m.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    // Static accessors
    public static GroupsConversationModel getGroupInfo(ViewGroupConversationsActivity activity) {
        // Returns the parcelled group, which is null when the intent carried none.
        return activity.groupInfo;
    }

    /**
     * Returns the list parcelled into the launching intent, or null if none was supplied.
     */
    public static ArrayList<GroupsConversationModel> getGroups(ViewGroupConversationsActivity activity) {
        return activity.groups;
    }

    /**
     * Returns null until loadTopics, loadStaffTopics or saveNotification has run once, since only
     * they assign the field.
     */
    public static ConnectivityManager getConnectivityManager(ViewGroupConversationsActivity activity) {
        return activity.connMgr;
    }

    /**
     * The stored value is overwritten by the next load or save call, because each of them fetches
     * the service again.
     */
    public static void setConnectivityManager(ViewGroupConversationsActivity activity, ConnectivityManager connMgr) {
        activity.connMgr = connMgr;
    }

    /**
     * Forwards to the instance method, so the same connectivity check applies.
     */
    public static void saveNotification(ViewGroupConversationsActivity activity, ConversationTopicModel topic, boolean enable) {
        activity.saveNotification(topic, enable);
    }

    /**
     * Returns the button found in initViews, which is null before initViews runs.
     */
    public static FloatingActionButton getNewConversationFab(ViewGroupConversationsActivity activity) {
        return activity.newConversationFab;
    }

    /**
     * Only sets the flag. The shown list changes after a following loadTopicsFor or
     * loadStaffTopicsFor call or on the next onResume, and rows built then use the new mode; rows
     * already on screen keep their previous visibility.
     */
    public static void setStaff(ViewGroupConversationsActivity activity, boolean isStaff) {
        activity.isStaff = isStaff;
    }

    /**
     * Runs the regular download with its connectivity check, whatever the value of isStaff.
     */
    public static void loadTopicsFor(ViewGroupConversationsActivity activity) {
        activity.loadTopics();
    }

    /**
     * Runs the staff download with its connectivity check, whatever the value of isStaff.
     */
    public static void loadStaffTopicsFor(ViewGroupConversationsActivity activity) {
        activity.loadStaffTopics();
    }
}
