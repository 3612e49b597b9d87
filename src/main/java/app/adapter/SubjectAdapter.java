/*
 * Binds a list of subjects to reusable rows, each showing the subject name rendered from HTML and
 * its topic count, both in one Roboto typeface loaded per adapter. getView inflates a row only
 * when no recycled view is passed in, keeps its text views in a holder stored as the view's tag,
 * and otherwise reuses that holder. The row count comes from the subject list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import app.model.DesignMateSubject;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public ArrayList<DesignMateSubject> subjects = new ArrayList<>();

    public Context context;
    public Typeface typeface;
    /**
     * Overwritten with the row index on every getView call; the text bound below reads it back.
     */
    public int position;

    public SubjectAdapter(Context context, ArrayList<DesignMateSubject> subjects) {
        this.context = context;
        this.subjects = subjects;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int pos) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        final SubjectViewHolder viewHolder;
        position = pos;

        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once.
        if (convertView == null) {
            viewHolder = new SubjectViewHolder();

            convertView = inflater.inflate(R.layout.list_item_design_mate_subjects, null);

            viewHolder.subjectName = (TextView) convertView.findViewById(R.id.txv_subject);

            viewHolder.topicCount = (TextView) convertView.findViewById(R.id.txv_topic_count);

            viewHolder.subjectName.setTypeface(typeface);
            viewHolder.topicCount.setTypeface(typeface);


            convertView.setTag(viewHolder);
        } else
            viewHolder = (SubjectViewHolder) convertView.getTag();

        viewHolder.subjectName.setText(Html.fromHtml(subjects.get(position).getName()));

        // A count of 3 shows as "3 Topics".
        viewHolder.topicCount.setText(subjects.get(position).getTopicCount() + " Topics");

        return convertView;
    }

    public static class SubjectViewHolder {
        public TextView subjectName, topicCount;
    }

}
