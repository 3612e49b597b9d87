/*
 * Subclasses Gson's TypeToken so that the full generic type ArrayList<AnswerReview> survives
 * erasure and can be handed to Gson when answer reviews are parsed; the constructor only stores
 * the given task.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.LearningAssessmentResultActivity;

import app.model.AnswerReview;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type of an assessment answers list
 */
public class AssessmentResultLoader extends TypeToken<ArrayList<AnswerReview>> {

    public final LearningAssessmentResultActivity.FetchAssessmentResultTask owner;

    public AssessmentResultLoader(LearningAssessmentResultActivity.FetchAssessmentResultTask fetchAssessmentResultTask) {
        owner = fetchAssessmentResultTask;
    }
}
