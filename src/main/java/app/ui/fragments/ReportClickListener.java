/*
 * Builds the list of exam ids for the report screen when the report button is clicked, and starts
 * OtherExamsReportActivity with it. When isSelectedAll is set, it sends every id from examIds
 * labelled "All Exams". Otherwise it joins the ids of the checked rows, and it shows a toast
 * instead when nothing is selected.
 */
package app.ui.fragments;

import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import app.model.Examination;

import com.dalbenia.srigayatri.activity.OtherExamsReportActivity;

public class ReportClickListener implements View.OnClickListener {
    public final OtherExamsReportFragment fragment;

    public ReportClickListener(OtherExamsReportFragment otherexamsreportfragment) {
        fragment = otherexamsreportfragment;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray sparsebooleanarray = fragment.examsList.getCheckedItemPositions();
        // getCheckedItemPositions can keep entries for rows that were checked and then unchecked,
        // so a non-empty array does not prove a selection. The loop below checks each value.
        if ((sparsebooleanarray == null || sparsebooleanarray.size() <= 0) && !fragment.isSelectedAll) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(OtherExamsReportFragment.getContext(fragment), "please select atleast one", 0).show();
            return;
        }
        Intent intent = new Intent(OtherExamsReportFragment.getContext(fragment), OtherExamsReportActivity.class);
        if (fragment.isSelectedAll) {
            Log.e(OtherExamsReportFragment.getLogTag(), (new StringBuilder()).append("All exam id's======").append(fragment.examIds).toString());
            intent.putExtra("Examination_IDs", fragment.examIds);
            intent.putExtra("ExamName", "All Exams");
            fragment.startActivity(intent);
            return;
        }
        StringBuilder examIdBuilder = new StringBuilder();
        sparsebooleanarray = fragment.examsList.getCheckedItemPositions();
        if (sparsebooleanarray != null && sparsebooleanarray.size() > 0) {
            for (int i = 0; i < OtherExamsReportFragment.getExams(fragment).size(); i++) {
                // Rows that were checked and then unchecked have the value false and are skipped.
                if (sparsebooleanarray.get(i)) {
                    examIdBuilder.append(((Examination) OtherExamsReportFragment.getExams(fragment).get(i)).getExaminationId());
                    examIdBuilder.append(",");
                }
            }

            if (examIdBuilder.length() > 0) {
                // Removes the trailing comma: rows 0 and 2 checked with ids 5 and 9 build "5,9,"
                // and end as "5,9".
                examIdBuilder.setLength(examIdBuilder.length() - 1);
                intent.putExtra("Examination_IDs", "".concat(String.valueOf(examIdBuilder)));
                intent.putExtra("ExamName", "Exam Report");
                Log.e(OtherExamsReportFragment.getLogTag(), (new StringBuilder()).append("sel id' s======").append(examIdBuilder).toString());
                fragment.startActivity(intent);
                return;
            } else {
                // Reached when every recorded row was unchecked again.
                Toast.makeText(OtherExamsReportFragment.getContext(fragment), "please select atleast one", 0).show();
                return;
            }
        } else {
            Toast.makeText(OtherExamsReportFragment.getContext(fragment), "please select atleast one", 0).show();
            return;
        }
    }
}
