/*
 * Subclasses Gson's TypeToken so that the full generic type ArrayList<QuestionItem> survives
 * erasure and can be handed to Gson when a question list is parsed; the constructor only stores
 * the given task.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.LearningAssessmentQuestionsActivity;

import app.model.QuestionItem;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type of an assessment questions list
 */
public class AssessmentQuestionsLoader extends TypeToken<ArrayList<QuestionItem>> {

    public final LearningAssessmentQuestionsActivity.LoadQuestionsTask owner;

    public AssessmentQuestionsLoader(LearningAssessmentQuestionsActivity.LoadQuestionsTask loadQuestionsTask) {
        owner = loadQuestionsTask;
    }
}
