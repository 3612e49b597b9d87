package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.model.ConversationComment;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import com.dalbenia.srigayatri.activity.R;

/**
 * Toggles the current student's like on a conversation comment. It updates the like icon and count
 * text right away, then sends the new status through the activity.
 */
public class LikeToggleClickListener implements View.OnClickListener {

	public final DetailedConversationActivity activity;
	/**
	 * Label whose left drawable shows whether the comment is liked.
	 */
	public final TextView likeLabel;
	/**
	 * Text view that shows the like count.
	 */
	public final TextView likeCountView;
	/**
	 * The comment whose stored like count is the base for the displayed count.
	 */
	public final ConversationComment item;
	
	public LikeToggleClickListener(DetailedConversationActivity activity, TextView likeLabel, TextView likeCountView, ConversationComment item) {
		this.activity = activity;
		this.likeLabel = likeLabel;
		this.likeCountView = likeCountView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// The liked state comes from the clicked view's tag, while the count comes from item, so
		// both must refer to the same comment.
		ConversationComment currentItem = (ConversationComment)v.getTag();
		boolean likeStatus = false;
		
		if(!currentItem.getIsStudentLiked()) {
			/*--If the status is not liked then change the status as liked--*/
			
			likeStatus = true;
			likeLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected_like, 0, 0, 0);
			// The count is derived from the stored value, not from the current text. For example,
			// a stored count of 4 shows "5 Likes" after liking and "3 Likes" after unliking.
			likeCountView.setText((item.getNoOfCommentLikes()+1) + " Likes");
			
		}
		else {
			/*--If the status is liked then change the status as not liked--*/
			
			likeStatus = false;
			likeLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);
			likeCountView.setText((item.getNoOfCommentLikes()-1) + " Likes");
		}
		
		/*--Update the Like Status--*/
		activity.saveCommentLike(currentItem.getCommentId(), likeStatus ? 1 : 0);
		
	}

}
