package app.listeners;

import android.view.View;

import app.model.CommentItem;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

/**
 * Opens the list of who liked the topic when its like count is tapped.
 */
public class ConversationItemClickListener implements View.OnClickListener {
    public final DetailedConversationActivity activity;
    public final CommentItem item;

    public ConversationItemClickListener(DetailedConversationActivity activity, CommentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A topic with no likes has no list to open.
        if(item.getLikeCount()>0){
            activity.loadTopicLikes();
        }
    }
}
