/*
 * Gson type token for an ArrayList of SubjectSummary, so a JSON array can be read into that list
 * with its element type kept; it also stores the chapters activity that made it.
 */
package app.listeners;

import app.model.SubjectSummary;

import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class LearningSubjectChaptersCallback extends TypeToken<ArrayList<SubjectSummary>> {

    public final LearningSubjectChaptersActivity callbackOwner;

    public LearningSubjectChaptersCallback(LearningSubjectChaptersActivity owner) {
        super();
        this.callbackOwner = owner;
    }
}
