package app.listeners;

import android.view.View;

import app.model.ConversationComment;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

/**
 * Opens the list of likes for a comment when its tagged view is clicked.
 */
public class ConversationTagClickListener implements View.OnClickListener {

	public final DetailedConversationActivity activity;
	
	public ConversationTagClickListener(DetailedConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The view's tag must hold a ConversationComment, or the cast fails.
		ConversationComment currentItem = (ConversationComment)v.getTag();
		// Comments with no likes do nothing, which avoids a load that would return an empty list.
		if (currentItem.getNoOfCommentLikes() > 0) {
			activity.loadCommentLikes(currentItem.getCommentId());
		}
		
	}

}
