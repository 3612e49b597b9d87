/*
 * Opens the sub-topic list of the TopicDetail tagged on the tapped view. When the topic has
 * session topics, it stores the topic's id and name on the owning LearningTopicAdapter, retitles
 * the header and renders them with the adapter's chapter number and the topic's completed count;
 * otherwise it shows a short toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class TopicExpandListener implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public TopicExpandListener(LearningTopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        TopicDetail topic = (TopicDetail) v.getTag();

        // A null or empty session-topic list takes the toast path, so nothing on the adapter
        // changes.
        if (topic.getSessionTopics() != null && topic.getSessionTopics().size() > 0) {

            LearningTopicAdapter.setPosition(owner, topic.getTopicId());
            LearningTopicAdapter.setFileName(owner, topic.getName());

            LearningTopicAdapter.getTitleView(owner).setText("Sub Topics");

            LearningTopicAdapter.renderSubTopics(owner, LearningTopicAdapter.getChapterNumber(owner), topic.getCompletedCount(), topic.getSessionTopics());

        } else {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Sub topics not available", Toast.LENGTH_SHORT).show();
        }
    }
}
