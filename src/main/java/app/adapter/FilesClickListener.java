package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class FilesClickListener implements View.OnClickListener {
    public final LearningTopicFragment owner;

    public FilesClickListener(LearningTopicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        TopicDetail fileTopicDetail = (TopicDetail) view.getTag();
        // A null or empty file list only shows a toast and leaves the fragment state unchanged.
        if (fileTopicDetail.getFiles() == null || fileTopicDetail.getFiles().size() <= 0) {
            Toast.makeText(LearningTopicFragment.getContext(owner), "Files not available", Toast.LENGTH_SHORT).show();
        } else {
            // setPosition stores the topic id, not a list index.
            LearningTopicFragment.setPosition(owner, fileTopicDetail.getTopicId());
            LearningTopicFragment.setFileName(owner, fileTopicDetail.getName());
            LearningTopicFragment.getTitleView(owner).setText("Files");
            LearningTopicFragment.renderContents(owner, fileTopicDetail.getFiles());
        }
    }
}
