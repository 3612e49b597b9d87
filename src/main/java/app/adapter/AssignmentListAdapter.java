/*
 * Binds a list of Assignment objects to list_item_assignments rows and reuses rows through a view
 * holder stored in each row's tag. Each row shows the title, the value of getOptionD and the
 * subject name, all rendered from HTML. The subject text is colored by keywords in its name. The
 * view-more label carries the row position as its tag, so the one AssignmentDetailClickListener
 * made per inflated row can tell which item was clicked.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Assignment;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class AssignmentListAdapter extends BaseAdapter {

	public static class AssignmentViewHolder
	{
		public TextView headingView;
		public TextView subjectView;
		public TextView dueView;
		public TextView viewMoreView;
	}

	public Context context;
	public Typeface typeface;
	/**
	 * The constructor replaces this empty list with the caller's list, and rows index into it by
	 * position.
	 */
	public ArrayList<Assignment> items = new ArrayList<Assignment>();

	public LayoutInflater inflater;

	public AssignmentListAdapter(Context context, ArrayList<Assignment> items){

		super();
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Loaded from assets once per adapter and applied to three of the four text views when a
		// row is first inflated.
		typeface=Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AssignmentViewHolder viewHold = null;

		// Only a fresh row needs inflation, view lookups, typeface and listener setup. A recycled
		// row brings its holder in its tag, so this work runs once per row view rather than on
		// every bind.
		if(convertView == null){
			viewHold = new AssignmentViewHolder();

			convertView = this.inflater.inflate(R.layout.list_item_assignments, null);

			viewHold.headingView = (TextView) convertView.findViewById(R.id.heading_assignments);
			viewHold.subjectView = (TextView) convertView.findViewById(R.id.subject_assignments);
			viewHold.dueView = (TextView) convertView.findViewById(R.id.assignment_due);
			viewHold.viewMoreView = (TextView) convertView.findViewById(R.id.txv_view_more);

			viewHold.headingView.setTypeface(typeface);
			viewHold.subjectView.setTypeface(typeface);
			viewHold.dueView.setTypeface(typeface);

			// The listener is attached once per inflated row, and the position tag set below is
			// the only value that changes per item.
			viewHold.viewMoreView.setOnClickListener(new AssignmentDetailClickListener(this));

			convertView.setTag(viewHold);
		}
		else{
			viewHold = (AssignmentViewHolder) convertView.getTag();
		}

		// Reset on every bind because a recycled row may have shown a different position before.
		viewHold.viewMoreView.setTag(position);
		viewHold.headingView.setText(Html.fromHtml(items.get(position).getTitle()));
		viewHold.dueView.setText(Html.fromHtml(items.get(position).getOptionD()));

		String subject = items.get(position).getSubjectName();
		viewHold.subjectView.setText(Html.fromHtml(subject));

		// The first match wins. For example, "Maths and Science" turns blue because "science" is
		// tested before "maths".
		if(subject.toLowerCase().contains("science")){
			viewHold.subjectView.setTextColor(Color.BLUE);
		}
		else if(subject.toLowerCase().contains("maths")){
			viewHold.subjectView.setTextColor(Color.RED);
		}
		else if(subject.toLowerCase().contains("g.k")){
			viewHold.subjectView.setTextColor(Color.DKGRAY);
		}
		else if(subject.equalsIgnoreCase("Environmental Science / SST")){
			viewHold.subjectView.setTextColor(Color.MAGENTA);
		}
		else if(subject.toLowerCase().contains("english")){
			viewHold.subjectView.setTextColor(Color.parseColor("#1A9D08"));
		}
		else if(subject.toLowerCase().contains("hindi")){
			viewHold.subjectView.setTextColor(Color.parseColor("#E9BA13"));
		}
		else if(subject.toLowerCase().contains("computer")){
			viewHold.subjectView.setTextColor(Color.parseColor("#8107A3"));
		}
		else {
			viewHold.subjectView.setTextColor(Color.parseColor("#8107A3"));
		}

		viewHold.viewMoreView.setVisibility(View.VISIBLE);


		return convertView;
	}

}
