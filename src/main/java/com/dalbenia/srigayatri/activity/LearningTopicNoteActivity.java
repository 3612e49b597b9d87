/*
 * Shows the student's notes on one topic and sends adds, edits and deletes to the school web
 * service. onResume calls loadNotes, which runs NoteFetchTask and rebuilds the NotesAdapter from
 * the returned JSON. The adapter calls back into saveNote and deleteNote, whose tasks reload the
 * list after a success. Every task shows the shared loadingDialog before its call and dismisses it
 * afterwards. A failed load offers a retry through NoteDialogHost, and a failed save offers a
 * retry through NoteRetryDialogListener.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.NotesAdapter;
import app.listener.NoteActionListener;
import app.listeners.NoteDialogListener;
import app.listeners.NoteLoader;
import app.listeners.NoteRetryDialogListener;
import app.listeners.SchoolApi;
import app.model.StudentNote;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The student's notes on one topic. Notes are added through the list's edit dialog, edited in
 * EditLearningNoteActivity and deleted from their row; the list reloads each time the screen
 * resumes.
 */
public class LearningTopicNoteActivity extends AppCompatActivity implements NoteActionListener {
    /**
     * This activity, kept so inner classes and the adapter can be handed the activity itself when
     * a dialog needs an activity context.
     */
    public Activity activity;
    /**
     * The application context set in onCreate, used for toasts, network checks and the web-service
     * calls, but never for building dialogs.
     */
    public Context context;
    public LoadingDialog loadingDialog;
    public ListView notesList;
    public TextView noDataText;
    public FloatingActionButton addNoteButton;
    public NotesAdapter notesAdapter;
    /**
     * Replaced wholesale by each successful load, never appended to.
     */
    public ArrayList<StudentNote> notes = new ArrayList<>();
    /**
     * Falls back to "0" when no enrollment id is stored; the tasks parse it with Integer.parseInt,
     * and a parse failure is caught there and treated like a failed call.
     */
    public String enrollmentId = "0";
    /**
     * Both come from the launching intent and default to 0; they are passed to the adapter and to
     * the save call.
     */
    public int topicId, chapterId;
    public String topicName = "", subjectGuid = "";
    /**
     * The note the next NoteSendTask saves; kept here so a retried send saves the same note.
     */
    public int pendingNoteId;
    /**
     * The note text the next NoteSendTask sends, set together with pendingNoteId in saveNote.
     */
    public String pendingNote = "";

    /**
     * Static accessor returning the stored application context, not the activity.
     */
    public static Context getContext(LearningTopicNoteActivity activity) {
        return activity.context;
    }

    /**
     * Returns the stored application context.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_topic_note);
        activity = this;
        // Stored before anything else in onCreate because the dialog, preference and network code
        // below all depend on it.
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);

        // The caller must supply these extras; a missing key gives 0 or an empty string.
        Bundle extras = getIntent().getExtras();
        topicId = extras.getInt("TopicId", 0);
        chapterId = extras.getInt("ChapterId", 0);
        topicName = extras.getString("TopicName", "");
        subjectGuid = extras.getString("SubjectGUID", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(topicName);
        getSupportActionBar().setSubtitle("Notes");

        notesList = findViewById(R.id.lst_notes);
        noDataText = findViewById(R.id.txv_no_data);
        addNoteButton = findViewById(R.id.fab_add_note);
        // Both views stay hidden until the first successful load decides whether to show the list
        // or the empty text.
        notesList.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        addNoteButton.setOnClickListener(new AddNoteClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_TOPIC_NOTES", params);
        // Reloads on every resume, so a note edited in EditLearningNoteActivity shows at once.
        loadNotes();
    }

    /**
     * Called on every resume and after each successful save or delete; without a network it only
     * shows a toast and leaves the list as it was.
     */
    public final void loadNotes() {
        if (UiUtils.isNetworkAvailable(context)) {
            new NoteFetchTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called back by the adapter's edit dialog. The values are stored in fields before the task
     * runs, so a retry from the failure dialog sends the same note again.
     */
    @Override
    public void saveNote(int noteId, String note) {
        pendingNoteId = noteId;
        pendingNote = note;
        if (UiUtils.isNetworkAvailable(context)) {
            new NoteSendTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteNote(int noteId, String note) {
        if (UiUtils.isNetworkAvailable(context)) {
            new NoteDeleteTask(noteId).execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the list's edit dialog empty, so what is saved there becomes a new note.
     */
    public class AddNoteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The adapter exists only after a successful load, so taps before then do nothing.
            if (notesAdapter == null) {
                return;
            }
            // Resets the adapter's note index to 0 and clears the text before the dialog opens, so
            // nothing from an earlier edit is carried into it.
            NotesAdapter.setNoteIndex(notesAdapter, 0);
            NotesAdapter.getNoteEditText(notesAdapter).setText("");
            NotesAdapter.getDialog(notesAdapter).show();
        }
    }

    /**
     * Offers to load the notes again after a failed load.
     */
    public class NoteDialogHost {
        /**
         * Exposed so NoteDialogListener, which is given this host, can reach the activity.
         */
        public final LearningTopicNoteActivity activity = LearningTopicNoteActivity.this;

        public void show() {
            // Wraps the activity, not the application context, because an AlertDialog needs an
            // activity window; Cancel has no listener and only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
            builder.setMessage("Unable to load the notes. Do you want to try again?");
            builder.setPositiveButton("Retry", new NoteDialogListener(this));
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    }

    /**
     * Loads the student's notes on this topic.
     */
    public class NoteFetchTask extends AsyncTask<String, String, String> {
        /**
         * Written on the background thread and read in onPostExecute; it stays null when the call
         * throws.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A bad enrollment id or a failed call ends in the catch block, leaving response
                // null, so onPostExecute shows the retry dialog.
                response = SchoolApi.getLearningNotes(context, Integer.parseInt(enrollmentId), topicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A missing result property is treated like no response and also leads to the retry
            // dialog.
            if (response != null && response.getProperty("Get_LearningNotesResult") != null) {
                try {
                    String json = response.getProperty("Get_LearningNotesResult").toString();
                    // NoteLoader supplies the generic list type that Gson needs to build the
                    // StudentNote list.
                    notes = new Gson().fromJson(json, new NoteLoader(this).getType());
                    // A new adapter is built on each load, so AddNoteClickListener always opens
                    // the dialog of the latest one.
                    notesAdapter = new NotesAdapter(context, activity, notes, LearningTopicNoteActivity.this, subjectGuid, chapterId, topicId);
                    notesList.setAdapter(notesAdapter);
                    // For example, zero notes hides the list and shows the no-data text; three
                    // notes do the reverse.
                    if (notes.size() > 0) {
                        notesList.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else {
                        notesList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new NoteDialogHost().show();
            }
        }
    }

    /**
     * Saves pendingNote (a new note when pendingNoteId is 0) and reloads the list; a failed save
     * offers to send it again.
     */
    public class NoteSendTask extends AsyncTask<String, String, String> {
        /**
         * Kept so the retry dialog can be themed on the activity and NoteRetryDialogListener can
         * reach it.
         */
        public final LearningTopicNoteActivity activity = LearningTopicNoteActivity.this;
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Reads the pending fields when the task runs, not when it is created; a note id
                // of 0 makes the server add a new note.
                response = SchoolApi.saveLearningNotes(context, Integer.parseInt(enrollmentId), subjectGuid, chapterId, topicId, pendingNote, pendingNoteId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null && response.getProperty("Save_LearningNotesResult") != null) {
                // The toast shows the server's own result text, and the list then reloads to show
                // the change.
                Toast.makeText(context, response.getProperty("Save_LearningNotesResult").toString(), Toast.LENGTH_SHORT).show();
                loadNotes();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
                builder.setMessage("Unable to save the note. Do you want to try again?");
                // The listener receives this task and through it the pending note, so Retry
                // resends the same text and id.
                builder.setPositiveButton("Retry", new NoteRetryDialogListener(this));
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        }
    }

    /**
     * Deletes one note and reloads the list.
     */
    public class NoteDeleteTask extends AsyncTask<String, String, String> {
        /**
         * The note to delete, fixed when the task is created.
         */
        public int noteId;
        public SoapObject response;

        public NoteDeleteTask(int noteId) {
            this.noteId = noteId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.deleteLearningNotes(context, noteId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only a response carrying the delete result counts as success; anything else shows
            // the shared network-error dialog with no retry.
            if (response != null && response.getProperty("Delete_LearningNotesResult") != null) {
                Toast.makeText(context, response.getProperty("Delete_LearningNotesResult").toString(), Toast.LENGTH_SHORT).show();
                loadNotes();
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Dismisses a loading dialog still showing when the screen stops, so it is not left over the
     * activity; the null check covers a stop before onCreate has built it.
     */
    @Override
    public void onStop() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }
}
