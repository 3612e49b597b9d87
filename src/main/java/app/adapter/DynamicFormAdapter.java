/*
 * Renders ColumnInfo entries as label/value rows, and entries whose data type is "Image" (any
 * case) show a picture instead of text. getView reuses recycled rows through a ViewHolder in the
 * view's tag and applies the typeface once, at inflation. It then switches between the image view
 * and the text view for each item, so a recycled row never shows both. Image data loads through
 * Glide, either as a full address or as a path joined to the payonline_url string resource.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import app.model.ColumnInfo;
import app.util.UiUtils;

import java.util.ArrayList;

public class DynamicFormAdapter extends BaseAdapter {

    public Typeface typeface;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ColumnInfo> items = new ArrayList<ColumnInfo>();

    public DynamicFormAdapter(
            Context context,
            ArrayList<ColumnInfo> items) {

        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded from assets once per adapter so that binding a row never creates a Typeface; a
        // missing asset fails here, at construction.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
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
        public TextView title;
        public TextView value;
        public ImageView image;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_view_dynamic_forms, null);
            //set views
            holder.title = (TextView) convertView.findViewById(R.id.txv_column_name);
            holder.value = (TextView) convertView.findViewById(R.id.txv_column_value);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.title.setTypeface(typeface, Typeface.BOLD);
            holder.value.setTypeface(typeface);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        ColumnInfo item = items.get(position);
        holder.title.setText(UiUtils.fromHtmlCompat(item.getColumnName()));
        String columnData = item.getColumnData();
        if (item.getDataType().equalsIgnoreCase("Image")) {
            // Empty values and the literal text "null" show the default image.
            if (columnData != null && columnData.length() > 0 && !columnData.equalsIgnoreCase("null")) {
                if (columnData.contains("~")) {
                    columnData = columnData.replace("~", "");
                    columnData = columnData.replace("\\", "//");
                    // Checked again because stripping can empty the value: a value of just "~"
                    // becomes "" and gets the default image.
                    if (columnData != null && columnData.length() > 0 && !columnData.equalsIgnoreCase("null")) {
                        com.bumptech.glide.Glide.with(context).load(context.getString(R.string.payonline_url) + columnData).into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.default_image);
                    }
                } else {
                    // Without a tilde the value is used as a complete address after the same
                    // backslash replacement.
                    columnData = columnData.replace("\\", "//");
                    if (columnData != null && columnData.length() > 0 && !columnData.equalsIgnoreCase("null")) {
                        com.bumptech.glide.Glide.with(context).load(columnData).into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.default_image);
                    }
                }
            } else {
                // Clearing cancels any Glide request still pending for this recycled image view,
                // so an earlier row's picture cannot arrive after the default is set.
                com.bumptech.glide.Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.drawable.default_image);
            }
            holder.image.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.GONE);
        } else {
            holder.value.setText(UiUtils.fromHtmlCompat(columnData));
            holder.image.setVisibility(View.GONE);
            holder.value.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
