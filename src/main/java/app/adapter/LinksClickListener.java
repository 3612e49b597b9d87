package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class LinksClickListener implements View.OnClickListener {
    public final LearningTopicFragment owner;

    public LinksClickListener(LearningTopicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        TopicDetail linkTopicDetail = (TopicDetail) view.getTag();
        // A null or empty link list only shows a toast and leaves the fragment state unchanged.
        if (linkTopicDetail.getLinks() == null || linkTopicDetail.getLinks().size() <= 0) {
            Toast.makeText(LearningTopicFragment.getContext(owner), "Links not available", Toast.LENGTH_SHORT).show();
        } else {
            // setPosition stores the topic id, not a list index.
            LearningTopicFragment.setPosition(owner, linkTopicDetail.getTopicId());
            LearningTopicFragment.setFileName(owner, linkTopicDetail.getName());
            LearningTopicFragment.getTitleView(owner).setText("Links");
            LearningTopicFragment.renderContents(owner, linkTopicDetail.getLinks());
        }
    }
}
