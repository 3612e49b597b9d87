package app.listeners;

import com.dalbenia.srigayatri.activity.LearningAssessmentQuestionsActivity;

import app.model.QuestionItem;

import java.util.ArrayList;

/**
 * Captures the generic type of an assessment questions list
 */
public class AssessmentQuestionsLoader extends c.j.c.c.a_2<ArrayList<QuestionItem>> {

    public final LearningAssessmentQuestionsActivity.LoadQuestionsTask owner;

    public AssessmentQuestionsLoader(LearningAssessmentQuestionsActivity.LoadQuestionsTask loadQuestionsTask) {
        owner = loadQuestionsTask;
    }
}
