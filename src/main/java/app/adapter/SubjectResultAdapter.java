/*
 * Lists per-subject exam results, one row per subject with its name, marks out of maximum,
 * percentage and rank. Rows reuse a holder whose three text views are looked up and styled once at
 * inflation, with the subject name in bold. Each bind rewrites all three texts from the result at
 * that position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.SubjectResult;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubjectResultAdapter extends BaseAdapter{
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<SubjectResult> subjects=new ArrayList<SubjectResult>();
    public Typeface typeface;

    public SubjectResultAdapter(Context context, ArrayList<SubjectResult> subjects) {
        this.context=context;
        this.subjects=subjects;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Loaded once here from assets and shared by every row.
        typeface= Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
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
        SubjectResultHolder holder=null;
        if (convertView==null){
            holder = new SubjectResultHolder();
            convertView = inflater.inflate(R.layout.list_item_online_exam_subject_wise_result, null);
            holder.txvSubjectName = (TextView) convertView.findViewById(R.id.txv_subject_name);
            holder.txvPercentage = (TextView) convertView.findViewById(R.id.txv_percentage);
            holder.txvRank = (TextView) convertView.findViewById(R.id.txv_rank);

            holder.txvSubjectName.setTypeface(typeface, Typeface.BOLD);
            holder.txvPercentage.setTypeface(typeface);
            holder.txvRank.setTypeface(typeface);

            // The tag carries the holder to the else branch when this row is recycled.
            convertView.setTag(holder);
        }
        else{
            holder=(SubjectResultHolder)convertView.getTag();
        }

        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so marks of
        // 45.5 out of 50.0 appear as "(45.5/50)" after the name.
        holder.txvSubjectName.setText(UiUtils.fromHtmlCompat(subjects.get(position).getSubjectName())+" ("+new DecimalFormat("##.##").format(subjects.get(position).getTotalMarks())+"/"+new DecimalFormat("##.##").format(subjects.get(position).getTotalMax())+")");
        // The same pattern is used for the percentage, so 91.666 prints as "91.67%".
        holder.txvPercentage.setText("Percentage: "+new DecimalFormat("##.##").format(subjects.get(position).getPercentage())+"%");
        holder.txvRank.setText(UiUtils.fromHtmlCompat("Rank: "+subjects.get(position).getRank()));

        return convertView;
    }

    public static class SubjectResultHolder{
        public TextView txvSubjectName;
        public TextView txvPercentage;
        public TextView txvRank;
    }
}
