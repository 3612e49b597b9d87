/*
 * Binds online exam entries into animated cards in a RecyclerView. Each bind formats the exam date
 * and tags every clickable view with the position. It then installs listeners that receive the
 * adapter and both date formats. The exam's status code decides which of the start button, the
 * results button or the status text is shown. The item's selected flag decides whether its subject
 * list is expanded, and the item is also handed its arrow icon and subject list views.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OnlineExamModel;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OnlineExamAdapter extends RecyclerView.Adapter<OnlineExamAdapter.ExamViewHolder> {
    public Context context;
    public ArrayList<OnlineExamModel> items = new ArrayList<>();
    public Typeface typeface;

    public OnlineExamAdapter(Context context, ArrayList<OnlineExamModel> items) {
        this.context = context;
        this.items = items;
        // The font is loaded once per adapter. ExamViewHolder, an inner class, reads this field
        // each time a holder is created.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it. This way the parent's
        // layout params apply, while RecyclerView itself does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_online_exam, parent, false);
        ExamViewHolder vh = new ExamViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        // A fresh Animation is loaded on each bind so every card gets its own offset. For example,
        // position 2 asks for 600 ms, which is cut down to the animation's duration if that is
        // shorter.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.materialdesignlistview);
        // Staggers the entry animation 300 ms per position, capped at the animation's own duration.
        animation.setStartOffset(Math.min((position) * 300L, animation.getDuration()));
        holder.card.startAnimation(animation);
        OnlineExamModel item = items.get(position);
        // The stored date is parsed as month/day/year with 12-hour time and an AM/PM marker, then
        // shown as day, short month name and year. Locale.US keeps month names and AM/PM markers
        // in English whatever the device locale.
        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        holder.examName.setText(item.getExamName());
        try {
            String timespan = myFormat1.format(myFormat.parse(item.getExamDate()));
            holder.examDate.setText(timespan);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Positions go into the tags so the shared listener classes can find the item behind the
        // clicked view.
        holder.card.setTag(position);
        holder.startExamButton.setTag(position);
        holder.viewResultsButton.setTag(position);
        holder.arrowIcon.setTag(position);
        holder.syllabusButton.setTag(position);
        item.setImageView(holder.arrowIcon);
        item.setListView(holder.subjectsList);
        holder.startExamButton.setOnClickListener(new OnlineExamStartClickListener(this, myFormat1, myFormat));
        holder.viewResultsButton.setOnClickListener(new OnlineExamResultClickListener(this, myFormat1, myFormat));
        holder.arrowIcon.setOnClickListener(new ExpandToggleListener(this));
        holder.syllabusButton.setOnClickListener(new ExamSyllabusClickListener(this, myFormat1, myFormat));

        // All three status views are hidden first, so a recycled card keeps none of them from its
        // previous item.
        holder.startExamButton.setVisibility(View.GONE);
        holder.viewResultsButton.setVisibility(View.GONE);
        holder.dueDateExpiredText.setVisibility(View.GONE);

        // Status 1 shows Start and -2 shows View Results. Statuses 0, -1 and -3 show the status
        // text with a fixed message, and -3 also appends the published date. Any other value shows
        // the status text without setting its text.
        if (item.getIsValidExamDate() == 1) {
            holder.startExamButton.setVisibility(View.VISIBLE);
        } else {
            if (item.getIsValidExamDate() == -2) {
                holder.viewResultsButton.setVisibility(View.VISIBLE);
            } else {
                holder.dueDateExpiredText.setVisibility(View.VISIBLE);
                if (item.getIsValidExamDate() == 0) {
                    holder.dueDateExpiredText.setText("Due Date Expired");
                } else if (item.getIsValidExamDate() == -1) {
                    holder.dueDateExpiredText.setText("Exam Not Started");
                } else if (item.getIsValidExamDate() == -3) {
                    holder.dueDateExpiredText.setText("Result Published as on " + item.getPublishedDate());
                }

            }
        }


        // When the item is selected, a new ExamSubjectAdapter is built from its subjects on each
        // bind and the arrow points down. Otherwise the list is hidden and the arrow points right.
        if (item.isSelected()) {
            ExamSubjectAdapter examSubjectAdapter = new ExamSubjectAdapter(context, item.getSubjects());
            holder.subjectsList.setAdapter(examSubjectAdapter);
            holder.subjectsList.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.drawable.down_arrow);
        } else {
            holder.subjectsList.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.drawable.right_arrow);
        }
    }

    /**
     * The class is non-static so its constructor can read the adapter's typeface. Fonts are
     * therefore applied once per holder rather than on every bind.
     */
    class ExamViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView examName, examDate, startExamButton, viewResultsButton, dueDateExpiredText, syllabusButton;
        public ImageView arrowIcon;
        public ExpandedListViewCustom subjectsList;

        public ExamViewHolder(View itemView) {
            super(itemView);
            examName = (TextView) itemView.findViewById(R.id.txv_exam_name);
            examDate = (TextView) itemView.findViewById(R.id.txv_date);
            startExamButton = (TextView) itemView.findViewById(R.id.txv_start_exam);
            viewResultsButton = (TextView) itemView.findViewById(R.id.txv_view_results);
            dueDateExpiredText = (TextView) itemView.findViewById(R.id.txv_due_date_expired);
            syllabusButton = (TextView) itemView.findViewById(R.id.txv_syllabus);
            arrowIcon = (ImageView) itemView.findViewById(R.id.txv_arrow);
            card = (CardView) itemView.findViewById(R.id.cv);
            subjectsList = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_subjects);
            examName.setTypeface(typeface);
            examDate.setTypeface(typeface);
            startExamButton.setTypeface(typeface, Typeface.BOLD);
            viewResultsButton.setTypeface(typeface, Typeface.BOLD);
            dueDateExpiredText.setTypeface(typeface, Typeface.BOLD);
            syllabusButton.setTypeface(typeface, Typeface.BOLD);
        }

    }
}
