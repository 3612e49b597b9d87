/*
 * Shows one conversation topic with its attachments and comments, and lets the user like the topic
 * or a comment, switch topic notifications, and post a comment with an optional file. initViews
 * wires the views from the intent's topic and group ids and from stored login values, and each
 * onResume calls loadTopicView, whose SOAP task parses the first returned topic into commentItem
 * and hands it to bindTopic, which fills the header and rebuilds the comment rows. The like,
 * likes-list and notification actions each check connectivity and then start their own AsyncTask,
 * which shows the shared loadingDialog, calls SchoolApi off the main thread and reacts in
 * onPostExecute. Posting goes through sendMessage as a multipart Retrofit request carrying
 * attachmentPart, which the attachment button clears and showAttachmentPreview fills. Media
 * entries collected in fileItems and videoItems are paused in onPause and stopped in onStop, on
 * back and on home.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.listeners.SchoolApi;
import app.listeners.DetailedSendClickListener;
import app.listeners.ConversationItemClickListener;
import app.listeners.ConversationCountClickListener;
import app.listeners.ConversationResponseCallback;
import app.listeners.ConversationScrollRunnable;
import app.listeners.ConversationTagClickListener;
import app.listeners.LikeToggleClickListener;
import app.listeners.DetailedConversationListToken;
import app.listeners.ConversationListTypeToken;
import app.listeners.ConversationsTypeToken;
import app.listeners.DetailedConversationCheckListener;
import app.adapter.FileListAdapter;
import app.adapter.ConversationLikesAdapter;
import app.adapter.ConversationAdapter;
import app.ui.fragments.FileUploadDialog;
import app.listener.FileSelectListener;
import app.model.CommentItem;
import app.model.AttachmentItem;
import app.model.ConversationComment;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.PathSplitter;
import app.util.RoundedBitmapTransformation;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.dalbenia.srigayatri.utils.SmartTextView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.ksoap2.serialization.SoapObject;
/**
 * Acts as the click listener for the topic like view, the attachment icon and the send button, and
 * as the FileSelectListener through which FileUploadDialog returns chosen paths to
 * onFilesSelected.
 */
public class DetailedConversationActivity extends AppCompatActivity implements View.OnClickListener, FileSelectListener {

    /**
     * Topic to show, read from the topic_id extra and 0 when that extra is absent; it is sent with
     * the view, likes, notification and comment-like calls.
     */
    public int topicId;
    /**
     * Read from the group_id extra and used only by NotificationSettingsTask.
     */
    public int groupId;
    /**
     * Parsed from the stored AcademicyearIdKey string and passed as an int to every SchoolApi call
     * that needs a year.
     */
    public int academicYearId;
    /**
     * organizationId and enrollmentId stay strings as stored and are parsed with Integer.parseInt
     * inside each task, so a null or non-numeric value makes that task's call throw and leaves its
     * response null.
     */
    public String organizationId;
    public String enrollmentId;

    public ScrollView scrollView;
    public TextView topicView;
    public SmartTextView descriptionText;
    public TextView likeCountView;
    public TextView commentsCountView;
    public TextView likeView;
    public LinearLayout commentsContainer;
    public Switch notificationSwitch;
    /**
     * Media entries (video and image extensions) from the topic's own attachments, rebuilt on each
     * showAttachments call; pausePlayers and releasePlayers walk it.
     */
    public ArrayList<FilePathModelClass> fileItems;
    /**
     * Media entries gathered from every comment row, rebuilt on each showComments call so the
     * players of all rows can be paused or stopped together.
     */
    public ArrayList<FilePathModelClass> videoItems;
    public EditText commentEdit;
    public ImageView attachmentButton;
    public ImageButton sendButton;

    /**
     * Stored UseridKey, "0" when missing; sendMessage sends it as text while the like tasks parse
     * it as an int.
     */
    public String userId;
    public LoadingDialog loadingDialog;
    public ApiService apiService;
    public ConnectivityManager connectivityManager;
    /**
     * The topic currently shown, set only when ConversationItemHolder gets a non-empty list;
     * sendMessage, SaveTopicLikeTask and openReplies read it, so they depend on a load having
     * finished first.
     */
    public CommentItem commentItem;

    /**
     * When true, the next bindTopic posts a ConversationScrollRunnable on scrollView and then
     * clears the flag, so the scroll happens once per request.
     */
    public boolean scrollPending = false;

    /**
     * Local path of the file picked last; it stays empty until onFilesSelected or onActivityResult
     * stores a path.
     */
    public String attachmentPath = "";
    /**
     * Points at this activity so onClick can hand it to FileUploadDialog as the receiver of chosen
     * paths.
     */
    public FileSelectListener fileSelectListener;

    /**
     * Built once in initAttachmentDialog and reused for every preview; sendMessage dismisses it
     * before posting.
     */
    public Dialog attachmentDialog;
    public ImageView attachmentPreview;
    public EditText attachmentMessage;

    /**
     * File part for the next comment; null sends a text-only comment. showAttachmentPreview sets
     * it and the attachment button resets it to null.
     */
    public MultipartBody.Part attachmentPart = null;

    /*********
     * Screen Initiation
     *
     **********/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_conversation);

        // Stored before any click can happen, since onClick passes this field to FileUploadDialog.
        fileSelectListener = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Comments");

        // Only views and the attachment dialog are prepared here; data arrives later, when
        // onResume calls loadTopicView.
        initViews();
    }

    public final void initViews() {
        Intent intent = getIntent();
        // Both ids fall back to 0 when the launching intent lacks the extra.
        topicId = intent.getIntExtra("topic_id", 0);
        groupId = intent.getIntExtra("group_id", 0);

        // Login values saved elsewhere in the app are read from this private preferences file.
        SharedPreferences login = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        // One Retrofit-backed ApiService is created per activity and used only by sendMessage; the
        // other calls go through SchoolApi.
        apiService = ApiClient.createApiRetrofit(this).create(ApiService.class);

        userId = login.getString("UseridKey","0");
        // These two default to their own current field values, which are null on first creation,
        // so a missing key leaves them null.
        enrollmentId = login.getString("studentEnrollmentIdKey",enrollmentId);
        organizationId = login.getString("orgnizationIdKey",organizationId);
        // A missing key gives "0"; a stored value must be a decimal integer string for parseInt to
        // accept it.
        academicYearId = Integer.parseInt(login.getString("AcademicyearIdKey","0"));

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        topicView = (TextView) findViewById(R.id.txv_topic);
        descriptionText = (SmartTextView) findViewById(R.id.txv_desc);
        likeCountView = (TextView) findViewById(R.id.txv_like_count);
        commentsCountView = (TextView) findViewById(R.id.txv_comments_count);
        likeView = (TextView) findViewById(R.id.txv_like);
        // The like view, the attachment icon and the send button all route into onClick, which
        // switches on the view id.
        likeView.setOnClickListener(this);
        commentsContainer = (LinearLayout) findViewById(R.id.lst_comments);
        notificationSwitch = (Switch) findViewById(R.id.switch_notification);
        commentEdit = (EditText) findViewById(R.id.edt_comment);
        attachmentButton = (ImageView) findViewById(R.id.img_attachment);
        attachmentButton.setOnClickListener(this);
        sendButton = (ImageButton) findViewById(R.id.img_send);
        sendButton.setOnClickListener(this);

        // The switch listener gets this activity; saveNotificationSettings, also reachable through
        // updateCheckedState, is what sends a new state to the server.
        notificationSwitch.setOnCheckedChangeListener(new DetailedConversationCheckListener(this));

        // Building the dialog up front lets onFilesSelected and onActivityResult only fill and
        // show it.
        initAttachmentDialog();
    }

    public final void initAttachmentDialog(){
        // A full Dialog with a transparent, centered window serves as the attachment preview.
        attachmentDialog = new Dialog(this, android.R.style.Theme_Dialog);
        attachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        attachmentDialog.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature must run before setContentView below, as Android rejects window
        // features once content has been added.
        attachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        attachmentDialog.setContentView(R.layout.dialog_chat_attachement);
        attachmentPreview = (ImageView)attachmentDialog.findViewById(R.id.img_attached);
        // The preview starts empty; showAttachmentPreview fills it for each chosen file.
        attachmentPreview.setImageBitmap(null);
        attachmentMessage = (EditText)attachmentDialog.findViewById(R.id.edt_message);
        ImageButton sendButton = (ImageButton)attachmentDialog.findViewById(R.id.imgb_send);
        // This send button belongs to the dialog, not to the screen, so its clicks bypass onClick
        // and go to DetailedSendClickListener.
        sendButton.setOnClickListener(new DetailedSendClickListener(this));
    }

    /*********
     * Data Loaders
     *
     **********/

    public final void loadTopicView(){
        // A network must be present, available and connected before the task runs; otherwise only
        // a short toast appears and nothing is loaded.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // A new task instance is made on every call because an AsyncTask can execute only
            // once.
            ConversationItemHolder loadTask = new ConversationItemHolder();
            loadTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the users who liked the topic and, through ConversationHolder, shows them in the
     * likes dialog; it uses the same connectivity gate as loadTopicView.
     */
    public final void loadTopicLikes(){
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            ConversationHolder loadTask = new ConversationHolder();
            loadTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same gate as loadTopicLikes, but the task asks for the likes of the single comment whose id
     * is given.
     */
    public final void loadCommentLikes(int commentId){
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            CommentLikesTask loadTask = new CommentLikesTask(commentId);
            loadTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts a comment as one multipart request of text parts plus the optional attachmentPart; the
     * spinner shown here stays up until ConversationResponseCallback handles the reply.
     */
    public final void sendMessage(String messageText){
        try {
            // Closing the preview first leaves it hidden whether the send came from the dialog or
            // from the screen's send button.
            if (attachmentDialog != null && attachmentDialog.isShowing()) {
                attachmentDialog.dismiss();
            }

            // commentItem must already have been loaded; if it is null this line throws, and the
            // catch below hides the spinner instead of sending.
            RequestBody senderPart = RequestBody.create(MediaType.parse("text/plain"), "" + commentItem.getConversationId());
            RequestBody messagePart = RequestBody.create(MediaType.parse("text/plain"), messageText);
            RequestBody userPart = RequestBody.create(MediaType.parse("text/plain"), "" + userId);
            // Ids are concatenated onto an empty string, so each part carries their decimal text,
            // or the text "null" for a null id.
            RequestBody organizationPart = RequestBody.create(MediaType.parse("text/plain"), "" + organizationId);
            RequestBody enrollmentPart = RequestBody.create(MediaType.parse("text/plain"), "" + enrollmentId);
            // The last text part is a fixed value sent with every comment.
            RequestBody applicationPart = RequestBody.create(MediaType.parse("text/plain"), "YOUR_APP_KEY");

            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The call is queued asynchronously, so control returns at once and the result arrives
            // later through ConversationResponseCallback, which receives this activity.
            apiService.saveSchoolConversationComment(attachmentPart, userPart, organizationPart, senderPart, enrollmentPart, messagePart, applicationPart)
                    .enqueue(new ConversationResponseCallback(this));

        }catch (Exception ex){
            // Any failure while building or queuing the request leaves nothing sent, so the
            // spinner is hidden here to avoid leaving it on screen.
            ex.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /*********
     * Handlers
     *
     **********/

    public final void bindTopic(CommentItem item){
        // Called from ConversationItemHolder with the first parsed topic; a null item leaves the
        // whole screen unchanged.
        if(item != null) {
            // The author views in the header are not kept as fields, so they are looked up again
            // on every bind.
            ImageView img = (ImageView) findViewById(R.id.img);
            TextView nameView = (TextView) findViewById(R.id.txv_Name);
            TextView classView = (TextView) findViewById(R.id.txv_class);
            TextView dateView = (TextView) findViewById(R.id.txv_date_time);

            // setChecked fires the switch's change listener whenever the value differs from the
            // current one, so binding a topic can reach the listener set in initViews.
            notificationSwitch.setChecked(item.isNotificationOn());

            nameView.setText(item.getUserName());
            classView.setText(item.getClassName());
            dateView.setText(item.getDateTime());

            // A non-empty image URL becomes a 40x40 center-cropped rounded avatar; otherwise the
            // nopicture drawable goes through the same transform, so both cases look alike, and
            // nopicture is also the error image.
            if(item.getImageUrl() != null && item.getImageUrl().length() > 0) {
                com.squareup.picasso.RequestCreator picassoRequest = Picasso.get().load(item.getImageUrl());
                picassoRequest.error(R.drawable.nopicture);
                picassoRequest.transform(new RoundedBitmapTransformation(100, 2));
                picassoRequest.resize(40, 40);
                picassoRequest.centerCrop();
                picassoRequest.into(img);
            }else{
                com.squareup.picasso.RequestCreator picassoRequest = Picasso.get().load(R.drawable.nopicture);
                picassoRequest.error(R.drawable.nopicture);
                picassoRequest.transform(new RoundedBitmapTransformation(100, 2));
                picassoRequest.resize(40, 40);
                picassoRequest.centerCrop();
                picassoRequest.into(img);
            }

            topicView.setText(item.getTopic());

            descriptionText.setSmartText(item.getDescription());
            descriptionText.setDetectMentions(false);
            descriptionText.setDetectHashTags(false);


            // Counts are shown with a suffix, e.g. a like count of 3 reads "3 Likes" and 12
            // comments read "12 Comments".
            likeCountView.setText(item.getLikeCount() + " Likes");
            commentsCountView.setText(item.getCommentCount() + " Comments");

            // Both listeners capture this item, so they keep pointing at it until the next bind
            // replaces them.
            commentsCountView.setOnClickListener(new ConversationCountClickListener(this, item));
            likeCountView.setOnClickListener(new ConversationItemClickListener(this, item));

            // The icon reflects the stored liked flag; SaveTopicLikeTask later flips the same icon
            // locally after a successful save.
            if(!item.isLiked()){
                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);
            }else{
                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected_like,
                        0, 0, 0);
            }

            //Show attachments
            showAttachments(item.getAttachments());

            // Comment rows are rebuilt from the same item, so every reload of the topic also
            // refreshes every comment.
            showComments(item.getComments());

            if(scrollPending){
                try{
                    // Posting to the scroll view runs the scroll after the rows just added have
                    // been laid out; a failure is only logged and the flag is cleared anyway.
                    scrollView.post(new ConversationScrollRunnable(this));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                scrollPending = false;
            }
        }
    }

    /**
     * Splits the topic's attachments into two lists by extension and gives each list view its own
     * FileListAdapter; media entries go to fileItems, everything else to a local list.
     */
    public final void showAttachments(List<AttachmentItem> attachmentItems){
        ExpandedListViewCustom fileList = (ExpandedListViewCustom) findViewById(R.id.listview_files);
        ExpandedListViewCustom filevideolist = (ExpandedListViewCustom) findViewById(R.id.listview__videos);
        ArrayList<FilePathModelClass> itemObjectsnotes = new ArrayList<FilePathModelClass>();
        itemObjectsnotes.clear();
        fileItems = new ArrayList<>();
        fileItems.clear();


        // Each attachment becomes one FilePathModelClass carrying a display name, a normalized
        // path and the item's media URL.
        for(AttachmentItem item : attachmentItems){
            String filePath = item.getFilePath();
            if (filePath != null) {
                filePath = filePath.trim();
            }
            // Backslashes become slashes and spaces become %20, e.g. "notes\\Term 1.pdf" turns
            // into "notes/Term%201.pdf".
            String filepath = filePath.replace("\\", "/").replace(" ", "%20");

            // The name is the text after the last slash, "Term%201.pdf" in that example, or the
            // whole path when it contains no slash.
            String fname = String.valueOf(filepath.substring(filepath.lastIndexOf("/") + 1));
            FilePathModelClass itemobjnotese = new FilePathModelClass();
            itemobjnotese.setFileName(fname);
            itemobjnotese.setFilePath(filepath);
            itemobjnotese.setMediaUrl(item.getMediaUrl());

            // The extension is taken from the original, untrimmed path rather than from the
            // normalized one built above.
            PathSplitter pathSplitter = new PathSplitter(item.getFilePath(), '/','.');
            String ext = pathSplitter.getExtension();

            // Videos and images go to the media list, everything else to the file list
            if (ext.equalsIgnoreCase("AVI") || ext.equalsIgnoreCase("MP4") ||
                    ext.equalsIgnoreCase("M4P") || ext.equalsIgnoreCase("M4V") ||
                    ext.equalsIgnoreCase("WMV") || ext.equalsIgnoreCase("MOV") ||
                    ext.equalsIgnoreCase("WEBM") || ext.equalsIgnoreCase("MPG") ||
                    ext.equalsIgnoreCase("MP2") || ext.equalsIgnoreCase("MPEG") ||
                    ext.equalsIgnoreCase("MPE") || ext.equalsIgnoreCase("MPV") ||
                    ext.equalsIgnoreCase("OGG") || ext.equalsIgnoreCase("FLV") ||
                    ext.equalsIgnoreCase("MKV") ||  ext.equalsIgnoreCase("png") ||
                    ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg"))
            {
                // Video and image extensions land in fileItems, so pausePlayers and releasePlayers
                // can reach their players later.
                fileItems.add(itemobjnotese);
            }
            else {
                itemObjectsnotes.add(itemobjnotese);
            }
        }

        // listview_files shows the non-media list and listview__videos shows fileItems; both
        // adapters get this activity as well as the application context.
        fileList.setAdapter(new FileListAdapter(this.getApplicationContext(), this,
                itemObjectsnotes, "Announcements"));
        filevideolist.setAdapter(new FileListAdapter(this.getApplicationContext(), this,
                fileItems, "Announcements"));
    }

    public final void showComments(List<ConversationComment> commentItems){
        // Rows are rebuilt from scratch on each bind, so earlier rows and the listeners attached
        // to them are dropped.
        commentsContainer.removeAllViews();

        //Load comments
        videoItems = new ArrayList<>();
        for(ConversationComment comment : commentItems){

            // Rows are inflated without a parent and attached to commentsContainer at the end of
            // each pass.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_conversation_comment, null);

            ImageView img = (ImageView) view.findViewById(R.id.img);
            if(comment.getPhotoUpload() != null && comment.getPhotoUpload().length() > 0) {
                com.squareup.picasso.RequestCreator picassoRequest = Picasso.get().load(comment.getPhotoUpload());
                picassoRequest.error(R.drawable.nopicture);
                picassoRequest.transform(new RoundedBitmapTransformation(100, 2));
                picassoRequest.resize(40, 40);
                picassoRequest.centerCrop();
                picassoRequest.into(img);
            }else{
                com.squareup.picasso.RequestCreator picassoRequest = Picasso.get().load(R.drawable.nopicture);
                picassoRequest.error(R.drawable.nopicture);
                picassoRequest.transform(new RoundedBitmapTransformation(100, 2));
                picassoRequest.resize(40, 40);
                picassoRequest.centerCrop();
                picassoRequest.into(img);
            }

            TextView nameView = (TextView) view.findViewById(R.id.txv_Name);
            // Concatenating onto an empty string shows a null name or date as the text "null".
            nameView.setText(""+comment.getStudentName());
            TextView dateTimeView = (TextView) view.findViewById(R.id.txv_date_time);

            dateTimeView.setText(""+comment.getCommentCreatedDate());

            TextView classView = (TextView) view.findViewById(R.id.txv_student_code);
            // Class and section are joined with two spaces, e.g. "VII" and "B" give "VII  B".
            classView.setText(comment.getClassName() +"  "+ comment.getSection());

            SmartTextView descView = (SmartTextView) view.findViewById(R.id.txv_desc);
            descView.setSmartText(""+comment.getComments());
            descView.setDetectMentions(false);
            descView.setDetectHashTags(false);

            ExpandedListViewCustom fileList = (ExpandedListViewCustom) view.findViewById(R.id.listview_files);
            ExpandedListViewCustom filevideolist = (ExpandedListViewCustom) view.findViewById(R.id.listview__videos);
            ArrayList<FilePathModelClass> itemObjectsnotes = new ArrayList<FilePathModelClass>();
            itemObjectsnotes.clear();
            // videoItems collects the media of every comment, so pausePlayers and releasePlayers
            // reach all of their players; each row's adapter gets its own list.
            ArrayList<FilePathModelClass> commentVideos = new ArrayList<FilePathModelClass>();

            String filePath = comment.getFilePath();
            if (filePath != null) {
                filePath = filePath.trim();
            }
            // A null file path on a comment becomes the text "null", which is skipped below.
            String filepath = String.valueOf(filePath).replace("\\", "/").replace(" ", "%20");

            // For a path such as "docs\\class video.mp4" the normalized path is
            // "docs/class%20video.mp4" and the name is "class%20video.mp4".
            String fname = String.valueOf(filepath.substring(filepath.lastIndexOf("/") + 1));
            // An empty name, as from a path ending in a slash, or the text "null" means the
            // comment has no file, and then neither list view in the row gets an adapter.
            if(fname != null && !fname.equalsIgnoreCase("null") && fname.length() > 0) {
                FilePathModelClass itemobjnotese = new FilePathModelClass();
                itemobjnotese.setFileName(fname);
                itemobjnotese.setFilePath(filepath);
                // The media URL is taken from the comment's file name field, while the path comes
                // from its file path.
                itemobjnotese.setMediaUrl(comment.getFileName());

                // As in showAttachments, the extension comes from the comment's original path, not
                // from the normalized one.
                PathSplitter pathSplitter = new PathSplitter(comment.getFilePath(), '/', '.');
                String ext = pathSplitter.getExtension();

                if (ext.equalsIgnoreCase("AVI") || ext.equalsIgnoreCase("MP4") ||
                        ext.equalsIgnoreCase("M4P") || ext.equalsIgnoreCase("M4V") ||
                        ext.equalsIgnoreCase("WMV") || ext.equalsIgnoreCase("MOV") ||
                        ext.equalsIgnoreCase("WEBM") || ext.equalsIgnoreCase("MPG") ||
                        ext.equalsIgnoreCase("MP2") || ext.equalsIgnoreCase("MPEG") ||
                        ext.equalsIgnoreCase("MPE") || ext.equalsIgnoreCase("MPV") ||
                        ext.equalsIgnoreCase("OGG") || ext.equalsIgnoreCase("FLV") ||
                        ext.equalsIgnoreCase("MKV") || ext.equalsIgnoreCase("png") ||
                        ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
                    // The same entry goes into the row's own list and into the activity-wide
                    // videoItems.
                    commentVideos.add(itemobjnotese);
                    videoItems.add(itemobjnotese);
                } else {
                    itemObjectsnotes.add(itemobjnotese);
                }
                // Adapters are set only inside this branch, so a row without a file keeps empty
                // list views.
                fileList.setAdapter(new FileListAdapter(this.getApplicationContext(), this, itemObjectsnotes,
                        "Announcements"));
                filevideolist.setAdapter(new FileListAdapter(this.getApplicationContext(), this, commentVideos,
                        "Announcements"));
            }

            TextView likeCountView = (TextView) view.findViewById(R.id.txv_like);
            // The icon follows the comment's liked flag: like when the student has not liked it,
            // selected_like when they have.
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(!comment.getIsStudentLiked() ? R.drawable.like :
                    R.drawable.selected_like, 0, 0, 0);

            // The same variable is reused for the count view, which opens the comment's likers
            // through ConversationTagClickListener reading the comment from the view's tag.
            likeCountView = (TextView) view.findViewById(R.id.txv_like_count);
            likeCountView.setText(comment.getNoOfCommentLikes() + " Likes");
            likeCountView.setTag(comment);
            likeCountView.setOnClickListener(new ConversationTagClickListener(this));

            TextView likeView = (TextView) view.findViewById(R.id.txv_like);
            // The like toggle also carries the comment in its tag, like the count view above.
            likeView.setTag(comment);

            // LikeToggleClickListener gets both the like view and the count view, so it can update
            // this row's icon and count.
            likeView.setOnClickListener(new LikeToggleClickListener(this, likeView, likeCountView, comment));

            commentsContainer.addView(view);
        }
    }

    @Override
    public void onFilesSelected(ArrayList<String> files) {
        // Only the first chosen path is used; a null or empty list and an empty first path are
        // ignored.
        if(files != null && files.size() > 0){
            attachmentPath = files.get(0);
            if(attachmentPath != null && attachmentPath.length() > 0){
                showAttachmentPreview();
            }
        }
    }

    /**
     * Prepares attachmentPart from attachmentPath, picks a preview for the file type and opens the
     * attachment dialog seeded with the text already typed.
     */
    public final void showAttachmentPreview(){
        File file = new File(attachmentPath);
        // The part is built as soon as a file is chosen, as form field "file" with a wildcard
        // media type and the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        attachmentPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        PathSplitter pathSplitter = new PathSplitter(attachmentPath,'/','.');
        String exte = pathSplitter.getBaseName();

        String ext = pathSplitter.getExtension();

        // The previous bitmap is cleared so an icon choice below is not hidden behind an earlier
        // image.
        attachmentPreview.setImageBitmap(null);

        // Office and PDF files get a fixed icon as the background; any other extension is decoded
        // as an image.
        if(ext.equalsIgnoreCase("pdf")) {
            attachmentPreview.setBackgroundResource(R.drawable.pdf_icon);
        }else if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            attachmentPreview.setBackgroundResource(R.drawable.excel_icon);
        } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
            attachmentPreview.setBackgroundResource(R.drawable.doc_icon);
        }else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            attachmentPreview.setBackgroundResource(R.drawable.ppt_icon);
        }else {
            // decodeBitmap returns null when the file cannot be read or decoded, and Glide is
            // given whatever it returns.
            Bitmap mediaBitmap = decodeBitmap(attachmentPath);
            com.bumptech.glide.Glide.with(this).load(mediaBitmap).into(attachmentPreview);
        }

        try {
            // The dialog is shown only when not already visible; text typed in the main box is
            // copied in with the cursor at its end, otherwise the message starts empty.
            if(attachmentDialog != null && !attachmentDialog.isShowing()){
                if (commentEdit.getText().toString().trim().length() > 0){
                    attachmentMessage.setText("" + commentEdit.getText().toString());
                    attachmentMessage.setSelection(attachmentMessage.getText().length());
                } else {
                    attachmentMessage.setText("");
                }
                attachmentDialog.show();
            }
        } catch (Exception e) {
            // A failure to show the dialog is only logged, while attachmentPart stays set for the
            // next send.
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole file at full size in ARGB_8888, four bytes per pixel, so a large photo
     * costs width times height times 4 bytes; any exception yields null.
     */
    public Bitmap decodeBitmap(String filename) {
        try {
            File f = new File(filename);
            BitmapFactory.Options BitOptions = new BitmapFactory.Options();
            BitOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, BitOptions);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pauses every media entry of the topic and of the comments that already has a player, and
     * puts the row back to its thumbnail look; entries without a player are skipped.
     */
    public final void pausePlayers(){

        if(fileItems != null && fileItems.size() > 0) {
            for (FilePathModelClass item : fileItems) {
                if(item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    // setPlayWhenReady(false) pauses the player, whereas releasePlayers calls
                    // stop().
                    item.getPlayerView().getPlayer().setPlayWhenReady(false);
                    // The thumbnail and secondary image come back and the video view hides, so the
                    // row looks as it did before playback began.
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }

        if(videoItems != null && videoItems.size() > 0) {
            for (FilePathModelClass item : videoItems) {
                if(item.getPlayerView() != null && item.getPlayerView().getPlayer() != null){
                    item.getPlayerView().getPlayer().setPlayWhenReady(false);
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same walk as pausePlayers over both lists, but each player is stopped instead of paused;
     * called from onStop, onBackPressed and the home button.
     */
    public final void releasePlayers(){

        if(fileItems != null && fileItems.size() > 0) {
            for (FilePathModelClass item : fileItems) {
                if(item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    item.getPlayerView().getPlayer().stop();
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }

        if(videoItems != null && videoItems.size() > 0) {
            for (FilePathModelClass item : videoItems) {
                if(item.getPlayerView() != null && item.getPlayerView().getPlayer() != null){
                    item.getPlayerView().getPlayer().stop();
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    /********
     * API Callers
     *
     *******/

    public final void showCommentsDialog(List<ConversationComment> comments){
        // A new Dialog is built on every call; openReplies passes it the loaded topic's comment
        // list.
        Dialog dialog = new Dialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.comment_list_dialog, null);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.txv_title);
        titleTextView.setText("Comments");

        ListView listView = (ListView) dialogView.findViewById(R.id.lst_list);
        // Comments are listed with ConversationLikesAdapter inside the shared comment_list_dialog
        // layout.
        listView.setAdapter(new ConversationLikesAdapter(getApplicationContext(), comments));
        dialog.setContentView(dialogView);
        try {
            // show() is guarded because Android can refuse to add a dialog window once the
            // activity has gone away; the failure is only logged.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as showCommentsDialog under the title "Likes", with
     * ConversationAdapter; both ConversationHolder and CommentLikesTask open it.
     */
    public final void showLikesDialog(ArrayList<ConversationComment> likes){
        Dialog dialog = new Dialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.comment_list_dialog, null);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.txv_title);
        titleTextView.setText("Likes");

        ListView listView = (ListView) dialogView.findViewById(R.id.lst_list);
        listView.setAdapter(new ConversationAdapter(getApplicationContext(), likes));
        dialog.setContentView(dialogView);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the topic via SOAP; on success it stores the first parsed topic in commentItem and
     * binds it. The other tasks below follow the same show, call, dismiss and check steps.
     */
    public class ConversationItemHolder extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read in onPostExecute; null means the call threw or
         * returned nothing, which leads to the network error dialog.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // The spinner is shown only if not already visible, so overlapping tasks share one
            // spinner and the first to finish hides it.
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Both parseInt calls sit inside the try, so a null or non-numeric stored id ends
                // as a null response rather than a crash.
                response = SchoolApi.getSchoolConversationTopicsView(getApplicationContext(), Integer.parseInt(enrollmentId), academicYearId, Integer.parseInt(organizationId), topicId);
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        // The result is looked up by property name in the SOAP reply; a missing
                        // property gives a long toast and the screen stays as it was.
                        if(response.getProperty("GET_SchoolConversationTopics_ViewResult") != null) {
                            String responseJson = response.getProperty("GET_SchoolConversationTopics_ViewResult").toString();
                            if(responseJson != null){
                                ArrayList<CommentItem> commentItems = new ArrayList<>();
                                Gson gson = new Gson();

                                // The JSON text is parsed into a list of CommentItem through the
                                // type from ConversationsTypeToken.
                                commentItems = gson.fromJson(responseJson, new ConversationsTypeToken(this).getType());
                                // An empty list binds nothing and shows no message, so commentItem
                                // keeps its earlier value.
                                if(commentItems.size() > 0){
                                    commentItem = commentItems.get(0);
                                    bindTopic(commentItem);
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        // A parse or bind failure closes the screen after the toast instead of
                        // showing partial data.
                        finish();
                    }
                }
                else{
                    // A null response is treated as a network failure, which differs from the
                    // toast shown for a missing result property.
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the users who liked the topic and passes them to showLikesDialog, with the same
     * error handling as ConversationItemHolder.
     */
    public class ConversationHolder extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The topic's likers are looked up by academic year and topic id only.
                response = SchoolApi.getSchoolConversationLikes(getApplicationContext(), academicYearId, topicId);
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        if(response.getProperty("GET_SchoolConversationLikesResult") != null) {
                            String responseJson = response.getProperty("GET_SchoolConversationLikesResult").toString();
                            if(responseJson != null){
                                ArrayList<ConversationComment> likeItems = new ArrayList<>();
                                Gson gson = new Gson();

                                // The JSON is parsed into a list of ConversationComment through
                                // ConversationListTypeToken and shown even when that list is
                                // empty.
                                likeItems = gson.fromJson(responseJson, new ConversationListTypeToken(this).getType());

                                showLikesDialog(likeItems);
                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                else{
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the user's like on the topic, then updates commentItem, the icon and the count
     * locally without reloading the topic.
     */
    public class SaveTopicLikeTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        /**
         * 1 asks the server to like and 0 to unlike; it starts at 0 and becomes 1 only when the
         * topic is not yet liked.
         */
        public int likeFlag;

        SaveTopicLikeTask() {
            likeFlag = 0;
        }

        @Override
        public void onPreExecute() {
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The choice follows commentItem's current flag, e.g. a topic not yet liked sends
                // 1 and one already liked sends 0; a null commentItem throws here and ends as a
                // null response.
                if(!commentItem.isLiked()){
                    likeFlag = 1;
                }

                response = SchoolApi.saveSchoolConversationLikes(getApplicationContext(), Integer.parseInt(enrollmentId), Integer.parseInt(userId), Integer.parseInt(organizationId), commentItem.getConversationId(), likeFlag);
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        if(response.getProperty("SAVE_SchoolConversationLikesResult") != null) {
                            String responseJson = response.getProperty("SAVE_SchoolConversationLikesResult").toString();
                            if(responseJson != null){

                                //update like view
                                if(likeFlag == 1){
                                    commentItem.setLiked(true);
                                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected_like, 0, 0, 0);
                                    commentItem.setLikeCount(commentItem.getLikeCount() + 1);
                                }else{
                                    commentItem.setLiked(false);
                                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);
                                    commentItem.setLikeCount(commentItem.getLikeCount() - 1);
                                }
                                likeCountView.setText(commentItem.getLikeCount() + " Likes");

                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                            }
                        } else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                else{
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves whether the user wants notifications for this topic; success changes nothing on
     * screen.
     */
    public class NotificationSettingsTask extends AsyncTask<String, String, String> {

        public boolean enabled = false;
        public SoapObject response;

        NotificationSettingsTask(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void onPreExecute() {
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The boolean is sent as 1 for on and 0 for off, together with groupId and
                // topicId.
                response = SchoolApi.saveSchoolConversationNotificationSettings(getApplicationContext(), Integer.parseInt(enrollmentId), academicYearId, groupId, topicId, (enabled?1:0));
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        if(response.getProperty("SAVE_SchoolConversationNotificationSettingsResult") != null) {
                            // The result value is read but not used; only its presence counts as
                            // success.
                            response.getProperty("SAVE_SchoolConversationNotificationSettingsResult").toString();
                        }else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                else{
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as ConversationHolder, but for the likers of one comment, whose id is fixed when
     * the task is made.
     */
    public class CommentLikesTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        /**
         * Set once in the constructor from the id passed to loadCommentLikes.
         */
        public int commentId;

        CommentLikesTask(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onPreExecute() {
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getSchoolConversationCommentLikes(getApplicationContext(), academicYearId, commentId);
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        if(response.getProperty("GET_SchoolConversationCommentLikesResult") != null) {
                            String responseJson = response.getProperty("GET_SchoolConversationCommentLikesResult").toString();
                            if(responseJson != null){
                                ArrayList<ConversationComment> likeItems = new ArrayList<>();
                                Gson gson = new Gson();

                                // Parsed through DetailedConversationListToken and shown in the
                                // same likes dialog as the topic likers.
                                likeItems = gson.fromJson(responseJson, new DetailedConversationListToken(this).getType());

                                showLikesDialog(likeItems);
                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                else{
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves a like state for one comment and, on success, reloads the whole topic so every row
     * shows server data.
     */
    public class SaveCommentLikeTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public int commentId;
        /**
         * Passed to the server unchanged; this task does not decide between like and unlike.
         */
        public int liked;

        SaveCommentLikeTask(int commentId, int liked) {
            this.commentId = commentId;
            this.liked = liked;
        }

        @Override
        public void onPreExecute() {
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // Both topicId and commentId go with the request, along with the parsed
                // enrollment, user and organization ids.
                response = SchoolApi.saveSchoolConversationCommentLikes(getApplicationContext(), Integer.parseInt(enrollmentId), Integer.parseInt(userId), Integer.parseInt(organizationId), topicId, liked, commentId);
            } catch (Exception xx) {
                xx.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            try{
                if(response != null){
                    try{
                        if(response.getProperty("SAVE_SchoolConversationCommentLikesResult") != null) {
                            String responseJson = response.getProperty("SAVE_SchoolConversationCommentLikesResult").toString();
                            if(responseJson != null){

                                //reload list
                                loadTopicView();

                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                            }
                        } else{
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                else{
                    AppUtils.showNetworkErrorDialog(DetailedConversationActivity.this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /*****
     * Helpers
     *
     ****/

    public final void toggleTopicLike(){
        // Checks connectivity and starts a SaveTopicLikeTask, which decides like or unlike from
        // commentItem when it runs.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            SaveTopicLikeTask saveTopicLikeTask = new SaveTopicLikeTask();
            saveTopicLikeTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveNotificationSettings(boolean notificationOn){
        // Starts a NotificationSettingsTask with the new switch state once a connected network is
        // found.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            NotificationSettingsTask task = new NotificationSettingsTask(notificationOn);
            task.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveCommentLike(int commentId, int liked){
        // Checks connectivity and starts a SaveCommentLikeTask for the given comment and like
        // value.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            SaveCommentLikeTask saveCommentLikeTask = new SaveCommentLikeTask(commentId, liked);
            saveCommentLikeTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*****
     * Listeners
     *
     ****/


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first, then the players are stopped.
        super.onBackPressed();
        releasePlayers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up arrow stops the players and closes the screen without going through
        // onBackPressed.
        if (itemId == android.R.id.home) {
            releasePlayers();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // One handler for the three views wired in initViews, told apart by view id.
        switch(view.getId()){
            case R.id.txv_like:
                toggleTopicLike();
                break;
            case R.id.img_send:
                // A message made only of whitespace is refused with a toast; otherwise the
                // untrimmed text is sent.
                if(commentEdit.getText().toString().trim().length() > 0){
                    String comment = commentEdit.getText().toString();
                    // The text is taken and the box cleared before sending.
                    commentEdit.setText("");

                    AppUtils.hideKeyboard(this);
                    connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager.getActiveNetworkInfo() != null
                            && connectivityManager.getActiveNetworkInfo().isAvailable()
                            && connectivityManager.getActiveNetworkInfo().isConnected()) {
                        // sendMessage also carries attachmentPart, which only the attachment
                        // button resets to null.
                        sendMessage(comment);
                    } else {
                        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Enter Message", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_attachment:
                // Clearing the part first means that closing the picker without a choice leads to
                // a text-only comment.
                attachmentPart = null;
                ArrayList<String> files = new ArrayList<String>();
                // The picker starts with an empty list and reports back through
                // fileSelectListener, that is onFilesSelected.
                FileUploadDialog fileUploadDialog = new FileUploadDialog(files, false, fileSelectListener);
                fileUploadDialog.show(getSupportFragmentManager(), fileUploadDialog.getTag());
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are recognized by a result code of 100, whatever the request code, and
        // carry their paths under FilePaths.
        if (resultCode == 100) {
            if (data != null) {

                ArrayList<String> filePaths = data.getStringArrayListExtra("FilePaths");

                // With an empty list attachmentPath keeps whatever value it held before, and the
                // check below works on that value.
                if (filePaths.size() > 0) {
                    attachmentPath = filePaths.get(0);
                }

                if (attachmentPath != null && attachmentPath.length() > 0) {
                    showAttachmentPreview();
                }
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, so the topic and its comments are
        // fetched again each time.
        loadTopicView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players are paused, not stopped, so a short leave can resume them.
        pausePlayers();
    }

    @Override
    public void onStop() {
        // The spinner is dismissed before super.onStop so it does not outlive the visible screen.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        super.onStop();
        // Players are stopped once the screen is no longer visible.
        releasePlayers();
    }

    // Static accessors
    public static LoadingDialog getProgressDialog(DetailedConversationActivity activity) {
        return activity.loadingDialog;
    }

    public static EditText getCommentField(DetailedConversationActivity activity) {
        return activity.commentEdit;
    }

    public static ScrollView getScrollView(DetailedConversationActivity activity) {
        return activity.scrollView;
    }

    public static void refreshComments(DetailedConversationActivity activity) {
        // Reloads the topic, which rebuilds the header and every comment row.
        activity.loadTopicView();
    }

    public static void openReplies(DetailedConversationActivity activity) {
        // commentItem must be loaded first; this shows the topic's comments in a dialog.
        activity.showCommentsDialog(activity.commentItem.getComments());
    }

    public static void sendComment(DetailedConversationActivity activity, String message) {
        // Sends through the same path as the send buttons, including any attachmentPart set at the
        // time.
        activity.sendMessage(message);
    }

    public static void updateCheckedState(DetailedConversationActivity activity, boolean isChecked) {
        // Forwards a switch state to saveNotificationSettings, which checks connectivity before
        // saving.
        activity.saveNotificationSettings(isChecked);
    }
}
