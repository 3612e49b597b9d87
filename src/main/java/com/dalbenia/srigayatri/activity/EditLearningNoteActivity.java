/*
 * Lets a student edit one learning note as rich text and send it to the school service. onCreate
 * reads the enrollment id from the preferences and the note's ids, stored HTML and title from the
 * intent extras, then loads the HTML into an editor wired to its formatting toolbar. The save menu
 * item checks for a non-blank note and a network, then starts SaveNoteTask. The task shows the
 * loading dialog, sends the editor's HTML with the stored ids in the background, and then either
 * toasts the service's reply and finishes or shows the network error dialog. onStop dismisses the
 * dialog if it is still up.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.ksoap2.serialization.SoapObject;

/**
 * Edits one learning note in the rich-text editor and saves it under its note id (0 adds a new
 * note) for the subject, chapter and topic it belongs to.
 */
public class EditLearningNoteActivity extends AppCompatActivity {
    /**
     * Application context, used for the toasts, the network check and the API call.
     */
    public Context context;
    public LoadingDialog loadingDialog;
    public AREditText noteEditor;
    public IARE_Toolbar editorToolbar;
    /**
     * Keeps "0" when the preferences hold no enrollment id; SaveNoteTask parses it to an int.
     */
    public String enrollmentId = "0";
    /**
     * Taken from the intent extras and passed unchanged to the save call.
     */
    public int noteId, chapterId, topicId;
    public String note = "", subjectGuid = "", title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_learning_note);
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to 0 or the empty string, so a note with id 0 is sent as it is.
        noteId = extras.getInt("noteId", 0);
        note = extras.getString("note", "");
        subjectGuid = extras.getString("subjectGUID", "");
        chapterId = extras.getInt("chapterId", 0);
        topicId = extras.getInt("topicId", 0);
        title = extras.getString("title", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        noteEditor = findViewById(R.id.edt_note);
        editorToolbar = findViewById(R.id.areToolbar);
        // Binds the toolbar's buttons to this editor so they style its text.
        UiUtils.setupEditorToolbar(editorToolbar, noteEditor, true);
        // An empty note leaves the editor blank; stored HTML is turned into styled text before it
        // is shown.
        if (note != null && note.length() > 0) {
            noteEditor.setText(UiUtils.fromHtmlCompat(note));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Username defaults to the empty string when none is stored, and the event is still
        // logged.
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_EDIT_LEARNING_NOTE", params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_icon_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the editor without saving, so unsaved edits are lost.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            // An empty note is not sent, the same rule as the list's edit dialog.
            if (noteEditor.getText().toString().trim().isEmpty()) {
                Toast.makeText(context, "Please enter note", Toast.LENGTH_SHORT).show();
            } else if (UiUtils.isNetworkAvailable(context)) {
                // The HTML, not the plain text, is sent after trimming; each tap starts a new
                // task.
                new SaveNoteTask(noteEditor.getHtml().trim()).execute();
            } else {
                Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the note and closes the editor on success.
     */
    public class SaveNoteTask extends AsyncTask<String, String, String> {
        public String noteHtml;
        /**
         * Written on the background thread and read in onPostExecute; it stays null when the call
         * throws.
         */
        public SoapObject response;

        public SaveNoteTask(String noteHtml) {
            this.noteHtml = noteHtml;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric enrollment id or a failed call lands in the catch, which leaves
                // response null.
                response = SchoolApi.saveLearningNotes(context, Integer.parseInt(enrollmentId), subjectGuid, chapterId, topicId, noteHtml, noteId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is not used; onPostExecute works from the response field.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A save counts as done only when the result property is present and non-null; its
            // text becomes the toast message.
            if (response != null && response.hasProperty("Save_LearningNotesResult") && response.getProperty("Save_LearningNotesResult") != null) {
                Toast.makeText(context, response.getProperty("Save_LearningNotesResult").toString(), Toast.LENGTH_SHORT).show();
                // The editor closes only after a result came back, so a failed save keeps the
                // typed note on screen.
                finish();
            } else {
                UiUtils.showNetworkErrorDialog(EditLearningNoteActivity.this);
            }
        }
    }

    @Override
    public void onStop() {
        // The dialog is dismissed before stopping so it is not left up over a screen that is no
        // longer visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }
}
