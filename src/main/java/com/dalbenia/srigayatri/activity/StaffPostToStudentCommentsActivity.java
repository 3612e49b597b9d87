/*
 * Shows one staff topic with its comment thread, and lets the user post a comment with at most one
 * attached file. Each onResume runs a SOAP load on a background task; its first parsed topic is
 * stored in staffTopic and bound into the header, the topic attachment lists and one inflated row
 * per comment. Sending builds text/plain multipart fields plus the optional attachmentPart and
 * queues them through a Retrofit service, with StaffPostCallback receiving this activity. Topic
 * and comment media items are collected in attachmentFiles and videoFiles so the lifecycle hooks
 * can pause or stop their players. readIntentAndInit must run right after setContentView, because
 * every later method uses the fields, views and dialogs it sets up.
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

import app.adapter.ConversationLikesAdapter;
import app.adapter.FileListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.ui.fragments.FileUploadDialog;
import app.listener.FileSelectListener;
import app.listeners.SchoolApi;
import app.listeners.StaffCommentCheckListener;
import app.listeners.StaffCommentListToken;
import app.listeners.StaffCountClickListener;
import app.listeners.StaffPostCallback;
import app.listeners.StaffScrollRunnable;
import app.listeners.StaffSendClickListener;
import app.model.AttachmentItem;
import app.model.CommentItem;
import app.model.ConversationComment;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PathSplitter;
import app.util.RoundedBitmapTransformation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;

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
 * Activity class for viewing specific staff topic and comments view.
 */
public class StaffPostToStudentCommentsActivity extends AppCompatActivity implements View.OnClickListener, FileSelectListener {

    private static final int PICK_ALL_FILES_FROM_SDCARD_REQUEST_CODE = 100;

    //Resource and UI variables
    public int topicId;
    /**
     * Read from the "group_id" intent extra, default 0, and sent only when the notification
     * setting is saved.
     */
    public int groupId;
    /**
     * Held as a string from shared preferences, but both SOAP tasks parse it with
     * Integer.parseInt. A null or non-numeric value throws inside doInBackground, is caught there,
     * and ends in the network error dialog because response stays null.
     */
    public String enrollmentId;
    /**
     * Parsed to int only by LoadTopicsTask; sendComment sends it as plain text through
     * String.valueOf.
     */
    public String organizationId;
    public int academicYearId;
    /**
     * First element of the list parsed by LoadTopicsTask; it stays null until a load succeeds, and
     * sendComment reads its topic id and staff comment id.
     */
    public CommentItem staffTopic;

    /**
     * attachMessageEdit is bound to R.id.txv_topic and shows the topic title, not an editable
     * message.
     */
    public TextView attachMessageEdit, commentsCountText;
    public SmartTextView descText;
    /**
     * Emptied and refilled by renderComments on every load, so reloading on each resume never
     * duplicates rows.
     */
    public LinearLayout commentsLayout;
    public ScrollView scrollView;
    /**
     * Hidden in readIntentAndInit, but bindStaffTopic still sets its checked state from the topic
     * on every load.
     */
    public Switch notificationSwitch;
    public EditText commentEdit, attachMessageField;
    /**
     * attachmentPreview and attachMessageField belong to attachDialog, not to the activity layout.
     */
    public ImageView attachmentButton, attachmentPreview;
    public ImageButton sendButton;
    /**
     * Built once by setupAttachDialog and reused for every attachment preview.
     */
    public Dialog attachDialog;
    /**
     * Topic-level attachments whose extension marks them as video or image, as rebuilt by
     * bindAttachments; the pause and stop methods walk this list.
     */
    public ArrayList<FilePathModelClass> attachmentFiles;
    /**
     * Media items gathered from all comment rows by renderComments, replaced on each render.
     */
    public ArrayList<FilePathModelClass> videoFiles;

    // Flags and data variables
    public String userId, selectedFilePath = "";
    /**
     * One-shot flag: the next bindStaffTopic posts a StaffScrollRunnable and then clears the flag,
     * whether or not the post succeeded.
     */
    public boolean pendingScroll = false;
    /**
     * File part of the next comment, built in showAttachmentPreview and reset to null when the
     * attachment button is pressed; sendComment passes it as it is.
     */
    public MultipartBody.Part attachmentPart = null;

    //Common Variables
    public LoadingDialog loadingDialog;
    /**
     * Fetched again before each connectivity check rather than once.
     */
    public ConnectivityManager connectivityManager;

    //listeners
    public FileSelectListener selfListener;
    /**
     * The Retrofit ApiService created in readIntentAndInit; it posts comments despite its field
     * name.
     */
    public ApiService topicViewModel;

    /**
     * Method to bind staff topic data to the UI.
     * @param topic staff topic item
     */
    public final void bindStaffTopic(CommentItem topic) {
        // A null topic leaves every view as it was, since nothing in the method runs.
        if (topic != null) {
            ImageView profileImageview = findViewById(R.id.img);
            TextView nameText = findViewById(R.id.txv_Name);
            TextView className = findViewById(R.id.txv_class);
            TextView timeText = findViewById(R.id.txv_date_time);
            // setChecked calls the OnCheckedChangeListener attached in readIntentAndInit whenever
            // the state actually changes, so a bind that flips the switch also reaches
            // StaffCommentCheckListener.
            notificationSwitch.setChecked(topic.isNotificationEnabled());
            nameText.setText(topic.getStaffName());
            className.setText(topic.getClassName());
            timeText.setText(topic.getCreatedDate());
            // Both branches build the same 40x40 centre-cropped, transformed request and differ
            // only in the source; a blank or null URL loads the nopicture drawable directly, and a
            // failed URL falls back to it.
            if (topic.getPhotoUrl() != null && topic.getPhotoUrl().length() > 0) {
                RequestCreator requestCreator = Picasso.get().load(topic.getPhotoUrl());
                requestCreator.error(R.drawable.nopicture);
                requestCreator.transform(new RoundedBitmapTransformation(100, 2));
                requestCreator.resize(40, 40);
                requestCreator.centerCrop();
                requestCreator.into(profileImageview);
            } else {
                RequestCreator requestCreator = Picasso.get().load(R.drawable.nopicture);
                requestCreator.error(R.drawable.nopicture);
                requestCreator.transform(new RoundedBitmapTransformation(100, 2));
                requestCreator.resize(40, 40);
                requestCreator.centerCrop();
                requestCreator.into(profileImageview);
            }
            attachMessageEdit.setText(topic.getTopic());
            descText.setSmartText(topic.getDescription());
            descText.setDetectMentions(false);
            descText.setDetectHashTags(false);
            // The count comes from the server field, not from the size of the comments list.
            commentsCountText.setText(topic.getCommentsCount() + " Comments");
            // A new listener holding this topic replaces the previous one on each bind.
            commentsCountText.setOnClickListener(new StaffCountClickListener(this, topic));
            // Attachments bind before comments so that attachmentFiles is rebuilt before
            // renderComments rebuilds videoFiles.
            bindAttachments(topic.getAttachments());
            renderComments(topic.getComments());
            if (pendingScroll) {
                try {
                    // post queues the runnable on the view's message queue, so it runs after this
                    // bind returns rather than inside it.
                    scrollView.post(new StaffScrollRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pendingScroll = false;
            }
        }
    }

    @Override
    public void onFilesSelected(ArrayList<String> filePaths) {
        // When files are picked from FileUploadDialog
        if (filePaths != null && filePaths.size() > 0) {
            // Only the first selected path is used; any further paths are ignored.
            selectedFilePath = filePaths.get(0);
            // A null or empty first path opens no preview and builds no attachment part.
            if (selectedFilePath != null && selectedFilePath.length() > 0)
                showAttachmentPreview();
        }
    }

    /**
     * Method to render the comment list.
     * @param commentsList comments to display
     */
    public final void renderComments(List<ConversationComment> commentsList) {
        // Clearing first is what keeps repeated loads, one per onResume, from stacking duplicate
        // rows.
        commentsLayout.removeAllViews();
        // A fresh list drops references to the previous rows' items, so later pause or stop calls
        // reach only the rows built by this render.
        videoFiles = new ArrayList<>();
        for (ConversationComment staffComment : commentsList) {
            // The application context inflates each row, so rows do not take the activity theme.
            LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
            View listView = mInflater.inflate(R.layout.list_item_staff_post_to_student_comment, null);
            ImageView profileImageview = listView.findViewById(R.id.img);
            if (staffComment.getPhotoUpload() != null && staffComment.getPhotoUpload().length() > 0) {
                RequestCreator requestCreator = Picasso.get().load(staffComment.getPhotoUpload());
                requestCreator.error(R.drawable.nopicture);
                requestCreator.transform(new RoundedBitmapTransformation(100, 2));
                requestCreator.resize(40, 40);
                requestCreator.centerCrop();
                requestCreator.into(profileImageview);
            } else {
                RequestCreator requestCreator = Picasso.get().load(R.drawable.nopicture);
                requestCreator.error(R.drawable.nopicture);
                requestCreator.transform(new RoundedBitmapTransformation(100, 2));
                requestCreator.resize(40, 40);
                requestCreator.centerCrop();
                requestCreator.into(profileImageview);
            }
            TextView nameText = listView.findViewById(R.id.txv_Name);
            nameText.setText(staffComment.getStudentName());
            TextView timeText = listView.findViewById(R.id.txv_date_time);
            timeText.setText(staffComment.getCommentCreatedDate());
            TextView placeText = listView.findViewById(R.id.txv_student_code);
            // Class and section are joined with two spaces, for example "VII  B".
            placeText.setText(staffComment.getClassName() + "  " + staffComment.getSection());
            SmartTextView descText = listView.findViewById(R.id.txv_desc);
            descText.setSmartText(staffComment.getComments());
            descText.setDetectMentions(false);
            descText.setDetectHashTags(false);

            // Both views are cast to ExpandedListViewCustom but held as plain ListView for adapter
            // use.
            ListView filesListview = (ExpandedListViewCustom) listView.findViewById(R.id.listview_files);
            ListView videoListview = (ExpandedListViewCustom) listView.findViewById(R.id.listview__videos);
            ArrayList<FilePathModelClass> fileList = new ArrayList<>();
            fileList.clear();
            // Each comment's media also goes into videoFiles, so after the loop the stop and pause
            // methods reach the players of every comment.
            ArrayList<FilePathModelClass> commentMedia = new ArrayList<>();

            // The path is normalised in order: trimmed, null turned into "", backslashes into
            // slashes, spaces into %20. For example " up\files\my doc.pdf " becomes
            // "up/files/my%20doc.pdf" and the filename "my%20doc.pdf".
            String filepathtxt = staffComment.getFilePath();
            if (filepathtxt != null) {
                filepathtxt = filepathtxt.trim();
            } else {
                filepathtxt = "";
            }
            filepathtxt = filepathtxt.replace("\\", "/");
            filepathtxt = filepathtxt.replace(" ", "%20");
            // With no slash, lastIndexOf returns -1, so +1 gives 0 and the whole path becomes the
            // filename; an empty path gives an empty filename.
            String filename = filepathtxt.substring(filepathtxt.lastIndexOf("/") + 1);
            // Comments whose filename is empty or the literal text "null" get no adapters, but
            // their row is still added below.
            if (filename != null && !filename.equalsIgnoreCase("null") && filename.length() > 0) {
                FilePathModelClass fObject = new FilePathModelClass();
                fObject.setFileName(filename);
                fObject.setFilePath(filepathtxt);
                fObject.setMediaUrl(staffComment.getFileName());
                // The extension is read from the raw getFilePath value, not from the normalised
                // filepathtxt.
                PathSplitter ps = new PathSplitter(staffComment.getFilePath(), '/', '.');
                String fileExt = ps.getExtension();
                // The check ignores case and includes the three image extensions. "clip.MP4" or
                // "pic.JPG" go to the media list, while "notes.pdf" goes to the plain file list.
                if (fileExt.equalsIgnoreCase("AVI") || fileExt.equalsIgnoreCase("MP4") || fileExt.equalsIgnoreCase("M4P") || fileExt.equalsIgnoreCase("M4V") || fileExt.equalsIgnoreCase("WMV") || fileExt.equalsIgnoreCase("MOV") || fileExt.equalsIgnoreCase("WEBM") || fileExt.equalsIgnoreCase("MPG") || fileExt.equalsIgnoreCase("MP2") || fileExt.equalsIgnoreCase("MPEG") || fileExt.equalsIgnoreCase("MPE") || fileExt.equalsIgnoreCase("MPV") || fileExt.equalsIgnoreCase("OGG") || fileExt.equalsIgnoreCase("FLV") || fileExt.equalsIgnoreCase("MKV") || fileExt.equalsIgnoreCase("png") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
                    commentMedia.add(fObject);
                } else {
                    fileList.add(fObject);
                }
                // Each row gets its own two adapters, both tagged "Announcements" and given this
                // activity.
                FileListAdapter fileListAdapter = new FileListAdapter(getApplicationContext(), this, fileList, "Announcements");
                filesListview.setAdapter(fileListAdapter);
                FileListAdapter imageListAdapter = new FileListAdapter(getApplicationContext(), this, commentMedia, "Announcements");
                videoListview.setAdapter(imageListAdapter);
                videoFiles.addAll(commentMedia);
            }
            // Every comment gets a row, whether or not it carries a file.
            commentsLayout.addView(listView);
        }
    }

    /**
     * Method to save notification setting
     * @param isChecked switch button state
     */
    public final void saveNotificationSettings(boolean isChecked) {
        // A request starts only when an active network exists and reports itself both available
        // and connected; otherwise a toast is shown and nothing is sent.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new SaveNotificationTask(isChecked).execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * async Task class to save notification
     */
    public class SaveNotificationTask extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the UI
         * thread after the background step.
         */
        public SoapObject response = null;
        public boolean isChecked;

        public SaveNotificationTask(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The switch state is sent as 1 for on and 0 for off.
                int isnotify = isChecked ? 1 : 0;
                // Any exception here, including a parse failure of enrollmentId, is caught,
                // leaving response null.
                response = SchoolApi.saveSchoolConversationNotificationSettings(getApplicationContext(), Integer.parseInt(enrollmentId), academicYearId, groupId, topicId, isnotify);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();

            try {
                if (response != null) {
                    try {
                        // A missing result property shows a toast; any non-null result is accepted
                        // without further checks, and the switch is not reverted either way.
                        String status = response.getProperty("SAVE_SchoolConversationNotificationSettingsResult") != null ? response.getProperty("SAVE_SchoolConversationNotificationSettingsResult").toString() : null;
                        if (status == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        // An exception while reading the result closes the activity after the
                        // toast.
                        StaffPostToStudentCommentsActivity.this.finish();
                    }
                } else {
                    // A null response, whether from a network failure or any caught exception in
                    // doInBackground, shows the network error dialog.
                    AppUtils.showNetworkErrorDialog(StaffPostToStudentCommentsActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            // Showing only when hidden avoids a second show when a load and a save overlap.
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    /**
     * Splits the topic's attachments by extension into the activity-level file list and media
     * list, the way renderComments does per row. Here, however, there is no empty or "null"
     * filename filter, so every attachment becomes an item.
     */
    public final void bindAttachments(List<AttachmentItem> attachmentlist) {
        ListView filesListview = (ExpandedListViewCustom) this.findViewById(R.id.listview_files);
        ListView videoListview = (ExpandedListViewCustom) this.findViewById(R.id.listview__videos);
        ArrayList<FilePathModelClass> fileList = new ArrayList<>();
        fileList.clear();
        // Replaced on each bind so the pause and stop loops see only the current topic's media.
        attachmentFiles = new ArrayList<>();
        attachmentFiles.clear();
        for (AttachmentItem item : attachmentlist) {
            String filepathtxt = item.getFilePath();
            if (filepathtxt != null) {
                filepathtxt = filepathtxt.trim();
            }
            filepathtxt = filepathtxt.replace("\\", "/");
            filepathtxt = filepathtxt.replace(" ", "%20");
            String filename = filepathtxt.substring(filepathtxt.lastIndexOf("/") + 1);
            FilePathModelClass fObject = new FilePathModelClass();
            fObject.setFileName(filename);
            fObject.setFilePath(filepathtxt);
            fObject.setMediaUrl(item.getFileName());
            // As in renderComments, the extension comes from the raw path returned by getFilePath.
            PathSplitter ps = new PathSplitter(item.getFilePath(), '/', '.');
            String fileExt = ps.getExtension();
            if (fileExt.equalsIgnoreCase("AVI") || fileExt.equalsIgnoreCase("MP4") || fileExt.equalsIgnoreCase("M4P") || fileExt.equalsIgnoreCase("M4V") || fileExt.equalsIgnoreCase("WMV") || fileExt.equalsIgnoreCase("MOV") || fileExt.equalsIgnoreCase("WEBM") || fileExt.equalsIgnoreCase("MPG") || fileExt.equalsIgnoreCase("MP2") || fileExt.equalsIgnoreCase("MPEG") || fileExt.equalsIgnoreCase("MPE") || fileExt.equalsIgnoreCase("MPV") || fileExt.equalsIgnoreCase("OGG") || fileExt.equalsIgnoreCase("FLV") || fileExt.equalsIgnoreCase("MKV") || fileExt.equalsIgnoreCase("png") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
                attachmentFiles.add(fObject);
            } else {
                fileList.add(fObject);
            }
        }
        // The adapters are built once after the loop, so an empty attachment list still installs
        // two empty adapters.
        FileListAdapter fileListAdapter = new FileListAdapter(getApplicationContext(), this, fileList, "Announcements");
        filesListview.setAdapter(fileListAdapter);
        FileListAdapter imageListAdapter = new FileListAdapter(getApplicationContext(), this, attachmentFiles, "Announcements");
        videoListview.setAdapter(imageListAdapter);
    }

    /**
     * Builds a new Dialog on each call without keeping it, listing the given comments through
     * ConversationLikesAdapter; a failure to show is caught and only printed.
     */
    public final void showCommentsDialog(List<ConversationComment> commentsList) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(this);
        // Inflate the comment list layout
        LayoutInflater mInflater = getLayoutInflater();
        View dialog_layout = mInflater.inflate(R.layout.comment_list_dialog, null);
        // Set dialog title
        TextView txv_title = (TextView) dialog_layout.findViewById(R.id.txv_title);
        txv_title.setText("Comments");
        ListView listView = (ListView) dialog_layout.findViewById(R.id.lst_list);
        ConversationLikesAdapter adapter = new ConversationLikesAdapter(getApplicationContext(), commentsList);
        listView.setAdapter(adapter);
        dialog.setContentView(dialog_layout);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // decodes an image file into an ARGB_8888 bitmap
    public Bitmap decodeImageFile(String filePath) {
        try {
            File f = new File(filePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the comment text and the current attachmentPart as one multipart request queued
     * asynchronously; the loading dialog opens first, and the catch here closes it only for
     * failures thrown before enqueue.
     */
    public final void sendComment(String txt) {
        try {
            // Stays 0 when no topic has loaded yet.
            int staffCommentId = 0;
            if (staffTopic != null)
                staffCommentId = staffTopic.getStaffCommentId();
            // Closing the attach dialog first means a send started from that dialog also dismisses
            // it.
            if (attachDialog != null && attachDialog.isShowing())
                attachDialog.dismiss();

            // The topic id comes from the loaded staffTopic, not from the topic_id extra held in
            // topicId.
            RequestBody topicid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(staffTopic.getTopicId()));
            RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), txt);
            RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
            RequestBody studentcommentid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(staffCommentId));
            RequestBody organizationid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(organizationId));
            RequestBody enrollmentid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(enrollmentId));
            RequestBody authenticationKey = RequestBody.create(MediaType.parse("text/plain"), "YOUR_AUTHENTICATION_KEY");
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // StaffPostCallback receives this activity, so the response is handled outside this
            // method.
            topicViewModel.saveStaffTopicComment(attachmentPart, userid, studentcommentid, organizationid, topicid, enrollmentid, desc, authenticationKey).enqueue(new StaffPostCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    /**
     * Must run before showAttachmentPreview, which writes into attachmentPreview and
     * attachMessageField assigned here.
     */
    public final void setupAttachDialog() {
        attachDialog = new Dialog(this, android.R.style.Theme_Dialog);
        attachDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        attachDialog.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // feature requests once content has been added.
        attachDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attachDialog.setContentView(R.layout.dialog_chat_attachement);
        attachmentPreview = attachDialog.findViewById(R.id.img_attached);
        attachmentPreview.setImageBitmap(null);
        attachMessageField = attachDialog.findViewById(R.id.edt_message);
        ImageButton sendbutton = attachDialog.findViewById(R.id.imgb_send);
        sendbutton.setOnClickListener(new StaffSendClickListener(this));
    }

    public final void showAttachmentPreview() {
        File file = new File(selectedFilePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("*/*"),
                file
        );
        // MultipartBody.Part is used to send also the actual file name
        attachmentPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        PathSplitter pathSplitter = new PathSplitter(selectedFilePath, '/', '.');
        pathSplitter.getBaseName();
        String fileExt = pathSplitter.getExtension();
        attachmentPreview.setImageBitmap(null);
        if (fileExt.equalsIgnoreCase("pdf")) {
            attachmentPreview.setBackgroundResource(R.drawable.pdf_icon);
        } else if (fileExt.equalsIgnoreCase("xls") || fileExt.equalsIgnoreCase("xlsx")) {
            attachmentPreview.setBackgroundResource(R.drawable.excel_icon);
        } else if (fileExt.equalsIgnoreCase("doc") || fileExt.equalsIgnoreCase("docx")) {
            attachmentPreview.setBackgroundResource(R.drawable.doc_icon);
        } else if (fileExt.equalsIgnoreCase("ppt") || fileExt.equalsIgnoreCase("pptx")) {
            attachmentPreview.setBackgroundResource(R.drawable.ppt_icon);
        } else {
            // Non-image files outside the listed office types decode to null, so Glide receives a
            // null model.
            Bitmap bitmap = decodeImageFile(selectedFilePath);
            Glide.with(this).load(bitmap).into(attachmentPreview);
        }
        try {
            // The dialog only opens when it is not already showing, so a second pick while it is
            // open updates the preview without reopening it.
            if (attachDialog != null && !attachDialog.isShowing()) {
                if (commentEdit.getText().toString().trim().length() > 0) {
                    // The dialog field copies the untrimmed comment text and places the cursor at
                    // its end; a blank comment field clears it instead.
                    attachMessageField.setText("" + commentEdit.getText().toString());
                    attachMessageField.setSelection(attachMessageField.getText().length());
                } else {
                    attachMessageField.setText("");
                }
                attachDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to load the topic from the server after checking network connectivity
     */
    public final void loadTopicsWithNetworkCheck() {
        // Same connectivity rule as saveNotificationSettings: active network, available and
        // connected.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadTopicsTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Async task class for fetching topic data from server
     */
    public class LoadTopicsTask extends AsyncTask<String, String, String> {
        public SoapObject response = null;

        @Override
        public String doInBackground(String... params) {
            try {
                // organizationId is parsed here too, so a null or non-numeric value ends in the
                // caught-exception path.
                response = SchoolApi.getSchoolConversationStaffTopicsView(getApplicationContext(), Integer.parseInt(enrollmentId), academicYearId, Integer.parseInt(organizationId), topicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();

            try {
                if (response != null) {
                    try {
                        String status = (response.getProperty("GET_SchoolConversationStaffTopics_ViewResult") != null) ? response.getProperty(
                                "GET_SchoolConversationStaffTopics_ViewResult").toString() : null;
                        if (status != null) {
                            List<CommentItem> topicsList = new ArrayList<>();
                            Gson gson = new Gson();
                            // Gson turns the result JSON into a list of CommentItem, using the
                            // type from StaffCommentListToken. Only the first element is bound,
                            // and an empty list leaves the screen unchanged.
                            topicsList = gson.fromJson(status, new StaffCommentListToken(this).getType());
                            if (topicsList.size() > 0) {
                                staffTopic = topicsList.get(0);
                                bindStaffTopic(staffTopic);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                        // A parse or bind failure closes the activity after the toast.
                        StaffPostToStudentCommentsActivity.this.finish();
                    }
                } else {
                    AppUtils.showNetworkErrorDialog(StaffPostToStudentCommentsActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    /**
     * Items whose player view or player is null were never played and are skipped. For the others,
     * playback stops, the thumbnail and secondary image return, and the video view is hidden.
     */
    public final void stopAllPlayers() {
        if (attachmentFiles != null && attachmentFiles.size() > 0) {
            for (FilePathModelClass item : attachmentFiles) {
                if (item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    item.getPlayerView().getPlayer().stop();
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
        if (videoFiles != null && videoFiles.size() > 0) {
            for (FilePathModelClass item : videoFiles) {
                if (item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    item.getPlayerView().getPlayer().stop();
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same walk as stopAllPlayers, but setPlayWhenReady(false) only pauses playback while stop
     * halts it, so the view reset is the same.
     */
    public final void pauseAllPlayers() {
        if (attachmentFiles != null && attachmentFiles.size() > 0) {
            for (FilePathModelClass item : attachmentFiles) {
                if (item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    item.getPlayerView().getPlayer().setPlayWhenReady(false);
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
        if (videoFiles != null && videoFiles.size() > 0) {
            for (FilePathModelClass item : videoFiles) {
                if (item.getPlayerView() != null && item.getPlayerView().getPlayer() != null) {
                    item.getPlayerView().getPlayer().setPlayWhenReady(false);
                    item.getThumbnailView().setVisibility(View.VISIBLE);
                    item.getSecondaryImage().setVisibility(View.VISIBLE);
                    item.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is keyed on resultCode matching the constant, and reads the "FilePaths"
        // string list extra from the returned intent.
        if (PICK_ALL_FILES_FROM_SDCARD_REQUEST_CODE == resultCode) {
            if (data != null) {
                ArrayList<String> tmpSelectedFilesList = data.getStringArrayListExtra("FilePaths");
                if (tmpSelectedFilesList.size() > 0)
                    selectedFilePath = tmpSelectedFilesList.get(0);
                if (selectedFilePath != null && selectedFilePath.length() > 0)
                    showAttachmentPreview();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_attachment: {
                // Any earlier attachment is dropped before a new pick, so a cancelled pick sends
                // no file.
                attachmentPart = null;
                ArrayList<String> existingFiles = new ArrayList<String>();
                // FileUploadDialog gets an empty list, false and this activity as listener, and
                // picks come back through onFilesSelected.
                FileUploadDialog editNameDialog = new FileUploadDialog(existingFiles, false, selfListener);
                editNameDialog.show(getSupportFragmentManager(), editNameDialog.getTag());
                break;
            }
            case R.id.img_send: {
                Context context = getApplicationContext();
                CharSequence toastCont = "";
                // The blank check trims the text, but the untrimmed text is what gets sent.
                if (commentEdit.getText().toString().trim().length() > 0) {
                    String text = commentEdit.getText().toString();
                    commentEdit.setText("");
                    AppUtils.hideKeyboard(StaffPostToStudentCommentsActivity.this);
                    connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                        sendComment(text);
                    } else {
                        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    toastCont = "Enter Message";
                    Toast.makeText(context, toastCont, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_to_student_comments);
        // selfListener must be set before any click reaches the attachment branch of onClick,
        // which passes it on.
        selfListener = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // readIntentAndInit then replaces this title with the GroupName extra.
        setTitle("Staff Post");
        readIntentAndInit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Players stop before finishing so no media keeps playing while the activity closes.
            stopAllPlayers();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing rather than stopping keeps player state while the activity is only partly
        // hidden.
        pauseAllPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is both the first load and the refresh whenever
        // the user returns.
        loadTopicsWithNetworkCheck();
    }

    @Override
    public void onStop() {
        // The loading dialog is closed before the window goes away; the players are stopped after
        // super.onStop.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onStop();
        stopAllPlayers();
    }

    /**
     * Reads the intent extras and shared preferences, creates the Retrofit service and loading
     * dialog, finds the views, wires the listeners and builds the attach dialog. It needs the
     * layout set by setContentView first.
     */
    public final void readIntentAndInit() {
        Intent intent = getIntent();
        topicId = intent.getIntExtra("topic_id", 0);
        groupId = intent.getIntExtra("group_id", 0);
        String groupName = intent.getStringExtra("GroupName");
        setTitle(groupName);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("", 0);
        topicViewModel = ApiClient.createApiRetrofit(this).create(ApiService.class);
        userId = sharedPreferences.getString("UseridKey", "0");
        // The fallback is the field's current value, null when unset, so a missing key leaves
        // enrollmentId null.
        enrollmentId = sharedPreferences.getString("studentEnrollmentIdKey", enrollmentId);
        organizationId = sharedPreferences.getString("orgnizationIdKey", organizationId);
        // Stored as a string preference and parsed here; the default "0" yields year 0.
        academicYearId = Integer.parseInt(sharedPreferences.getString("AcademicyearIdKey", "0"));
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        scrollView = this.findViewById(R.id.scroll_view);
        attachMessageEdit = this.findViewById(R.id.txv_topic);
        descText = this.findViewById(R.id.txv_desc);
        commentsCountText = this.findViewById(R.id.txv_comments_count);
        commentsLayout = this.findViewById(R.id.lst_comments);
        notificationSwitch = this.findViewById(R.id.switch_notification);
        commentEdit = this.findViewById(R.id.edt_comment);
        attachmentButton = this.findViewById(R.id.img_attachment);
        attachmentButton.setOnClickListener(this);
        sendButton = this.findViewById(R.id.img_send);
        sendButton.setOnClickListener(this);
        notificationSwitch.setVisibility(View.GONE);
        // The listener is attached even though the switch is hidden just above.
        notificationSwitch.setOnCheckedChangeListener(new StaffCommentCheckListener(this));
        setupAttachDialog();
    }

    // Accessors
    public LoadingDialog getLoadingDialog() {
        // Returns the dialog created in readIntentAndInit, so it is null before onCreate has run.
        return loadingDialog;
    }

    public EditText getCommentEdit() {
        return commentEdit;
    }

    /**
     * Arms the one-shot scroll that the next bindStaffTopic consumes.
     */
    public void setPendingScroll(boolean pendingScroll) {
        this.pendingScroll = pendingScroll;
    }

    /**
     * Instance method that only delegates to loadTopicsWithNetworkCheck, including its
     * connectivity check.
     */
    public void loadTopicsStatic() {
        loadTopicsWithNetworkCheck();
    }

    /**
     * Static counterpart of the instance getCommentEdit, reading the field of the activity passed
     * in.
     */
    public static EditText getCommentEdit(StaffPostToStudentCommentsActivity activity) {
        return activity.commentEdit;
    }

    /**
     * Returns the message field of attachDialog, assigned in setupAttachDialog.
     */
    public static EditText getAttachMessageField(StaffPostToStudentCommentsActivity activity) {
        return activity.attachMessageField;
    }

    /**
     * Exposes the scroll view of the given activity.
     */
    public static ScrollView getScrollView(StaffPostToStudentCommentsActivity activity) {
        return activity.scrollView;
    }

    /**
     * Delegates to the instance sendComment, so the attach dialog closing and the loading dialog
     * behaviour are the same.
     */
    public static void sendCommentStatic(StaffPostToStudentCommentsActivity activity, String text) {
        activity.sendComment(text);
    }

    /**
     * Delegates to saveNotificationSettings, which checks connectivity before starting the task.
     */
    public static void saveNotificationStatic(StaffPostToStudentCommentsActivity activity, boolean isChecked) {
        activity.saveNotificationSettings(isChecked);
    }
}
