/*
 * Fills list rows with ConversationComment entries: the student name, the class with its section,
 * the creation date and, when a photo path is present, a rounded 40x40 thumbnail loaded by
 * Picasso. Rows are recycled through a ViewHolder kept in each row's tag, so each bind sets every
 * field again.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.squareup.picasso.Picasso;

import app.model.ConversationComment;
import app.util.RoundedBitmapTransformation;

import java.util.ArrayList;

public class ConversationAdapter extends BaseAdapter {

	public ArrayList<ConversationComment> items = new ArrayList<ConversationComment>();
	public Context context;
	public LayoutInflater inflater;
	public Typeface typeface;

	public ConversationAdapter(Context ctx,
			ArrayList<ConversationComment> laststudentfees) {
		this.context = ctx;
		// The caller's list is held by reference, not copied.
		this.items = laststudentfees;
		inflater = (LayoutInflater) this.context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		typeface = Typeface.createFromAsset(context.getAssets(),
				"museo_sans_500.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_item_conversation_likes, null);

			holder = new ViewHolder();
			holder.nameView = (TextView) vi.findViewById(R.id.txv_Name);
			holder.codeView = (TextView) vi.findViewById(R.id.txv_student_code);
			holder.dateTimeView = (TextView) vi.findViewById(R.id.txv_date_time);

			holder.imageView = (ImageView) vi.findViewById(R.id.img);

			holder.nameView.setTypeface(typeface);
			holder.codeView.setTypeface(typeface);
			holder.dateTimeView.setTypeface(typeface);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Name, class and date strings are parsed as HTML, so entities and simple tags in them
		// render as text formatting.
		holder.nameView.setText(Html.fromHtml(items.get(position).getStudentName()));
		// Concatenating the class name with two spaces and the section yields a plain String. The
		// class name keeps its decoded characters but loses any styling.
		holder.codeView.setText(Html.fromHtml(items.get(position).getClassName() + "") + "  "
				+ items.get(position).getSection());
		holder.dateTimeView.setText(Html.fromHtml(items.get(position).getCommentCreatedDate()));

		// An empty path hides the image, so a recycled row does not keep another comment's
		// picture. A null path would throw on length().
		if (items.get(position).getPhotoUpload().length() > 0) {
			holder.imageView.setVisibility(View.VISIBLE);

			Picasso picasso = Picasso.get();
			com.squareup.picasso.RequestCreator creator = picasso.load(items.get(position).getPhotoUpload());
			// Picasso applies this transformation, the 40x40 resize and the center crop before it
			// sets the bitmap into the holder's view. The load runs asynchronously.
			creator.transform(new RoundedBitmapTransformation(40, 2));
			creator.resize(40, 40);
			creator.centerCrop();
			creator.into(holder.imageView);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		return vi;
	}

	/**
	 * The holder caches a row's views, so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		public TextView nameView, codeView, dateTimeView;
		public ImageView imageView;
	}
}
