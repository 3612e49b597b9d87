/*
 * Opens an exam's detail screen when its obtained-marks cell is tapped. It passes the exam's id,
 * name and date, plus the adapter's examType, as intent extras.
 */
package app.model;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.IPEDetailActivity;
import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;

public class ExamOpenListener implements View.OnClickListener {

    public final ExamResult examMarks;

    public ExamOpenListener(ExamMarksAdapter adapter, ExamResult examMarks) {

        this.adapter = adapter;
        this.examMarks = examMarks;
    }

    public final ExamMarksAdapter adapter;

    @Override
    public void onClick(View view) {

        int examinationId = examMarks.getExaminationId();
        String examName = examMarks.getExamName();
        String date = examMarks.getExamDate();
        // examType is read from the adapter at tap time, not captured at construction, so a later
        // change to that field affects later taps.
        int examType = this.adapter.examType;

        final Intent intent;
        // A value of 1 starts IPEDetailActivity; every other value starts ObjectiveDetailActivity.
        // FLAG_ACTIVITY_NEW_TASK is added after the branch for both, which allows starting from a
        // context that is not an Activity.
        if (examType == 1) {
            intent = new Intent(this.adapter.context, IPEDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this.adapter.context, ObjectiveDetailActivity.class);

        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ExaminationID", examinationId);
        intent.putExtra("ExamName", examName);
        intent.putExtra("Date", date);
        intent.putExtra("TypeId", this.adapter.examType);
        this.adapter.context.startActivity(intent);
    }
}
