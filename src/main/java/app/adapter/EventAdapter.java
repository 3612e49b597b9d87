/*
 * Binds EventItem records to rows with an HTML-rendered heading, a duration line and a download
 * icon. Rows are recycled through a ViewHolder stored in the view's tag, and the typeface is
 * applied to the heading once, when a row is inflated. The icon's visibility is worked out again
 * on every bind, so a recycled row never keeps the icon from an earlier event.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import app.model.EventItem;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

    public Typeface typeface;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<EventItem> items = new ArrayList<EventItem>();

    public EventAdapter(Context context, ArrayList<EventItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created once per adapter and shared by all rows; if the asset is missing, construction
        // fails.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder {
        public TextView heading;
        public TextView duration;
        public ImageView statusImage;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_events, null);

            holder.heading = (TextView) convertView.findViewById(R.id.heading_messages);
            holder.duration = (TextView) convertView.findViewById(R.id.time_duration);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.filestatus_image);
            holder.heading.setTypeface(typeface);
            
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // Html.fromHtml turns markup in the heading into styled text, so tags such as <b> render
        // as formatting instead of appearing as text.
        holder.heading.setText(Html.fromHtml(items.get(position).getHeading()));
        holder.duration.setText(items.get(position).getDuration());
        holder.statusImage.setVisibility(View.VISIBLE);
        // the download icon is shown only when the event has an attachment
        if (items.get(position).getAttachment() != null && items.get(position).getAttachment().length() > 0) {
            holder.statusImage.setVisibility(View.VISIBLE);
        } else {
            holder.statusImage.setVisibility(View.GONE);
        }

        // The icon image is set as the view's background on every bind, whether or not the icon is
        // visible.
        holder.statusImage.setBackgroundResource(R.drawable.downloadnew);

        return convertView;
    }

}
