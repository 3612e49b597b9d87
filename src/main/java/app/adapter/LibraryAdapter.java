package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import app.model.ProfileDetails;

/**
 * Adapter over ProfileDetails, showing title and author in each row.
 */
public class LibraryAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<ProfileDetails> items = new ArrayList<>();
	public LayoutInflater inflater;
	public Typeface typeface;

	/*
	******************************************************************************
	* Public API
	******************************************************************************
	*/
	public LibraryAdapter(Context context, ArrayList<ProfileDetails> items) {
		// Cache context
		this.context = context;
		// The list is kept by reference; a null list makes getCount throw.
		this.items = items;
		// Get layout inflater
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded once in the constructor and shared by every row.
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, the item and its id are both just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflating with a null parent drops the root layout params of the row layout, which the lint
	 * suppression accepts.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Create the item holder
		LibraryHolder holder;
		// Check if a View is ready to be reused
		if (convertView == null) {
			// Create holder
			holder = new LibraryHolder();
			// Inflate the item layout
			convertView = inflater.inflate(R.layout.list_item_library, null);
			// Get all the views
			holder.title = (TextView) convertView.findViewById(R.id.title_name);
			holder.author = (TextView) convertView.findViewById(R.id.author_name);
			// Set Typeface
			holder.title.setTypeface(typeface);
			// Both text views get the font only on first inflate; recycled rows already have it.
			holder.author.setTypeface(typeface);
			// Put it into the view's tag holder
			convertView.setTag(holder);
		} else {
			// Simply get the holder from the view
			holder = (LibraryHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getTitle());
		holder.author.setText(items.get(position).getAuthor());

		return convertView;
	}

	public static class LibraryHolder {
		// Just your typical holder pattern
		public TextView title, author;
	}
}
