/*
 * List adapter that shows each SyllabusChapter's name and all of its topic names in a second
 * TextView, one topic per line separated by "\r". getView reuses rows through a ChapterViewHolder
 * stored in the view's tag, so inflation and typeface setup happen only for new rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.SyllabusChapter;
import app.model.SyllabusTopic;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SyllabusChapterAdapter extends BaseAdapter {

	public Context context;
	public Typeface typeface;
	public LayoutInflater inflater;

	public ArrayList<SyllabusChapter> chapters = new ArrayList<>();

	/**
	 * The list is kept by reference, not copied; the typeface is loaded once per adapter.
	 */
	public SyllabusChapterAdapter(Context context, ArrayList<SyllabusChapter> chapterArray) {
		this.context = context;
		chapters = chapterArray;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int currentapiVersion = Build.VERSION.SDK_INT;
		typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
	}
	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChapterViewHolder holder;

		// A null convertView means a new row: it is inflated, its views are looked up, and the
		// holder is cached in the tag; reused rows only read the tag back.
		if (convertView == null) {
			holder = new ChapterViewHolder();
			// No parent is passed, so the row's root layout params from the XML are not applied.
			convertView = inflater.inflate(R.layout.list_item_online_exam_syllabus_chapters, null);
			holder.chapterName = (TextView) convertView.findViewById(R.id.txv_chapters);	
			holder.topicsText = (TextView) convertView.findViewById(R.id.txv_topics);

			holder.chapterName.setTypeface(typeface);
			holder.topicsText.setTypeface(typeface);
			convertView.setTag(holder);
		}
		else{
			holder = (ChapterViewHolder)convertView.getTag();	
		}

		// Text is set on every call, reused rows included, so no old chapter's topics remain.
		ArrayList<SyllabusTopic> topicsArray = chapters.get(position).getTopics();		

		// A chapter with no topics shows an empty topics block.
		String topics = topicsArray.isEmpty() ? "" : topicsArray.get(0).getTopicName();

		// Starting at 1 adds a separator before each later topic only: topics A, B, C give
		// "A\rB\rC", and a single topic has no separator.
		for(int i = 1; i < topicsArray.size(); i++ ) {
			topics += "\r"+ topicsArray.get(i).getTopicName();
		}

		holder.chapterName.setText(chapters.get(position).getChapters());		
		holder.topicsText.setText(topics);

		return convertView;
	}

	/**
	 * Static holder caching the two text views, so getView skips findViewById for reused rows.
	 */
	public static class ChapterViewHolder {				
		public TextView chapterName;	
		public TextView topicsText;
	}
}
