/*
 * Binds diary messages from a list to ListView rows, reusing inflated rows through a DiaryHolder
 * kept in each row's tag. Each row shows the message description parsed as HTML. It also shows a
 * day number, taken from the start of the duration text, with an English ordinal suffix. The
 * constructor keeps the caller's list by reference rather than copying it.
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

import java.util.ArrayList;

import app.model.MessageModel;
import app.util.AppUtils;

public class DiaryAdapter extends BaseAdapter {

	public ArrayList<MessageModel> items = new ArrayList<MessageModel>();
	public Context context;
	public LayoutInflater inflater;
	public int position;
	public Typeface typeface;

	public DiaryAdapter(Context context, ArrayList<MessageModel> items)
	{
		// Cache context
		this.context = context;
		this.items = items;
		// Get layout inflater
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int sdk = android.os.Build.VERSION.SDK_INT;

		// The typeface is loaded from assets once here, then applied to both text views of every
		// newly inflated row.
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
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

	@Override
	public View getView(int i, View convertView, final ViewGroup viewGroup) {
		// Create the item holder
		DiaryHolder holder;
		// Preset position
		position = i;
		// Check if a View is ready to be reused
		if(convertView == null) {
			// Create holder
			holder = new DiaryHolder();
			// Inflate the item layout
			convertView = inflater.inflate(R.layout.list_item_classdairy_old, null);
			// Get all the views
			holder.description = (TextView) convertView.findViewById(R.id.description_messages);
			holder.duration = ((TextView) convertView.findViewById(R.id.time_duration));
			holder.description.setTypeface(typeface);
			holder.duration.setTypeface(typeface);
			// Put it into the view's tag holder
			convertView.setTag(holder);
		} else {
			// Simply get the holder from the view
			holder = (DiaryHolder) convertView.getTag();
		}

		// Use the preset position
		AppUtils.linkifyMentions(holder.description,items.get(position).getDescription());
		holder.description.setText(Html.fromHtml(items.get(position).getDescription()));
		// The duration must contain a space, because the day is the text before the first one;
		// e.g. "22 Mar" gives "22". Without a space, indexOf returns -1 and substring throws.
		String mDuration = items.get(position).getDuration();
		String GetDay = mDuration.substring(0, mDuration.indexOf(" "));
		// The suffix is chosen by exact string match. So 1, 21 and 31 get "st", 2 and 22 get "nd",
		// and 3 and 23 get "rd". Everything else, including 11, 12 and 13, falls to "th", and a
		// padded value such as "02" would become "02th".
		if (GetDay.equalsIgnoreCase("2")) {
			holder.duration.setText(Html.fromHtml(GetDay + "nd"));
		} else if (GetDay.equalsIgnoreCase("3")) {
			holder.duration.setText(Html.fromHtml(GetDay + "rd"));
		} else if(GetDay.equalsIgnoreCase("1")){
			holder.duration.setText(Html.fromHtml(GetDay + "st"));
		}else if(GetDay.equalsIgnoreCase("21")){
			holder.duration.setText(Html.fromHtml(GetDay + "st"));
		}else if(GetDay.equalsIgnoreCase("22")){
			holder.duration.setText(Html.fromHtml(GetDay + "nd"));
		}else if(GetDay.equalsIgnoreCase("23")){
			holder.duration.setText(Html.fromHtml(GetDay + "rd"));
		}else if(GetDay.equalsIgnoreCase("31")){
			holder.duration.setText(Html.fromHtml(GetDay + "st"));
		}
		else {
			holder.duration.setText(Html.fromHtml(GetDay+"th"));
		}
		return convertView;
	}

	/**
	 * Caches the two text views of a row so that a recycled row skips findViewById.
	 */
	public static class DiaryHolder {
		// Just your typical holder pattern
		public TextView duration;
		public TextView description;
	}
}
