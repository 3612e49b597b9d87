/*
 * Binds a list of exam schedule entries to list rows, one row per subject, showing its name, date,
 * question count, mark limits, duration and optional timings. getView follows the view-holder
 * pattern. A new row is inflated once, its seven text views are looked up and given the shared
 * Roboto typeface, and the holder is stored in the row's tag so recycled rows skip the lookups.
 * Every bind rewrites all text from the entry at that position, and the timings view is shown or
 * hidden per entry.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ExamSchedule;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ExamSubjectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ExamSchedule> subjects = new ArrayList<ExamSchedule>();
    public LayoutInflater inflater;
    /**
     * Loaded once from the app's assets in the constructor and reused for every row, instead of
     * being created on each bind.
     */
    public Typeface typeface;

    public ExamSubjectAdapter(Context context, ArrayList<ExamSchedule> subjects) {
        this.context = context;
        this.subjects = subjects;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int sdk = android.os.Build.VERSION.SDK_INT;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so callers call notifyDataSetChanged
        // after changing that list.
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamSubjectHolder holder = null;
        if (convertView == null) {
            holder = new ExamSubjectHolder();
            convertView = inflater.inflate(R.layout.list_item_online_exam_subject, null);
            holder.txvSubjectName = (TextView) convertView.findViewById(R.id.txv_subject_name);
            holder.txvDate = (TextView) convertView.findViewById(R.id.txv_subject_date);
            holder.txvNoOfQuestions = (TextView) convertView.findViewById(R.id.txv_no_of_questions);
            holder.txvMinMarks = (TextView) convertView.findViewById(R.id.txv_min_marks);
            holder.txvMaxMarks = (TextView) convertView.findViewById(R.id.txv_max_marks);
            holder.txvExamDuration = (TextView) convertView.findViewById(R.id.txv_exam_duration);
            holder.txvExamTiming = (TextView) convertView.findViewById(R.id.txv_exam_timing);

            holder.txvSubjectName.setTypeface(typeface);
            holder.txvDate.setTypeface(typeface);
            holder.txvNoOfQuestions.setTypeface(typeface);
            holder.txvMinMarks.setTypeface(typeface);
            holder.txvMaxMarks.setTypeface(typeface);
            holder.txvExamDuration.setTypeface(typeface);
            holder.txvExamTiming.setTypeface(typeface);

            // Storing the holder in the tag is what lets the else branch below recover the views
            // of a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ExamSubjectHolder) convertView.getTag();
        }

        holder.txvSubjectName.setText(UiUtils.fromHtmlCompat(subjects.get(position).getSubjectName()));

        // Both formats use Locale.US, so the AM/PM marker and month abbreviations are parsed and
        // written in English whatever the device locale. A month/day/year value with a 12-hour
        // time and seconds becomes day, short month name and four-digit year.
        SimpleDateFormat inFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            holder.txvDate.setText(outFormat.format(inFormat.parse(subjects.get(position).getSubjectExamDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.txvNoOfQuestions.setText(UiUtils.fromHtmlCompat("Number Of Questions: " + subjects.get(position).getNumberOfQuestions()));
        holder.txvMinMarks.setText(UiUtils.fromHtmlCompat("Min Marks: " + subjects.get(position).getMinMarks()));
        holder.txvMaxMarks.setText(UiUtils.fromHtmlCompat("Max Marks: " + subjects.get(position).getMaxMarks()));


        holder.txvExamDuration.setText(UiUtils.fromHtmlCompat("Exam Duration : " + subjects.get(position).getExamDurationInMinutes()) + " min");

        // An empty timings string sets the view to GONE, so it takes no space in the row instead
        // of leaving a blank line.
        if (subjects.get(position).getExamTimings().length() > 0) {
            holder.txvExamTiming.setText(UiUtils.fromHtmlCompat("Exam Timings : " + subjects.get(position).getExamTimings()));
            holder.txvExamTiming.setVisibility(View.VISIBLE);
        } else {
            holder.txvExamTiming.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ExamSubjectHolder {
        public TextView txvSubjectName;
        public TextView txvDate;
        public TextView txvNoOfQuestions;
        public TextView txvMinMarks;
        public TextView txvMaxMarks;
        public TextView txvExamDuration;
        public TextView txvExamTiming;
    }
}
