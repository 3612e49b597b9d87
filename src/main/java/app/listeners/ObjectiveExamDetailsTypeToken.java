package app.listeners;

import com.dalbenia.srigayatri.activity.OnlineObjectiveExamsDetailsActivity;

import app.model.DailyResult;

@SuppressWarnings("FieldCanBeLocal")
public class ObjectiveExamDetailsTypeToken extends c.j.c.c.a_2<DailyResult> {

    public final OnlineObjectiveExamsDetailsActivity.ResultFetchTask owner;

    public ObjectiveExamDetailsTypeToken(OnlineObjectiveExamsDetailsActivity.ResultFetchTask owner) {
        this.owner = owner;
    }
}
