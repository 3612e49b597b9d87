/*
 * Starts an online exam from a tapped row, passing the exam's id, name, total duration, time-based
 * flag and re-formatted date to the questions screen. The row's Integer tag indexes the
 * OnlineExamAdapter's items. The two creator-supplied formats convert the stored exam date by
 * parsing with one and formatting with the other.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ExamSchedule;
import app.model.OnlineExamModel;
import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OnlineExamStartClickListener implements View.OnClickListener {
    public final OnlineExamAdapter adapter;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat parseFormat;

    public OnlineExamStartClickListener(OnlineExamAdapter adapter, SimpleDateFormat dateFormat, SimpleDateFormat parseFormat) {
        this.adapter = adapter;
        this.dateFormat = dateFormat;
        this.parseFormat = parseFormat;
    }

    @Override
    public void onClick(View view) {
        int tag = (Integer) view.getTag();
        OnlineExamModel item = this.adapter.items.get(tag);
        Intent intent = new Intent(this.adapter.context, OnlineExamQuestionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OnlineExaminationId", item.getExamId());
        intent.putExtra("ExamName", item.getExamName());
        ArrayList<ExamSchedule> subjects = item.getSubjects();
        int i = 0;
        boolean timeBased = false;
        // Duration is summed over all subjects: 30, 45 and 15 minutes give 90. The time-based flag
        // comes from the first subject only. With a null or empty list the extras stay 0 and
        // false.
        if (subjects != null && subjects.size() > 0) {
            timeBased = subjects.get(0).isTimeBased();
            int totalMinutes = 0;
            for (ExamSchedule subject : subjects) {
                totalMinutes += subject.getExamDurationInMinutes();
            }
            i = totalMinutes;
        }
        intent.putExtra("ExamDurationInMinutes", i);
        intent.putExtra("IsTimeBased", timeBased);
        try {
            intent.putExtra("ExamDate", this.dateFormat.format(this.parseFormat.parse(item.getExamDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.adapter.context.startActivity(intent);
    }
}
