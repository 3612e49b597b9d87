/*
 * Binds a list of CalendarEvent objects to ListView rows, one row per event. getView reuses
 * recycled rows through CalendarViewHolder, which is built once per inflated row and kept in the
 * row's tag. It then fills five text views from the event at that position. Each text field is
 * shown only when it holds real text and is hidden otherwise. The attachment view carries the row
 * position in its tag, so the shared CalendarAttachmentListener can tell which event was clicked.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.CalendarEvent;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<CalendarEvent> events = new ArrayList<>();
    public Context context;
    public Typeface typeface;

    public CalendarAdapter(Context context, ArrayList<CalendarEvent> events) {
        this.context = context;
        this.events = events;
        // The inflater and typeface are built once here and reused for every row. The font file
        // must exist in the app's assets, or createFromAsset throws.
        inflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor. That list is held by
        // reference, so the caller's changes appear after notifyDataSetChanged.
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = view;
        CalendarViewHolder calendarViewHolder;
        // A null view means there is no row to recycle. The row is inflated, its views are looked
        // up once, and the holder goes into the tag so later binds skip findViewById.
        if (v == null) {
            calendarViewHolder = new CalendarViewHolder();
            v = inflater.inflate(R.layout.list_calender, null);
            calendarViewHolder.heading = v.findViewById(R.id.heading);
            calendarViewHolder.descriptionText = v.findViewById(R.id.description_messages);
            calendarViewHolder.timeText = v.findViewById(R.id.time_duration);
            calendarViewHolder.attachmentText = v.findViewById(R.id.attachment_tv);
            calendarViewHolder.eventTypeText = v.findViewById(R.id.txv_event_type);
            calendarViewHolder.heading.setTypeface(typeface);
            calendarViewHolder.descriptionText.setTypeface(typeface);
            calendarViewHolder.timeText.setTypeface(typeface);
            calendarViewHolder.eventTypeText.setTypeface(typeface);
            // One listener is made per inflated row. It is given the adapter rather than a
            // position, because the position changes each time the row is recycled.
            calendarViewHolder.attachmentText.setOnClickListener(new CalendarAttachmentListener(this));
            v.setTag(calendarViewHolder);
        } else {
            calendarViewHolder = (CalendarViewHolder) v.getTag();
        }
        // The position is set on every bind, not only on inflate, because a recycled row may now
        // show a different event.
        calendarViewHolder.attachmentText.setTag(i);
        String time = events.get(i).getTime();
        String heading = events.get(i).getHeading();
        String description = events.get(i).getDescription();
        String eventType = events.get(i).getEventType();
        String attachment = events.get(i).getAttachment();

        // Text counts as present only when it is non-null, non-empty and not the word "null" in
        // any case. For example, "NULL" hides the attachment view exactly as null does.
        if (attachment != null && attachment.length() > 0 && !attachment.equalsIgnoreCase("null")) {
            calendarViewHolder.attachmentText.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder.attachmentText.setVisibility(View.GONE);
        }

        if (time != null && time.length() > 0 && !time.equalsIgnoreCase("null")) {
            // Shown text goes through UiUtils.fromHtmlCompat. Every field sets its visibility in
            // both branches, so a recycled row never keeps a field shown or hidden from its
            // previous event.
            calendarViewHolder.timeText.setText(UiUtils.fromHtmlCompat(time));
            calendarViewHolder.timeText.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder.timeText.setVisibility(View.GONE);
        }

        if (heading != null && heading.length() > 0 && !heading.equalsIgnoreCase("null")) {
            calendarViewHolder.heading.setText(UiUtils.fromHtmlCompat(heading));
            calendarViewHolder.heading.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder.heading.setVisibility(View.GONE);
        }

        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            calendarViewHolder.descriptionText.setText(UiUtils.fromHtmlCompat(description));
            calendarViewHolder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder.descriptionText.setVisibility(View.GONE);
        }

        if (eventType != null && eventType.length() > 0 && !eventType.equalsIgnoreCase("null")) {
            calendarViewHolder.eventTypeText.setText(UiUtils.fromHtmlCompat(eventType));
            calendarViewHolder.eventTypeText.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder.eventTypeText.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Holds the five text views of one inflated row so they are looked up only once.
     */
    public static class CalendarViewHolder {
        public TextView heading;
        public TextView timeText;
        public TextView descriptionText;
        public TextView attachmentText;
        public TextView eventTypeText;
    }

}
