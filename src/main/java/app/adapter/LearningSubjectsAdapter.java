/*
 * Fills a grid of subject cards. Each card shows the subject name in title case, its chapter and
 * question counts, and an icon chosen by keywords in the name. Cards are recycled through a view
 * holder in the row tag. Each card's tag is set to its position, so the one
 * LearningSubjectClickListener created per card gets a per-item value through the tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.SubjectSummary;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class LearningSubjectsAdapter extends BaseAdapter {

	public static class SubjectViewHolder{
		public TextView titleView;
		public TextView chaptersView;
		public TextView questionsView;
		public ImageView imageView;
		public CardView cardView;
	}

	public Context context;
	public Activity activity;
	public String category;
	public Typeface typeface;

	/**
	 * The constructor replaces this empty list with the caller's list, and cards index into it by
	 * position.
	 */
	public ArrayList<SubjectSummary> items = new ArrayList<SubjectSummary>();

	public LayoutInflater inflater;

	public LearningSubjectsAdapter(Context context, Activity activity, ArrayList<SubjectSummary> items, String category){

		super();
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.category = category;

		inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// API level 16 and above get museo_sans_500, and older versions use Roboto-Regular.
		if(Build.VERSION.SDK_INT >= 16){
			typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
		} else {
			typeface=Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		SubjectViewHolder viewHold = null;

		// Only new cards are inflated and wired up. Recycled cards reuse the holder stored in
		// their tag and keep the listener they already have.
		if(convertView == null){
			viewHold = new SubjectViewHolder();

			convertView = inflater.inflate(R.layout.grid_item_learning_subjects, null);

			viewHold.titleView = (TextView) convertView.findViewById(R.id.txv_subject);
			viewHold.chaptersView = (TextView) convertView.findViewById(R.id.txv_chapters_count);
			viewHold.questionsView = (TextView) convertView.findViewById(R.id.txv_questions_count);
			viewHold.imageView = (ImageView) convertView.findViewById(R.id.img);
			viewHold.cardView = (CardView) convertView.findViewById(R.id.cv);

			viewHold.titleView.setTypeface(typeface,Typeface.BOLD);
			viewHold.chaptersView.setTypeface(typeface);
			viewHold.questionsView.setTypeface(typeface);

			// The listener is given only the adapter; the card's tag, reset on every bind below,
			// is the only per-item value attached to the card.
			viewHold.cardView.setOnClickListener(new LearningSubjectClickListener(this));

			convertView.setTag(viewHold);
		}
		else {
			viewHold = (SubjectViewHolder) convertView.getTag();
		}

		viewHold.cardView.setTag(position);

		// The list passes a position between 0 and getCount minus one, which indexes items
		// directly.
		SubjectSummary item = items.get(position);

		String subject = item.getSubjectName();
		UiUtils.toTitleCase(viewHold.titleView, subject);

		// Counts are appended as plain text. For example, 12 gives "12 Chapters", and 1 gives "1
		// Chapters".
		viewHold.chaptersView.setText(item.getChaptersCount()+" Chapters");
		viewHold.questionsView.setText(item.getQuestionsCount()+" Questions");

		// Checks run top to bottom on the lowercased name, and the first substring match picks the
		// icon, so order matters. For example, "Tamil Language" gets the tamil icon, "Social
		// Science" the social icon and "Computer Science" the science icon.
		if(subject.toLowerCase().contains("english")){
			viewHold.imageView.setImageResource(R.drawable.english);
		}
		else if(subject.toLowerCase().contains("tamil")){
			viewHold.imageView.setImageResource(R.drawable.tamil);
		}
		else if(subject.toLowerCase().contains("language")){
			viewHold.imageView.setImageResource(R.drawable.language);
		}
		else if(subject.toLowerCase().contains("physics")){
			viewHold.imageView.setImageResource(R.drawable.physics);
		}
		else if(subject.toLowerCase().contains("chemistry")){
			viewHold.imageView.setImageResource(R.drawable.chemistry);
		}
		else if(subject.toLowerCase().contains("biology")){
			viewHold.imageView.setImageResource(R.drawable.biology);
		}
		else if(subject.toLowerCase().contains("history")){
			viewHold.imageView.setImageResource(R.drawable.history);
		}
		else if(subject.toLowerCase().contains("geography")){
			viewHold.imageView.setImageResource(R.drawable.geography);
		}
		else if(subject.toLowerCase().contains("g.k") || subject.toLowerCase().contains("gk")){
			viewHold.imageView.setImageResource(R.drawable.gk);
		}
		else if(subject.toLowerCase().contains("social")){
			viewHold.imageView.setImageResource(R.drawable.social);
		}
		else if(subject.toLowerCase().contains("math")){
			viewHold.imageView.setImageResource(R.drawable.maths);
		}
		else if(subject.toLowerCase().contains("science")){
			viewHold.imageView.setImageResource(R.drawable.science);
		}
		else if(subject.toLowerCase().contains("computer")){
			viewHold.imageView.setImageResource(R.drawable.computer);
		}
		else if(subject.toLowerCase().contains("computer science")){
			viewHold.imageView.setImageResource(R.drawable.computer_science);
		}
		else if(subject.toLowerCase().contains("handwriting")){
			viewHold.imageView.setImageResource(R.drawable.english_writing);
		}
		else if(subject.toLowerCase().contains("mikids")){
			viewHold.imageView.setImageResource(R.drawable.mikids);
		}
		else if(subject.toLowerCase().contains("thirukkural")){
			viewHold.imageView.setImageResource(R.drawable.thirukkural);
		}
		else if(subject.toLowerCase().contains("art")){
			viewHold.imageView.setImageResource(R.drawable.arts);
		}
		else if(subject.toLowerCase().contains("value education")){
			viewHold.imageView.setImageResource(R.drawable.value_edition);
		}
		else if(subject.toLowerCase().contains("evs")){
			viewHold.imageView.setImageResource(R.drawable.environmental);
		}
		else {
			viewHold.imageView.setImageResource(R.drawable.random);
		}

		return convertView;
	}

}
