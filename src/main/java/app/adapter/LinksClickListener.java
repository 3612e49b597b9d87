/*
 * Opens a topic's link list. It reads the TopicDetail from the clicked view's tag. If there are no
 * links it shows a toast. Otherwise it records the topic id and name on the owning
 * LearningTopicAdapter, sets the title to "Links" and renders the links through that adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class LinksClickListener implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public LinksClickListener(LearningTopicAdapter fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        TopicDetail linkTopicDetail = (TopicDetail) view.getTag();
        // A null list and an empty list both count as no links.
        if (linkTopicDetail.getLinks() == null || linkTopicDetail.getLinks().size() <= 0) {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Links not available", Toast.LENGTH_SHORT).show();
        } else {
            LearningTopicAdapter.setPosition(owner, linkTopicDetail.getTopicId());
            LearningTopicAdapter.setFileName(owner, linkTopicDetail.getName());
            LearningTopicAdapter.getTitleView(owner).setText("Links");
            LearningTopicAdapter.renderContents(owner, linkTopicDetail.getLinks());
        }
    }
}
