/*
 * Click handler for the session topics of a learning topic, where each view's tag holds the item's
 * index. A topic with description text opens the description screen, passing the ids and names
 * from the activity. An empty one shows "Content not added".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.SessionTopic;
import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;
import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;

import java.util.ArrayList;

public class TopicItemClickListener implements View.OnClickListener {
    public final LearningTopicDetailsActivity activity;
    public final ArrayList items;

    public TopicItemClickListener(LearningTopicDetailsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        int pos = Integer.parseInt(v.getTag().toString().trim());
        SessionTopic sessionTopic = (SessionTopic) items.get(pos);
        // The session name counts as missing when it is null, empty, or the literal text "null" in
        // any case, so "NULL" is also treated as absent.
        if (sessionTopic.getSessionName()!=null
                && sessionTopic.getSessionName().length()>0
                && !sessionTopic.getSessionName().equalsIgnoreCase("null")){
            Intent intent = new Intent(LearningTopicDetailsActivity.getContext(activity), LearningTopicDescriptionActivity.class);
            intent.putExtra("TopicId", LearningTopicDetailsActivity.getTopicId(activity));
            intent.putExtra("TopicName", LearningTopicDetailsActivity.getTopicName(activity));
            // The session name travels as "Description" and the topic part as "SubTopic".
            intent.putExtra("Description", sessionTopic.getSessionName());
            intent.putExtra("SubTopic", sessionTopic.getTopicPart());
            intent.putExtra("SubjectName", LearningTopicDetailsActivity.getSubjectName(activity));
            intent.putExtra("ChapterId", LearningTopicDetailsActivity.getChapterId(activity));
            activity.startActivity(intent);
        }else{
            Toast.makeText(LearningTopicDetailsActivity.getContext(activity),"Content not added",Toast.LENGTH_SHORT).show();
        }
    }
}
