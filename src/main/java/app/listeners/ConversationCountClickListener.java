/*
 * Click handler for a comment item's reply count. When the item has at least one comment, it asks
 * the conversation activity to open the replies; a count of zero does nothing.
 */
package app.listeners;

import android.view.View;

import app.model.CommentItem;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

public class ConversationCountClickListener implements View.OnClickListener {
    public final DetailedConversationActivity activity;
    public final CommentItem item;

    public ConversationCountClickListener(DetailedConversationActivity activity, CommentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(item.getCommentCount()>0){
            DetailedConversationActivity.openReplies(activity);
        }
    }
}
