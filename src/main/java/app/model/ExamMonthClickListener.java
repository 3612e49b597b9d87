/*
 * Opens the exam analysis screen for the month row that was tapped, reading that month's entry
 * from the adapter's shared items list. It also uses the adapter's context and settings, and each
 * row's view tag must hold that row's index in adapter.items.
 */
package app.model;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ExamAnalysisActivity;

public class ExamMonthClickListener implements View.OnClickListener {
    public final ExamMarksAdapter adapter;
    public ExamMonthClickListener(ExamMarksAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        // The tag is parsed from its text form. A missing tag throws NullPointerException, and a
        // non-numeric tag throws NumberFormatException.
        int index = Integer.parseInt(view.getTag().toString().trim());
        MonthlyExams month = adapter.items.get(index);
        Intent intent = new Intent(adapter.context, ExamAnalysisActivity.class);
        // The adapter's context may not be an Activity, and starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MonthName", month.getMonthName());
        intent.putExtra("Month", month.getMonth());
        intent.putExtra("Year", month.getYear());
        // The extra named ExamType carries the adapter's chartVisibility value, while TypeId
        // carries its examType.
        intent.putExtra("ExamType", adapter.chartVisibility);
        intent.putExtra("TypeId", adapter.examType);
        adapter.context.startActivity(intent);
    }
}
