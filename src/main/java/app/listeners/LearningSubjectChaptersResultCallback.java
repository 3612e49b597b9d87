/*
 * Gson type token describing ArrayList<SubjectSyllabus>, letting a JSON array be deserialized into
 * that generic list type; the fetch chapters task that builds it is kept as callbackOwner.
 */
package app.listeners;

import app.model.SubjectSyllabus;

import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class LearningSubjectChaptersResultCallback extends TypeToken<ArrayList<SubjectSyllabus>> {

    public final LearningSubjectChaptersActivity.FetchChaptersTask callbackOwner;

    public LearningSubjectChaptersResultCallback(LearningSubjectChaptersActivity.FetchChaptersTask owner) {
        super();
        this.callbackOwner = owner;
    }
}
