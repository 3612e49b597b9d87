/*
 * Routes a tap on an assignment row. The view's tag holds the row position, which indexes the
 * AssignmentsAdapter's list to find the AssignmentSummaryModel. Submitted assignments open the
 * detail screen, and unsubmitted ones open the submit screen only when their start flag is 1;
 * otherwise the tap does nothing.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;
import app.model.AssignmentSummaryModel;

public class AssignmentClickListener implements View.OnClickListener {
    public final AssignmentsAdapter.AssignmentViewHolder holder;
    public final AssignmentsAdapter owner;

    public AssignmentClickListener(AssignmentsAdapter.AssignmentViewHolder holder, AssignmentsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag holds a position as text; a tag that is not an integer throws
        // NumberFormatException here.
        int position = Integer.parseInt(v.getTag().toString().trim());
        AssignmentSummaryModel model = (AssignmentSummaryModel) AssignmentsAdapter.getAssignments(holder.adapter).get(position);
        Intent intent = null;
        if (model.getIsSubmitted()) {
            intent = new Intent(AssignmentsAdapter.getContext(holder.adapter), DetailedOnlineAssignmentActivity.class);
        } else {
            // The deadline flag is checked before the start flag, so an unsubmitted assignment
            // with both flags at 1 opens nothing.
            if (model.getChkDeadLineDate() == 1) {
                return;
            }

            if (model.getIsAssignmentDateStarted() == 1) {
                intent = new Intent(AssignmentsAdapter.getContext(holder.adapter), SubmitOnlineAssignmentActivity.class);
            } else {
                return;
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AssignmentId", model.getAssignmentId());
        intent.putExtra("QuestionBankQuestionId", model.getQuestionBankQuestionId());
        // The academic-year extra carries whatever AssignmentsAdapter.getViewType returns for this
        // adapter.
        intent.putExtra("AcademicYearId", AssignmentsAdapter.getViewType(holder.adapter));
        AssignmentsAdapter.getContext(holder.adapter).startActivity(intent);
    }
}
