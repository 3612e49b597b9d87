package app.listeners;

import app.model.SubjectSyllabus;

import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;

import java.util.ArrayList;

public class LearningSubjectChaptersResultCallback extends c.j.c.c.a_2<ArrayList<SubjectSyllabus>> {

    public final LearningSubjectChaptersActivity.FetchChaptersTask callbackOwner;

    public LearningSubjectChaptersResultCallback(LearningSubjectChaptersActivity.FetchChaptersTask owner) {
        super();
        this.callbackOwner = owner;
    }
}
