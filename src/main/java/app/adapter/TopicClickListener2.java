/*
 * Opens the description screen for a learning session topic when its view is clicked, or shows
 * "Content not added" when the topic has no session name. The topic id and name sent along are
 * read from the owning adapter, where VideoClickListener stores them before it renders the
 * contents. On success the adapter's content dialog is closed if it is showing.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.SessionTopic;
import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;

import java.util.ArrayList;

public class TopicClickListener2 implements View.OnClickListener {


    public final LearningTopicAdapter owner;
    public final ArrayList topics;
    public TopicClickListener2(LearningTopicAdapter learningTopicFragment, ArrayList linkModels){
        this.owner = learningTopicFragment;
        this.topics = linkModels;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag holds, as text, the topic's position in the list given to the
        // constructor.
        int position = Integer.parseInt(v.getTag().toString().trim());
        SessionTopic topic = (SessionTopic) topics.get(position);
        // A null or empty session name, or the literal text "null", counts as no content.
        if (topic.getSessionName() != null) {
            if (topic.getSessionName().length() > 0 && !topic.getSessionName().equalsIgnoreCase("null")) {
                Intent intent = new Intent(LearningTopicAdapter.getContext(owner), LearningTopicDescriptionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TopicId", LearningTopicAdapter.getPosition(owner));
                intent.putExtra("TopicName", LearningTopicAdapter.getFileName(owner));
                intent.putExtra("Description", topic.getSessionName());
                intent.putExtra("SubTopic", topic.getTopicPart());
                intent.putExtra("SubjectName", LearningTopicAdapter.getSubjectName(owner));
                intent.putExtra("ChapterId", LearningTopicAdapter.getChapterId(owner));
                LearningTopicAdapter.getContext(owner).startActivity(intent);

                // The dialog may not exist or may already be closed, so both are checked before it
                // is dismissed.
                if (LearningTopicAdapter.getContentDialog(owner) != null) {
                    if (LearningTopicAdapter.getContentDialog(owner).isShowing()) {
                        LearningTopicAdapter.getContentDialog(owner).dismiss();
                    }
                }
            } else {
                Toast.makeText(LearningTopicAdapter.getContext(owner), "Content not added", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LearningTopicAdapter.getContext(owner), "Content not added", Toast.LENGTH_SHORT).show();
        }
    }
}
