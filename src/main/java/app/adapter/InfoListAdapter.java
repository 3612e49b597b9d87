/*
 * Displays notification rows for one of three model types, chosen by the fully qualified class
 * name passed as typeName. Each bind casts the item at the current position to General, Attendance
 * or Transport and shows its date, message and notification type, each rendered from HTML. Rows
 * are recycled through a ViewHolder in the view's tag, and the typeface is applied to all three
 * text views once, at inflation. The type label stays visible only for General items.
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
import com.dalbenia.srigayatri.model.Attendance;
import com.dalbenia.srigayatri.model.General;
import com.dalbenia.srigayatri.model.Transport;

import java.util.List;

public class InfoListAdapter extends BaseAdapter {
    public Typeface typeface;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Compared case-insensitively with Class.getName(), for example
     * "com.dalbenia.srigayatri.model.General". Any other value, including null, makes getView read
     * the items as Transport.
     */
    public String typeName;
    /**
     * A raw list whose elements must match typeName; otherwise the casts in getView throw
     * ClassCastException.
     */
    public List items;
    public int position;

    public InfoListAdapter(Context context, String typeName, List items) {
        this.context = context;
        this.items = items;
        this.typeName = typeName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On JELLY_BEAN and later the Museo Sans asset is used, and on older versions Roboto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder {
        public TextView date;
        public TextView message;
        public TextView type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Stored in a field because the lookups below read this.position.
        this.position = position;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_notification_type, null);
            //set views
            holder.date = (TextView) convertView.findViewById(R.id.txv_date);
            holder.message = (TextView) convertView.findViewById(R.id.txv_message);
            holder.type = (TextView) convertView.findViewById(R.id.txv_notification_type);
            holder.date.setTypeface(typeface);
            holder.message.setTypeface(typeface);
            holder.type.setTypeface(typeface);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        if (typeName != null && typeName.equalsIgnoreCase(General.class.getName())) {
            holder.date.setText(Html.fromHtml(((General) items.get(this.position)).getDate()));
            holder.message.setText(Html.fromHtml(((General) items.get(this.position)).getMessage()));
            holder.type.setText(Html.fromHtml(((General) items.get(this.position)).getNotificationType()));
            holder.type.setVisibility(View.VISIBLE);
        } else if (typeName != null && typeName.equalsIgnoreCase(Attendance.class.getName())) {
            holder.date.setText(Html.fromHtml(((Attendance) items.get(this.position)).getDate()));
            holder.message.setText(Html.fromHtml(((Attendance) items.get(this.position)).getMessage()));
            holder.type.setText(Html.fromHtml(((Attendance) items.get(this.position)).getNotificationType()));
            // Attendance and transport rows hide the type label, so the General branch has to set
            // it back to VISIBLE, because a recycled row may arrive hidden.
            holder.type.setVisibility(View.GONE);
        } else {
            holder.date.setText(Html.fromHtml(((Transport) items.get(this.position)).getDate()));
            holder.message.setText(Html.fromHtml(((Transport) items.get(this.position)).getMessage()));
            holder.type.setText(Html.fromHtml(((Transport) items.get(this.position)).getNotificationType()));
            holder.type.setVisibility(View.GONE);
        }
        return convertView;
    }
}
