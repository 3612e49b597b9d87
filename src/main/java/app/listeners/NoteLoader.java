/*
 * Gson TypeToken subclass capturing the ArrayList<StudentNote> type for parsing note lists. It
 * also holds the note fetch task passed to it.
 */
package app.listeners;

import app.model.StudentNote;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.LearningTopicNoteActivity;

import java.util.ArrayList;

public class NoteLoader extends TypeToken<ArrayList<StudentNote>> {
    public final LearningTopicNoteActivity.NoteFetchTask callback;

    public NoteLoader(LearningTopicNoteActivity.NoteFetchTask noteFetchTask) {
        this.callback = noteFetchTask;
    }

}
