package app.listeners;

import com.dalbenia.srigayatri.activity.OnlineExamSyllabusActivity;

import java.util.ArrayList;

import app.model.SyllabusSubject;

@SuppressWarnings("FieldCanBeLocal")
public class SyllabusTypeToken extends c.j.c.c.a_2<ArrayList<SyllabusSubject>> {

    public final OnlineExamSyllabusActivity.SyllabusFetchTask owner;

    public SyllabusTypeToken(OnlineExamSyllabusActivity.SyllabusFetchTask owner) {
        this.owner = owner;
    }
}
