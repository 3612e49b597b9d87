/*
 * Fills a list with one row per MonthlyExams entry: the month name, an optional chart button and a
 * table built in code. The table has a header row, then one row per ExamResult giving name, date,
 * total marks, obtained marks and rank. getView reuses the inflated layout through a ViewHolder
 * kept in the view's tag, but clears and rebuilds the table on every call. Tapping obtained marks
 * runs an ExamOpenListener that reads this adapter's context and examType. The chart button gets
 * an ExamMonthClickListener and carries its row position as a tag.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class ExamMarksAdapter extends BaseAdapter {
    public ArrayList<MonthlyExams> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    /**
     * A value of 0 hides the chart button on every row; any other value shows it.
     */
    public int chartVisibility;
    /**
     * Read by ExamOpenListener at tap time to choose the detail screen: 1 picks one activity, any
     * other value the other.
     */
    public int examType;
    public Typeface typeface;
    /**
     * Overwritten by every getView call, so it holds the most recently bound row, which need not
     * be the row a user later taps.
     */
    public int position;

    public ExamMarksAdapter(Context context, ArrayList<MonthlyExams> items, int chartVisibility, int examType) {
        this.context = context;
        this.items = items;
        this.chartVisibility = chartVisibility;
        this.examType = examType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loads the font once per adapter, choosing by API level: museo_sans_500.ttf at 16 and
        // above, Roboto-Regular.ttf below. Every cell and month name shares this Typeface.
        if (Build.VERSION.SDK_INT >= 16) {
            typeface = Typeface.createFromAsset(this.context.getAssets(),
                    "museo_sans_500.ttf");
        } else {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every index, so code that needs a row's data must read the items list
     * directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder {
        public ImageView chartButton;
        public TextView monthName;
        public TableLayout table;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        position = pos;
        // Inflation runs only for a fresh row. A recycled convertView already has its holder, font
        // and chart listener, taken back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_exam_month_new, null);
            holder.monthName = (TextView) convertView.findViewById(R.id.txv_month_name);

            holder.chartButton = (ImageView) convertView.findViewById(R.id.img_chart);
            holder.table = (TableLayout) convertView.findViewById(R.id.tl_examsmarks);
            holder.monthName.setTypeface(typeface);
            holder.chartButton.setOnClickListener(new ExamMonthClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is reset on every bind because a recycled chart button would otherwise keep the
        // index of the row it was first built for.
        holder.chartButton.setTag(position);
        holder.monthName.setText(Html.fromHtml(items.get(position).getMonthName()));
        if (chartVisibility == 0) {
            holder.chartButton.setVisibility(View.GONE);
        } else {
            holder.chartButton.setVisibility(View.VISIBLE);
        }

        // A recycled table still holds the rows of whichever month it showed before. Without this
        // clear, header and exam rows would pile up on each scroll.
        holder.table.removeAllViews();

        TableRow tableRow;
        TextView examName;
        TextView examDate;
        TextView maxMarks;
        TextView totalRank;
        TextView totalMarks;

        tableRow = new TableRow(context);

        examName = createHeaderCell("Exam Name");
        examDate = createHeaderCell("Exam Date");
        maxMarks = createHeaderCell("Total marks");
        totalMarks = createHeaderCell("Obtained marks");
        totalRank = createHeaderCell("Rank");
        tableRow.addView(examName);
        tableRow.addView(examDate);
        tableRow.addView(maxMarks);
        tableRow.addView(totalMarks);
        tableRow.addView(totalRank);
        tableRow.setBackgroundColor(context.getResources().getColor(R.color.ColorPrimary));
        holder.table.addView(tableRow);

        // Adds one data row per exam in the month. An empty exam list leaves only the header row.
        for (int i = 0; i < items.get(position).getExams().size(); i++) {
            tableRow = new TableRow(context);
            ExamResult examMarks = items.get(position).getExams().get(i);
            examName = createCell(examMarks.getExamName());
            examDate = createCell(examMarks.getExamDate());
            // Strips the ".0" that String.valueOf adds to a whole double, so 50.0 becomes "50".
            // Only a trailing ".0" is removed, so 10.05 stays "10.05".
            maxMarks = createCell(String.valueOf(examMarks.getMaxMarks()).replaceAll("\\.0$", ""));
            // Obtained marks get the same ".0" trimming as total marks, but in an underlined blue
            // cell of weight 1, so the column width matches the others.
            totalMarks = createUnderlinedCell(String.valueOf(examMarks.getMarks()).replaceAll("\\.0$", ""), 1);
            totalRank = createCell(String.valueOf(examMarks.getTotalRank()));

            tableRow.addView(examName);
            tableRow.addView(examDate);
            tableRow.addView(maxMarks);
            tableRow.addView(totalMarks);
            tableRow.addView(totalRank);
            holder.table.addView(tableRow);
            // tapping the obtained marks opens the exam's detail screen
            totalMarks.setOnClickListener(new ExamOpenListener(this, examMarks));
        }

        return convertView;
    }

    /**
     * The width of 0 with weight 1 makes TableRow split the row evenly among its five cells; the
     * text is black 14sp, centred, on a border background.
     */
    public TextView createCell(String text) {
        TextView textView = new TextView(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 10, 5, 10);
        textView.setBackgroundResource(R.drawable.border);
        return textView;
    }

    /**
     * Like createCell but with a caller-given weight and 16sp blue text. The underline flag is
     * ORed into the existing paint flags, so other flags are kept.
     */
    public TextView createUnderlinedCell(String text, float width) {
        TextView textView = new TextView(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, width);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setTextColor(Color.BLUE);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 20);
        textView.setBackgroundResource(R.drawable.border);
        return textView;
    }

    /**
     * Header variant with white 14sp text. The text is readable only because getView paints the
     * header row in the primary colour.
     */
    public TextView createHeaderCell(String text) {
        TextView textView = new TextView(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.border);
        textView.setPadding(5, 7, 5, 7);
        return textView;
    }
}
