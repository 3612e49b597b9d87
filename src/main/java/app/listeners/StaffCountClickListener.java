package app.listeners;

import android.view.View;

import app.model.CommentItem;
import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;

/**
 * Resends a comment's own message on the staff screen when the item is tapped.
 */
public class StaffCountClickListener implements View.OnClickListener {
    public final StaffPostToStudentCommentsActivity activity;
    public final CommentItem item;

    public StaffCountClickListener(StaffPostToStudentCommentsActivity activity, CommentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only items with a positive message count trigger a send.
        if(item.getMessageCount()>0){
            StaffPostToStudentCommentsActivity.sendCommentStatic(activity,item.getMessage());
        }
    }
}
