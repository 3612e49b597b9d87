/*
 * Opens the comments of a tapped conversation topic. Staff posts go to the staff-post comments
 * screen and other topics to the detailed conversation screen. Both receive the topic id, the
 * group id and the group name as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.ConversationTopicModel;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

public class ConversationClickListener implements View.OnClickListener {

    public final ViewGroupConversationsActivity activity;
    /**
     * Fixed when the listener is created, so every row sharing this listener opens the same
     * screen.
     */
    public final boolean isStaffPost;

    public ConversationClickListener(ViewGroupConversationsActivity viewGroupConversationsActivity, boolean isStaffPost) {
        this.activity=viewGroupConversationsActivity;
        this.isStaffPost=isStaffPost;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be the ConversationTopicModel for this row.
        ConversationTopicModel topic = (ConversationTopicModel) view.getTag();
        Intent intent ;

        if (this.isStaffPost)
            intent = new Intent(this.activity.getApplicationContext(), StaffPostToStudentCommentsActivity.class);
        else
            intent = new Intent(this.activity.getApplicationContext(), DetailedConversationActivity.class);

        intent.putExtra("topic_id", topic.getSchoolConversationTopicId());
        intent.putExtra("group_id", ViewGroupConversationsActivity.getGroupInfo(this.activity).getGroupId());
        // GroupName becomes an empty string when the activity has no group info.
        intent.putExtra("GroupName", ViewGroupConversationsActivity.getGroupInfo(activity) != null?ViewGroupConversationsActivity.getGroupInfo(activity).getGroupName():"");
        // Starting from the activity rather than the application context means no new-task flag is
        // needed.
        this.activity.startActivity(intent);

    }

}
