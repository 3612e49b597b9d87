/*
 * Lets a parent start a topic in a conversation group and post it, with attachments, as one
 * multipart request. onCreate reads the groups and a preselected group id from the intent and the
 * user, organisation, enrollment and academic-year ids from shared preferences. It then fills the
 * group spinner and builds a non-cancelable result dialog. Files arrive either from
 * FileUploadDialog through onFilesSelected or from a picker result, and each change rebuilds the
 * attachment rows. Posting checks the fields and the network, shows the loading dialog and
 * enqueues the call with NewConversationCallback. The listener and callback classes reach the
 * screen's fields through public fields and the static accessors at the end.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.listener.FileSelectListener;
import app.listeners.ConversationCloseListener;
import app.listeners.ConversationSpinnerListener;
import app.listeners.NewConversationCallback;
import app.listeners.NewConversationRemoveListener;
import app.listeners.NewConversationScrollRunnable;
import app.ui.fragments.FileUploadDialog;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.GroupsConversationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Starts a conversation topic in one of the parent's conversation groups (the new-conversation
 * button of ViewGroupConversationsActivity): a topic, a description and files picked through
 * FileUploadDialog, posted to the conversations service; the answer is shown in a dialog whose
 * close button leaves the screen.
 */
public class NewConversationActivity extends AppCompatActivity implements View.OnClickListener, FileSelectListener {

    private static final String TAG = "NewConversationActivity";

    /**
     * The intent list, or an empty list when the extra is missing, so the spinner adapter always
     * gets a list.
     */
    public ArrayList<GroupsConversationModel> groups;
    /**
     * The id of the group chosen in the spinner, as text (set by ConversationSpinnerListener).
     */
    public String branchId;
    /**
     * Read from the "group_id" extra, with 0 when absent; it seeds both the spinner selection and
     * branchId.
     */
    public int groupId;

    public ScrollView scrollView;
    public Spinner groupSpinner;
    public EditText topicEdit;
    public EditText descriptionEdit;
    public LinearLayout attachmentsLayout;
    public TextView attachText;
    public Button postButton;
    public Dialog alertDialog;
    public TextView alertText;
    public LoadingDialog loadingDialog;
    public ApiService apiService;
    /**
     * One list instance for the whole screen: FileUploadDialog gets this same object, and the
     * remove rows refer to it by index.
     */
    public ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * Read once in onCreate and sent unchanged, each as a plain-text part of the post.
     */
    public String userId, organizationId, enrollmentId, academicYearId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("New Conversation");

        Intent intent = getIntent();
        groups = intent.getParcelableArrayListExtra("groups");
        if (groups == null) {
            groups = new ArrayList<GroupsConversationModel>();
        }
        // The id is only compared against getGroupId() of the listed groups; 0 matches a group
        // only if one has that id.
        groupId = intent.getIntExtra("group_id", 0);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        // userId and academicYearId fall back to "0" when their key is missing; the other two fall
        // back to the field's current value.
        userId = prefs.getString("UseridKey", "0");
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = prefs.getString("AcademicyearIdKey", "0");
        // The Retrofit service is created once per screen and reused for every post.
        apiService = ApiClient.createApiRetrofit(this).create(ApiService.class);
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        groupSpinner = (Spinner) findViewById(R.id.spinner_groups);
        topicEdit = (EditText) findViewById(R.id.edt_topic);
        descriptionEdit = (EditText) findViewById(R.id.edt_description);
        attachmentsLayout = (LinearLayout) findViewById(R.id.lst_attachments);
        attachText = (TextView) findViewById(R.id.txv_attach);
        attachText.setOnClickListener(this);
        postButton = (Button) findViewById(R.id.btn_post);
        postButton.setOnClickListener(this);

        // ArrayAdapter shows each GroupsConversationModel through its toString().
        ArrayAdapter<GroupsConversationModel> groupAdapter = new ArrayAdapter<GroupsConversationModel>(this,
                android.R.layout.simple_spinner_item, groups);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);
        // The listener is attached before the loop below changes the selection, so programmatic
        // selections reach it as well.
        groupSpinner.setOnItemSelectedListener(new ConversationSpinnerListener(this));
        // Gives branchId a value before any selection callback, so a post still carries the
        // intended group: with group_id 7 it is "7".
        branchId = groupId + "";
        // Selects the first group whose id equals groupId; with no match the spinner keeps its
        // default position.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupId() == groupId) {
                groupSpinner.setSelection(i);
                break;
            }
        }

        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot hide it; only the close button's
        // ConversationCloseListener reacts.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.dialog_conversation_alert);
        // Kept so that getAlertText can hand it to the code that shows the post result.
        alertText = (TextView) alertDialog.findViewById(R.id.txv_alert_message);
        Button closeButton = (Button) alertDialog.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ConversationCloseListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home only finishes the screen; super is still called, so the platform sees every
            // item as well.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Hides a loading dialog still showing when the screen stops, such as when it stops during
        // a post.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txv_attach) {
            // Passing filePaths itself lets the dialog show and change the current selection; the
            // dialog reports back through onFilesSelected.
            FileUploadDialog fileUploadDialog = new FileUploadDialog(filePaths, true, this);
            fileUploadDialog.show(getSupportFragmentManager(), fileUploadDialog.getTag());
        } else if (view.getId() == R.id.btn_post) {
            // Trimming makes an entry of only spaces count as empty. The topic is checked first,
            // so a tap with both fields empty shows only "Enter Topic".
            String topic = topicEdit.getText().toString().trim();
            String description = descriptionEdit.getText().toString().trim();
            if (topic.length() == 0) {
                Toast.makeText(getApplicationContext(), "Enter Topic", Toast.LENGTH_SHORT).show();
            } else if (description.length() == 0) {
                Toast.makeText(getApplicationContext(), "Enter Description", Toast.LENGTH_SHORT).show();
            } else {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // The request is made only when there is an active network that is both available
                // and connected; otherwise the user gets a toast and nothing is sent.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                        && cm.getActiveNetworkInfo().isConnected()) {
                    AppUtils.hideKeyboard(this);
                    postConversation(topic, description);
                } else {
                    Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFilesSelected(ArrayList<String> paths) {
        // The dialog may hand back this same list object; clearing it first would empty both
        // sides, and addAll would then copy nothing. For the same object the list is already
        // current, so only the rows are rebuilt.
        if (paths != filePaths) {
            filePaths.clear();
            filePaths.addAll(paths);
        }
        refreshAttachments();
    }

    /**
     * The gallery and document pickers that FileUploadDialog opens answer with result code 100 and
     * their "FilePaths"; the dialog is gone by then, so the screen takes them itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            // This replaces the whole selection with the returned paths rather than adding to it.
            onFilesSelected(data.getStringArrayListExtra("FilePaths"));
        }
    }

    /**
     * One row per picked file, its remove icon tagged with the file's index.
     */
    public final void refreshAttachments() {
        // All rows are rebuilt from filePaths on every change, so tag i on each remove icon always
        // equals that file's current index in the list, even after an earlier file is removed.
        attachmentsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < filePaths.size(); i++) {
            View row = inflater.inflate(R.layout.file_attachment_view, null);
            TextView nameText = (TextView) row.findViewById(R.id.txv_filename);
            // Only the last path segment is shown: "/sdcard/Download/notes.pdf" appears as
            // "notes.pdf".
            nameText.setText(new File(filePaths.get(i)).getName());
            ImageView removeImage = (ImageView) row.findViewById(R.id.img_cancel_file);
            removeImage.setTag(i);
            removeImage.setOnClickListener(new NewConversationRemoveListener(this));
            attachmentsLayout.addView(row);
        }
        // Posted, so the scroll runs after the new rows have been laid out.
        scrollView.post(new NewConversationScrollRunnable(this));
    }

    public final void postConversation(String topic, String description) {
        try {
            List<MultipartBody.Part> files = new ArrayList<MultipartBody.Part>();
            // Parts are named by position from 1: three files go out as file1, file2 and file3,
            // each with its own file name and a wildcard media type.
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
                files.add(MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), requestFile));
            }
            // The "" + concatenation turns each id into text; a null id would be sent as the word
            // "null".
            RequestBody userPart = RequestBody.create(MediaType.parse("text/plain"), "" + userId);
            RequestBody organizationPart = RequestBody.create(MediaType.parse("text/plain"), "" + organizationId);
            // The group part carries branchId, the id of the group chosen in the spinner.
            RequestBody groupPart = RequestBody.create(MediaType.parse("text/plain"), "" + branchId);
            RequestBody enrollmentPart = RequestBody.create(MediaType.parse("text/plain"), "" + enrollmentId);
            RequestBody academicYearPart = RequestBody.create(MediaType.parse("text/plain"), "" + academicYearId);
            RequestBody topicPart = RequestBody.create(MediaType.parse("text/plain"), topic);
            RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), description);
            RequestBody applicationPart = RequestBody.create(MediaType.parse("text/plain"), "YOUR_APP_KEY");

            if (loadingDialog != null) {
                // Shown just before enqueueing; the catch below hides it again if building or
                // enqueueing throws.
                loadingDialog.show();
            }
            // The call runs asynchronously; the outcome is handled in NewConversationCallback,
            // which gets this screen as its argument.
            apiService.saveSchoolConversationTopic(files, userPart, organizationPart, groupPart, enrollmentPart,
                    academicYearPart, topicPart, descriptionPart, applicationPart).enqueue(new NewConversationCallback(this));
        } catch (Exception ex) {
            // A failure is only logged: the user sees no message and the entered fields stay as
            // they are.
            ex.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    // Static accessors
    public static String getLogTag() {
        return TAG;
    }

    /**
     * These accessors hand the screen's dialogs, views and file list to the listener and callback
     * classes, which receive the activity as an argument.
     */
    public static LoadingDialog getLoadingDialog(NewConversationActivity activity) {
        return activity.loadingDialog;
    }

    public static Dialog getAlertDialog(NewConversationActivity activity) {
        return activity.alertDialog;
    }

    public static TextView getAlertText(NewConversationActivity activity) {
        return activity.alertText;
    }

    public static ArrayList<String> getFilePaths(NewConversationActivity activity) {
        return activity.filePaths;
    }

    public static void refreshAttachments(NewConversationActivity activity) {
        // Delegates, so a removal handled outside this class rebuilds the rows the same way as
        // onFilesSelected does.
        activity.refreshAttachments();
    }

    public static ScrollView getScrollView(NewConversationActivity activity) {
        return activity.scrollView;
    }
}
