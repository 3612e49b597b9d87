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

import java.util.ArrayList;

import app.model.DesignMateTopic;

/**
 * Adapter over a list of DesignMateTopic items; each row shows one topic rendered from HTML.
 */
public class TopicAdapter extends BaseAdapter {

	public ArrayList<DesignMateTopic> items = new ArrayList<DesignMateTopic>();
	public Context context;
	public LayoutInflater inflater;
	public int position;
	public Typeface typeface;
	
	public TopicAdapter(Context context, ArrayList<DesignMateTopic> items)
	{
		// Cache context
		this.context = context;
		// The caller's list is kept by reference, not copied, so changes to it appear after
		// notifyDataSetChanged().
		this.items = items;
		// Get layout inflater
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from assets once per adapter, not once per row.
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Always returns null and id 0, so callers cannot look rows up through getItem or
		// getItemId.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, final ViewGroup viewGroup) {
		// Create the item holder
		TopicHolder holder;
		// Preset position
		position = i;
		// Check if a View is ready to be reused
		if(convertView == null) {
			// Create holder
			holder = new TopicHolder();
			// Inflate the item layout
			convertView = this.inflater.inflate(R.layout.list_item_design_mate_topics, null);
			// Get all the views
			holder.topic = (TextView) convertView.findViewById(R.id.txv_topic);
			// The typeface is set only when the row is first inflated; recycled rows keep it.
			holder.topic.setTypeface(typeface);
			// Put it into the view's tag holder
			convertView.setTag(holder);
		} else {
			// Simply get the holder from the view
			holder = (TopicHolder) convertView.getTag();
		}
		
		// Use the preset position
		holder.topic.setText(Html.fromHtml((items.get(position).getTopic())));

			
		return convertView;
	}
	
	public static class TopicHolder {
		// Just your typical holder pattern
		public TextView topic;
	}
}
