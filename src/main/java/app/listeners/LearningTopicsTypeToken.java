package app.listeners;

import com.dalbenia.srigayatri.activity.LearningTopicsActivity;

import java.util.ArrayList;

import app.model.SubjectSyllabus;

@SuppressWarnings("FieldCanBeLocal")
public class LearningTopicsTypeToken extends c.j.c.c.a_2<ArrayList<SubjectSyllabus>> {

    public final LearningTopicsActivity activity;

    public LearningTopicsTypeToken(LearningTopicsActivity activity) {
        this.activity = activity;
    }
}
