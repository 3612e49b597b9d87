/*
 * Records the answer picked for an assessment question. When a radio option becomes checked, its
 * tag is split into a question index and an answer, and that answer is stored on the matching item
 * in the activity's question list.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.model.QuestionItem;
import com.dalbenia.srigayatri.activity.LearningAssessmentQuestionsActivity;

import java.util.ArrayList;

/**
 * Check change listener for options button
 */
public class AssessmentOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final LearningAssessmentQuestionsActivity activity;
    public final RadioButton button;

    public AssessmentOptionListener(LearningAssessmentQuestionsActivity activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String tag = button.getTag().toString().trim();
            // The tag must read index, underscore, answer, and only the first underscore splits
            // it: "3_B" gives index 3 and answer "B", while "2_A_x" gives answer "A_x".
            int index = Integer.parseInt(tag.substring(0, tag.indexOf("_")).trim());
            String answer = tag.substring(tag.indexOf("_") + 1).trim();
            ArrayList<QuestionItem> questions = LearningAssessmentQuestionsActivity.getQuestions(activity);
            QuestionItem questionItem = questions.get(index);
            questionItem.setUserAnswer(answer);
        }

    }
}
