package app.listeners;

import android.view.View;

import app.model.CommentItem;
import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;

/**
 * Opens the comments of the staff topic in a dialog when its comment count is tapped.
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
        // A topic with no comments has no list to open.
        if(item.getCommentsCount()>0){
            activity.showCommentsDialog(item.getComments());
        }
    }
}
