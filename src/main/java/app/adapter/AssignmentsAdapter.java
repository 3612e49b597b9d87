/*
 * Shows assignment summaries in a RecyclerView, filling subject, dates, title and max marks for
 * each row. One action label is chosen from the assignment's submission and date flags. A download
 * marker appears only when the assignment has at least one file. The action label's tag is set to
 * the row position, and the listener attached once per holder receives the holder and this
 * adapter. Static getters expose the list, context and stored viewType; the inflated layout is the
 * same whatever viewType is.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AssignmentSummaryModel;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class AssignmentsAdapter extends RecyclerView.Adapter<AssignmentsAdapter.AssignmentViewHolder> {

    public ArrayList<AssignmentSummaryModel> assignments;
    public Context context;
    public int viewType;

    public AssignmentsAdapter(Context context, ArrayList<AssignmentSummaryModel> assignments, int viewType) {
        this.assignments = assignments;
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * Raw ArrayList return type, so callers must cast elements back to AssignmentSummaryModel.
     */
    public static ArrayList getAssignments(AssignmentsAdapter adapter) {
        return adapter.assignments;
    }

    public static Context getContext(AssignmentsAdapter adapter) {
        return adapter.context;
    }

    public static int getViewType(AssignmentsAdapter adapter) {
        return adapter.viewType;
    }

    @Override
    public void onBindViewHolder(AssignmentViewHolder holder, int position) {
        AssignmentSummaryModel assignment = assignments.get(position);
        // Subject and title are parsed as HTML, while the two dates are set as plain text.
        holder.subjectText.setText(Html.fromHtml(assignment.getSubjectName()));
        holder.dateText.setText(assignment.getAssignmentDate());
        holder.dueText.setText(assignment.getDeadlineDate());
        holder.headingText.setText(Html.fromHtml(assignment.getTitle()));
        // Wrapped in String.valueOf so the value is shown as text; passing an int straight to
        // setText would look it up as a string resource id.
        holder.maxMarksText.setText(String.valueOf(assignment.getMaxMarks()));

        // Both branches set visibility explicitly, because a recycled holder would otherwise keep
        // the previous row's icon state.
        if (assignment.getAssignmentFilesCount() > 0) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
        }

        if (assignment != null) {

            // Decision order: submitted gives "View Answer"; else not yet started gives
            // "Submission opens on <date>"; else deadline flag 1 gives the expired text; else
            // "Submit Now". For example, unsubmitted with IsAssignmentDateStarted 1 and
            // ChkDeadLineDate 0 shows "Submit Now" underlined in blue.
            if (!assignment.getIsSubmitted()) {
                if(assignment.getIsAssignmentDateStarted() == 1) {
                    if (assignment.getChkDeadLineDate() == 1) {
                        holder.actionText.setText("Submission Date Expired!");
                        holder.actionText.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        holder.actionText.setText("Submit Now");
                        // OR-ing keeps the view's existing paint flags and only adds the underline
                        // bit.
                        holder.actionText.setPaintFlags( holder.actionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        holder.actionText.setTextColor(context.getResources().getColor(R.color.blue));
                    }

                }
                else
                {
                    holder.actionText.setText("Submission opens on " + assignment.getAssignmentDate());
                    holder.actionText.setTextColor(context.getResources().getColor(R.color.black));
                }

            } else {
                holder.actionText.setText("View Answer");
                holder.actionText.setPaintFlags( holder.actionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.actionText.setTextColor(context.getResources().getColor(R.color.blue));
            }


        }
        // The position is stored as an Integer tag on the action label, where the click listener
        // attached in the holder can read which row was tapped.
        holder.actionText.setTag(position);
    }

    @Override
    public AssignmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_assignments_list_item, parent, false);
        return new AssignmentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }


    public class AssignmentViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectText,dueText,downloadIcon,headingText,actionText,dateText,maxMarksText;
        public final AssignmentsAdapter adapter = AssignmentsAdapter.this;

        public AssignmentViewHolder(View v) {
            super(v);
            subjectText = v.findViewById(R.id.subject_assignments);
            dueText = v.findViewById(R.id.assignment_due);
            headingText = v.findViewById(R.id.heading_assignments);
            actionText = v.findViewById(R.id.submit_view_expire_tv);
            dateText = v.findViewById(R.id.assignment_date_tv);
            maxMarksText = v.findViewById(R.id.max_marks_tv);
            downloadIcon=(TextView)v.findViewById(R.id.txv_download_icon);
            actionText.setOnClickListener(new AssignmentClickListener(this, AssignmentsAdapter.this));
        }
    }
}
