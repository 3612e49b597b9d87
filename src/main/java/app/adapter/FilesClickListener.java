/*
 * Opens a topic's file list. It reads the TopicDetail from the clicked view's tag. If there are no
 * files it shows a toast. Otherwise it records the topic id and name on the owning
 * LearningTopicAdapter, sets the title to "Files" and renders the files through that adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class FilesClickListener implements View.OnClickListener {
    public final LearningTopicAdapter owner;

    public FilesClickListener(LearningTopicAdapter fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        TopicDetail fileTopicDetail = (TopicDetail) view.getTag();
        // A null list and an empty list both count as no files.
        if (fileTopicDetail.getFiles() == null || fileTopicDetail.getFiles().size() <= 0) {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Files not available", Toast.LENGTH_SHORT).show();
        } else {
            LearningTopicAdapter.setPosition(owner, fileTopicDetail.getTopicId());
            LearningTopicAdapter.setFileName(owner, fileTopicDetail.getName());
            LearningTopicAdapter.getTitleView(owner).setText("Files");
            LearningTopicAdapter.renderContents(owner, fileTopicDetail.getFiles());
        }
    }
}
