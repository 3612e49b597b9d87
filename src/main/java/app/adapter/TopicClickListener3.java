/*
 * Passes the TopicDetail tagged on the tapped view to LearningTopicAdapter.openTopicDescription
 * for the owning adapter.
 */
package app.adapter;

import android.view.View;

import app.model.TopicDetail;

public class TopicClickListener3 implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public TopicClickListener3(LearningTopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        TopicDetail topic = (TopicDetail) v.getTag();

        LearningTopicAdapter.openTopicDescription(owner, topic);
    }
}
