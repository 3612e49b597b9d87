/*
 * Gson type token for a single DailyResult object rather than a list, kept together with the
 * result-fetch task that creates it.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.OnlineObjectiveExamsDetailsActivity;

import app.model.DailyResult;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("FieldCanBeLocal")
public class ObjectiveExamDetailsTypeToken extends TypeToken<DailyResult> {

    public final OnlineObjectiveExamsDetailsActivity.ResultFetchTask owner;

    public ObjectiveExamDetailsTypeToken(OnlineObjectiveExamsDetailsActivity.ResultFetchTask owner) {
        this.owner = owner;
    }
}
