package app.listeners;

import android.view.View;

import app.model.CommentItem;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

/**
 * Sends the comment item's own message through the conversation screen when the item is tapped.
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
        // Items with a message count of zero or less are ignored, so tapping them sends nothing.
        if(item.getMessageCount()>0){
            DetailedConversationActivity.sendComment(activity,item.getMessage());
        }
    }
}
