/*
 * Feeds a grid of menu cells from a list of MenuItem2. getView inflates a cell or reuses a
 * recycled one through GridViewHolder, then tags its container with the item so
 * GridItemClickListener can forward clicks. Each bind sets the title, an unread badge whose count
 * comes from SharedPreferences, and an icon loaded by Glide or a local placeholder.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import app.listener.MenuClickListener;
import app.model.MenuItem2;
import com.bumptech.glide.Glide;

public class GridMenuAdapter extends BaseAdapter {

	public Context context;
	public Activity activity;
	public LayoutInflater inflater;
	public ArrayList<MenuItem2> items;
	public MenuClickListener listener;
	public Typeface typeface;
	/**
	 * Source of the unread counts that setBadgeCount reads by key.
	 */
	public SharedPreferences prefs;
	
	public static class GridViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView label;
		public TextView badge;
	}
	
	public GridMenuAdapter(Context context, Activity activity,ArrayList<MenuItem2> items, 
			MenuClickListener listener) {
		super();
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.listener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
	}
	
	/**
	 * Tests the lower-cased menu name against fixed keywords in order and uses the first match,
	 * e.g. "classdiary_menu" reads the key Diary. Gallery has to match the whole name, ignoring
	 * case, while the other keywords only need to be contained. A count of 0 or less, or no match,
	 * leaves the badge hidden. menuText must not be null.
	 */
	public final void setBadgeCount(TextView badgeTV, String menuText) {
		menuText = menuText.toLowerCase();
		// Hidden before any matching, so a recycled cell never keeps the badge of its previous
		// item.
		badgeTV.setVisibility(View.GONE);
		if(menuText.contains("announcements")) {
			int count = prefs.getInt("Announcement", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} else if(menuText.contains("classdiary")) {
			int count = prefs.getInt("Diary", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} else if(menuText.equalsIgnoreCase("gallery")) {
			int count = prefs.getInt("Event", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} else if(menuText.contains("messages")) {
			int count = prefs.getInt("Message", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} else if(menuText.contains("assignment")) {
			int count = prefs.getInt("Assignments", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} else if(menuText.contains("transport")) {
			int count = prefs.getInt("Transport", 0);
			if(count > 0) {
				badgeTV.setVisibility(View.VISIBLE);
				badgeTV.setText(count+"");
			} else {
				badgeTV.setVisibility(View.GONE);
			}
		} 
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		// Items are not exposed here; the click path reads the MenuItem2 from the container tag
		// instead.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup) {
		GridViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			holder = new GridViewHolder();
			view = inflater.inflate(R.layout.custom_grid, null);
			
			holder.label = (TextView) view.findViewById(R.id.grid_item_label);
			holder.image = (ImageView) view.findViewById(R.id.grid_item_image);
			holder.container = (RelativeLayout) view.findViewById(R.id.main_ll);
			holder.badge = (TextView) view.findViewById(R.id.badge_notification_tv);
			
			holder.label.setTypeface(typeface);		
			
			// Set once per newly inflated cell; it reads the item from the container tag, which is
			// reset on every bind below.
			holder.container.setOnClickListener(new GridItemClickListener(
                    GridMenuAdapter.this));
			
			view.setTag(holder);

		} else {
			holder = (GridViewHolder) view.getTag();
		}
		
		holder.container.setTag(items.get(pos));
		holder.label.setText(items.get(pos).getMenuTitle());
		// Set on every bind, so a recycled cell shows its new item's badge.
		setBadgeCount(holder.badge, items.get(pos).getMenuName());
		
		String image = items.get(pos).getIconUrl();
		// The literal text "null" counts as no icon, just like a null or empty URL.
		if (image!= null && image.length()>0 && !image.equalsIgnoreCase("null")) {
			Glide
				.with(context)
				.load(image)
				.into(holder.image);
		} else {
			// Clearing first cancels any pending Glide load into this recycled view, so the old
			// item's icon cannot land after the placeholder is set.
			Glide.with(context).clear(holder.image);
			holder.image.setImageResource(R.drawable.noimage);
		}
		return view;
	}
}
