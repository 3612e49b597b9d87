/*
 * Shows transport notifications as a list of rows, each with a date and a message, both parsed as
 * HTML. Rows are inflated once, cached in a ViewHolder tag, and refilled on each bind from the
 * MessageRecord at that index.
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

import app.model.MessageRecord;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class TransportNotificationsAdapter extends BaseAdapter {

    public ArrayList<MessageRecord> notifications = new ArrayList<MessageRecord>();

    public Context context;

    public LayoutInflater inflater;

    public int position;

    public Typeface typeface;

    public TransportNotificationsAdapter(Context context, ArrayList<MessageRecord> notifications) {

        this.context = context;
        this.notifications = notifications;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both branches load the same Roboto font from assets, so the SDK check does not change
        // the result.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");

        } else {

            typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");

        }
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads notifications by index directly, so these return null and 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        // Set on every call and read back immediately, so it equals i when the record is fetched.
        this.position = i;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.list_item_transport_notifications, null);

            holder.dateText = (TextView) view.findViewById(R.id.txv_date);
            holder.messageText = (TextView) view.findViewById(R.id.txv_message);

            // The typeface is only set on first inflation; recycled rows keep it.
            holder.dateText.setTypeface(typeface);
            holder.messageText.setTypeface(typeface);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both texts are parsed as HTML, so markup such as <br> or &amp; is rendered rather than
        // shown literally.
        holder.dateText.setText(Html.fromHtml(notifications.get(position).getCreatedDate()));
        holder.messageText.setText(Html.fromHtml(notifications.get(position).getMessage()));

        return view;
    }

    public static class ViewHolder {
        public TextView dateText, messageText;
    }

}
