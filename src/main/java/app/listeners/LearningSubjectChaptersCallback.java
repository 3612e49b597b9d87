package app.listeners;

import app.model.SubjectSummary;

import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;

import java.util.ArrayList;

public class LearningSubjectChaptersCallback extends c.j.c.c.a_2<ArrayList<SubjectSummary>> {

    public final LearningSubjectChaptersActivity callbackOwner;

    public LearningSubjectChaptersCallback(LearningSubjectChaptersActivity owner) {
        super();
        this.callbackOwner = owner;
    }
}
