/*
 * Check-change handler for the staff comments screen that passes the new checked state to the
 * activity's static saveNotificationStatic method each time the box toggles.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;

public class StaffCommentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StaffPostToStudentCommentsActivity activity;

    public StaffCommentCheckListener(StaffPostToStudentCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        StaffPostToStudentCommentsActivity.saveNotificationStatic(activity,checked);
    }
}
