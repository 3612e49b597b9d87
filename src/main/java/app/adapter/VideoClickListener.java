/*
 * Handles a click on a topic's videos control, where the clicked view's tag holds the TopicDetail
 * itself. When the topic has videos, its id and name are stored in the owning adapter, the title
 * is set to "Videos" and the videos are rendered. A null or empty video list shows "Videos not
 * available" instead.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.TopicDetail;

public class VideoClickListener implements View.OnClickListener {

    public final LearningTopicAdapter owner;

    public VideoClickListener(LearningTopicAdapter learningTopicFragment){
        this.owner = learningTopicFragment;
    }

    @Override
    public void onClick(View v) {
        TopicDetail item = (TopicDetail) v.getTag();
        if (item.getVideos() != null) {
            if (item.getVideos().size() > 0) {

                // TopicClickListener2 reads these two values back as its TopicId and TopicName
                // extras.
                LearningTopicAdapter.setPosition(owner, item.getTopicId());
                LearningTopicAdapter.setFileName(owner, item.getName()) ;

                LearningTopicAdapter.getTitleView(owner).setText("Videos");
                LearningTopicAdapter.renderContents(owner, item.getVideos());
            } else {
                Toast.makeText(LearningTopicAdapter.getContext(owner), "Videos not available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Videos not available", Toast.LENGTH_SHORT).show();
        }
    }
}
