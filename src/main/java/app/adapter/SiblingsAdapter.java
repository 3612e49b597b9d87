/*
 * List adapter showing sibling entries as cards with a name, a class line, a round profile photo
 * and a check mark. Each card's tag holds its ListItem, and card clicks go to a
 * SelectionClickListener built with this adapter. The item's visible flag picks the check or
 * uncheck image, and the item keeps a reference to that check icon.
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

import androidx.cardview.widget.CardView;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import app.listener.SiblingSelectListener;
import app.model.ListItem;
import app.util.RoundedBitmapTransformation;

import java.util.ArrayList;

public class SiblingsAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;

	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	public Typeface typeface;

	public SiblingSelectListener listener;

	public SiblingsAdapter(Context context,
			ArrayList<ListItem> items2, SiblingSelectListener listener) {

		this.context = context;
		this.items = items2;
		this.listener = listener;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.typeface = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");
	}

	public static class SiblingHolder {
		public TextView nameView;
		public TextView classView;

		public ImageView profilePic;
		public ImageView checkIcon;

		public CardView cardView;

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SiblingHolder holder;

		if (convertView == null) {
			holder = new SiblingHolder();

			convertView = inflater.inflate(
					R.layout.list_item_siblings_to_add, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.txv_name);

			holder.classView = (TextView) convertView
					.findViewById(R.id.txv_class);

			holder.profilePic = (ImageView) convertView
					.findViewById(R.id.img_profile_pic);

			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.img_check);

			holder.cardView = (CardView) convertView.findViewById(R.id.cv);

			// ///////Fonts apply
			holder.nameView.setTypeface(typeface);
			holder.classView.setTypeface(typeface);

			// One listener per inflated card; because the card is reused for other positions, the
			// current item travels in the card's tag.
			holder.cardView.setOnClickListener(new SelectionClickListener(this));

			convertView.setTag(holder);

		} else {
			holder = (SiblingHolder) convertView.getTag();

		}

		ListItem fmsg = null;

		fmsg = items.get(position);

		// The item keeps this row's check icon, so the mark can be changed through the item
		// without rebinding.
		fmsg.setThumbnail(holder.checkIcon);

		holder.cardView.setTag(fmsg);

		holder.nameView.setText(fmsg.getTitle());
		// The class line joins the job title and icon URL fields with a hyphen, e.g. "5" and "B"
		// give "5-B".
		holder.classView.setText(fmsg.getJobTitle() + "-"
				+ fmsg.getIconUrl());

		if (fmsg.isVisible()) {
			fmsg.getThumbnail().setImageResource(R.drawable.check);
		} else {
			fmsg.getThumbnail().setImageResource(R.drawable.uncheck);
		}

		////Profile Pic
		String profilePicUrl = fmsg.getExtra();
		// A missing, empty or literal "null" URL loads the placeholder without rounding.
		if ((profilePicUrl == null) || profilePicUrl.length() <= 0
				|| profilePicUrl.equalsIgnoreCase("null")) {
			holder.profilePic.setVisibility(View.VISIBLE);

			Picasso.get().load(R.drawable.nopicture)
					.into(holder.profilePic);

		} else {
			holder.profilePic.setVisibility(View.VISIBLE);

			// Removes every "~", then prefixes the payonline_url string for "NoPicture" paths that
			// do not already contain it.
			String profilePicUrlFinal = profilePicUrl.replace("~", "");

			if (profilePicUrlFinal.contains("NoPicture")
					&& !profilePicUrlFinal.contains(context
							.getString(R.string.payonline_url))) {
				profilePicUrlFinal = context
						.getString(R.string.payonline_url)
						+ profilePicUrlFinal;
			}

			// Stripping can leave an empty URL, e.g. "~" gives "", which falls back to the rounded
			// placeholder.
			if ((profilePicUrlFinal == null)
					|| profilePicUrlFinal.length() <= 0
					|| profilePicUrlFinal.equalsIgnoreCase("null")) {
				Picasso.get()

						.load(R.drawable.nopicture)
						.transform(new RoundedBitmapTransformation(100, 2))
						.resize(100, 100).centerCrop().into(holder.profilePic);
			} else {
				// Resized to 100 by 100 and centre-cropped, with the same rounding as the
				// placeholder.
				Picasso.get()

						.load(profilePicUrlFinal)
						.transform(new RoundedBitmapTransformation(100, 2))
						.resize(100, 100)
						.centerCrop()
						.into(holder.profilePic);
			}

		}

		return convertView;
	}

	// Gives the card click listener access to the items
	public static ArrayList<ListItem> getItems(SiblingsAdapter obj) {
		return obj.items;
	}


}
