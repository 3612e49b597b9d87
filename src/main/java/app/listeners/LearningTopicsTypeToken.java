/*
 * Gson type token for ArrayList<SubjectSyllabus>. As a TypeToken subclass it keeps the list's
 * element type at runtime, and it holds the topics activity.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.LearningTopicsActivity;

import java.util.ArrayList;

import app.model.SubjectSyllabus;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("FieldCanBeLocal")
public class LearningTopicsTypeToken extends TypeToken<ArrayList<SubjectSyllabus>> {

    public final LearningTopicsActivity activity;

    public LearningTopicsTypeToken(LearningTopicsActivity activity) {
        this.activity = activity;
    }
}
