/*
 * Reads the TopicDetail stored in the tapped view's tag and passes it with the adapter to
 * openTopicDescription.
 */
package app.adapter;

import android.view.View;

import app.model.TopicDetail;

public class TagSelectListener implements View.OnClickListener {
    public final LearningTopicAdapter player;

    public TagSelectListener(LearningTopicAdapter player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        TopicDetail topicDetail = (TopicDetail) v.getTag ();
        LearningTopicAdapter.openTopicDescription (player, topicDetail);

    }
}
