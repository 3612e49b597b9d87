/*
 * Opens the result screen for a tapped online exam, whose Integer tag is its index in the
 * OnlineExamAdapter's items. The exam date is parsed with parseFormat and re-formatted with
 * dateFormat, both supplied by the creator. If the date fails to parse, the stack trace is printed
 * and the screen still opens without an "ExamDate" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.OnlineExamModel;
import com.dalbenia.srigayatri.activity.OnlineExamResultActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OnlineExamResultClickListener implements View.OnClickListener {
    public final OnlineExamAdapter adapter;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat parseFormat;

    public OnlineExamResultClickListener(OnlineExamAdapter adapter, SimpleDateFormat dateFormat, SimpleDateFormat parseFormat) {
        this.adapter = adapter;
        this.dateFormat = dateFormat;
        this.parseFormat = parseFormat;
    }

    @Override
    public void onClick(View view) {
        // The tag must have been set as an Integer; any other tag type makes this cast throw.
        OnlineExamModel item = this.adapter.items.get((Integer) view.getTag());
        Intent intent = new Intent(this.adapter.context, OnlineExamResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OnlineExaminationId", item.getExamId());
        intent.putExtra("ExamName", item.getExamName());
        try {
            intent.putExtra("ExamDate", this.dateFormat.format(this.parseFormat.parse(item.getExamDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.adapter.context.startActivity(intent);
    }
}
