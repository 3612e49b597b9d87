/*
 * Gson type token for ArrayList<SyllabusSubject>. Subclassing TypeToken keeps the element type at
 * runtime, and the owning syllabus fetch task is kept in owner.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.OnlineExamSyllabusActivity;

import java.util.ArrayList;

import app.model.SyllabusSubject;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("FieldCanBeLocal")
public class SyllabusTypeToken extends TypeToken<ArrayList<SyllabusSubject>> {

    public final OnlineExamSyllabusActivity.SyllabusFetchTask owner;

    public SyllabusTypeToken(OnlineExamSyllabusActivity.SyllabusFetchTask owner) {
        this.owner = owner;
    }
}
