/*
 * Opens DetailEventActivity for the clicked event row. It copies the event's id, name, class name,
 * created date, file path and file name into intent extras and sets the type extra to "Event". The
 * clicked view must carry its row position as a tag.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.EventItem;

import com.dalbenia.srigayatri.activity.DetailEventActivity;

public class EventClickListener implements View.OnClickListener {

	public final EventAdapter adapter;

	public EventClickListener(EventAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		// The tag may be an Integer or a String, since toString and trim let either parse. A
		// non-numeric tag throws NumberFormatException.
		final int position = Integer.parseInt(v.getTag().toString().trim());
		final EventItem item = adapter.items.get(position);

		final String id = item.getEventId();
		final String name = item.getEventName();
		final String className = item.getClassName();
		final String createdDate = item.getCreatedDate();
		final String filepath = item.getFilePath();

		Intent i = new Intent(adapter.context, DetailEventActivity.class);
		// Needed because adapter.context may not be an Activity, and starting an activity from a
		// non-Activity context requires this flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("id", id);
		i.putExtra("className", className);
		i.putExtra("eventName", name);
		i.putExtra("eventType", "Event");
		i.putExtra("createdDate", createdDate);
		i.putExtra("filepath", filepath);
		i.putExtra("FileName", item.getFileName());
		adapter.context.startActivity(i);
	}
	
}
