/*
 * Gson type token for ArrayList<ExamQuestionModel>. As a TypeToken subclass it keeps the element
 * type at runtime, and it holds the question-fetching task that made it.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

import java.util.ArrayList;

import app.model.ExamQuestionModel;
import com.google.gson.reflect.TypeToken;

public class ExamQuestionsTypeToken extends TypeToken<ArrayList<ExamQuestionModel>> {

    public final OnlineExamQuestionsActivity.FetchQuestionsTask owner;

    public ExamQuestionsTypeToken(OnlineExamQuestionsActivity.FetchQuestionsTask owner) {
        this.owner = owner;
    }
}
