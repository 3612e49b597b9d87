/*
 * Starts LearningTopicDetailsActivity for a tapped topic header, passing that topic's id and name
 * plus the owning adapter's subject name, subject GUID and chapter id as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.TopicDetail;

import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;

/**
 * Opens the content screen of the topic whose header was tapped; the header's tag is the topic.
 */
public class TopicHeaderClickListener implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public TopicHeaderClickListener(LearningTopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter to have set a TopicDetail as this view's tag; any other
        // tag throws ClassCastException.
        TopicDetail topic = (TopicDetail) v.getTag();
        Intent intent = new Intent(LearningTopicAdapter.getContext(owner), LearningTopicDetailsActivity.class);
        // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TopicId", topic.getTopicId());
        intent.putExtra("TopicName", topic.getName());
        intent.putExtra("SubjectName", LearningTopicAdapter.getSubjectName(owner));
        intent.putExtra("SubjectGUID", LearningTopicAdapter.getSubjectGuid(owner));
        intent.putExtra("ChapterId", LearningTopicAdapter.getChapterId(owner));
        LearningTopicAdapter.getContext(owner).startActivity(intent);
    }
}
