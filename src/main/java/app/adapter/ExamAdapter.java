/*
 * Shows a single-column list of exam names, each parsed from HTML. getView inflates a row only
 * when no recycled view is offered and keeps its TextView in a ViewHolder stored as the row's tag.
 * It then sets the name from the item at the current position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import app.model.ExamItem;

import java.util.ArrayList;

public class ExamAdapter extends BaseAdapter {

    public ArrayList<ExamItem> items = new ArrayList<ExamItem>();
    public int position;
    public Context context;
    public LayoutInflater inflater;
    public Typeface typeface;

    public ExamAdapter(Context context, ArrayList<ExamItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both branches load the same asset, so the device's API level does not change the font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public TextView name;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Kept in a field because the item lookup below reads this.position; it holds the last
        // position bound, not a selection.
        this.position = position;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_exam, null);
            holder.name = (TextView) convertView.findViewById(R.id.exam_name);
            // Set only at inflation; a recycled row keeps the typeface it was given when created.
            holder.name.setTypeface(typeface);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        holder.name.setText(Html.fromHtml(items.get(this.position).getExamName()));
        return convertView;
    }
}
