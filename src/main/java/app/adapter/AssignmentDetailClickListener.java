/*
 * Opens the assignment detail screen for a tapped list row. The clicked view's tag holds the row
 * position as text. That position is parsed to index the owning AssignmentListAdapter's items. The
 * chosen Assignment's fields are then copied one by one into Intent extras, and the screen is
 * started from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Assignment;
import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;

public class AssignmentDetailClickListener implements View.OnClickListener {
    public final AssignmentListAdapter owner;

    public AssignmentDetailClickListener(AssignmentListAdapter assignmentListAdapter) {
        this.owner = assignmentListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag's text is trimmed before parsing, so " 3 " gives index 3; a null tag or
        // non-integer text makes this throw before anything is launched.
        int parseInt = Integer.parseInt(view.getTag().toString().trim());
        Assignment assignment = this.owner.items.get(parseInt);
        String assignmentId = assignment.getAssignmentId();
        String optionD = assignment.getOptionD();
        String title = assignment.getTitle();
        String description = assignment.getDescription();
        String subjectName = assignment.getSubjectName();
        String optionA = assignment.getOptionA();
        String assignmentStatus = assignment.getAssignmentStatus();
        String maxMarks = assignment.getMaxMarks();
        String assignmentCategoryName = assignment.getAssignmentCategoryName();
        String fileStatus = assignment.getFileStatus();
        String marks = assignment.getMarks();
        String teacherRemarks = assignment.getTeacherRemarks();
        Intent intent = new Intent(this.owner.context, DetailAssignmentActivity.class);
        intent.putExtra("id", assignmentId);
        intent.putExtra("heading", title);
        // Extra keys and getters are paired by hand: "due" carries getOptionD() and "start"
        // carries getOptionA(), so the receiving screen's keys must match these names.
        intent.putExtra("due", optionD);
        intent.putExtra("description", description);
        intent.putExtra("subject", subjectName);
        intent.putExtra("start", optionA);
        intent.putExtra("status", assignmentStatus);
        intent.putExtra("maxmarks", maxMarks);
        intent.putExtra("category", assignmentCategoryName);
        intent.putExtra("filestatus", fileStatus);
        intent.putExtra("marks", marks);
        intent.putExtra("teacherRemarks", teacherRemarks);
        intent.putExtra("IsAssignmentDateStarted", assignment.getAssignmentDateStarted());
        // Needed because the adapter's context need not be an Activity, and starting an activity
        // from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.context.startActivity(intent);
    }
}
