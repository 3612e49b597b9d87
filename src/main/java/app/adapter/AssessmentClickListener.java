/*
 * Handles a click on a topic's assessment control. It reads the TopicDetail stored in the clicked
 * view's tag. If the topic has links, it opens the result screen when some topics are read and the
 * questions screen otherwise, passing topic, subject and chapter values from the owning
 * LearningTopicAdapter as extras. If it has no links, it shows a short toast instead.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

import com.dalbenia.srigayatri.activity.LearningAssessmentQuestionsActivity;
import com.dalbenia.srigayatri.activity.LearningAssessmentResultActivity;

public class AssessmentClickListener implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public AssessmentClickListener(LearningTopicAdapter fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a TopicDetail: any other object throws ClassCastException, and a null
        // tag fails on the next line.
        TopicDetail assessments = (TopicDetail) view.getTag();
        // A zero or negative link count means no questions, so only the toast is shown.
        if (assessments.getTotalLinks() > 0) {
            Intent i;
            // A positive read count chooses the result screen over the questions screen.
            if (assessments.getReadTopics() > 0) {
                i = new Intent(LearningTopicAdapter.getContext(owner), LearningAssessmentResultActivity.class);
            } else {
                i = new Intent(LearningTopicAdapter.getContext(owner), LearningAssessmentQuestionsActivity.class);
            }
            // The flag lets startActivity succeed even when the adapter's context is not an
            // Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("TopicId", assessments.getTopicId());
            i.putExtra("TopicName", assessments.getName());
            i.putExtra("SubjectName", LearningTopicAdapter.getSubjectName(owner));
            i.putExtra("SubjectGUID", LearningTopicAdapter.getSubjectGuid(owner));
            i.putExtra("ChapterId", LearningTopicAdapter.getChapterId(owner));
            LearningTopicAdapter.getContext(owner).startActivity(i);
        } else {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Questions not available", Toast.LENGTH_SHORT).show();
        }
    }
}
