/*
 * List adapter that shows each SyllabusSubject as a bold HTML-rendered name above a nested
 * ExpandedListViewCustom of its chapters. Rows are reused through a SubjectViewHolder kept in the
 * view tag. On every getView a new SyllabusChapterAdapter is built for that subject's chapters and
 * set on the nested list, so a reused row never shows another subject's chapters.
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
import app.model.SyllabusSubject;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SyllabusSubjectAdapter extends BaseAdapter {

	public Context context;
	public Typeface typeface;
	public LayoutInflater inflater;

	public ArrayList<SyllabusSubject> subjects = new ArrayList<>();

	/**
	 * Stores the subject list by reference and loads the typeface once for all rows.
	 */
	public SyllabusSubjectAdapter(Context context, ArrayList<SyllabusSubject> subjectArray) {
		this.context = context;
		subjects = subjectArray;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int currentapiVersion = Build.VERSION.SDK_INT;
		typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
	}
	@Override
	public int getCount() {
		return subjects.size();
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

		SubjectViewHolder holder;

		// New rows are inflated with no parent and get their holder cached in the tag; recycled
		// rows just read it back.
		if (convertView == null) {
			holder = new SubjectViewHolder();
			convertView = inflater.inflate(R.layout.list_item_online_exam_syllabus, null);
			holder.subjectName = (TextView) convertView.findViewById(R.id.txv_subject_name);	
			holder.chapterList = (ExpandedListViewCustom) convertView.findViewById(R.id.lst_chapters);

			holder.subjectName.setTypeface(typeface, Typeface.BOLD);
			convertView.setTag(holder);
		}
		else{
			holder = (SubjectViewHolder)convertView.getTag();	
		}

		// The subject name goes through fromHtmlCompat, so markup in it is rendered rather than
		// shown as tags.
		holder.subjectName.setText(UiUtils.fromHtmlCompat(subjects.get(position).getSubjectName()));

		ArrayList<SyllabusChapter> chapterArray = subjects.get(position).getChapters();			
		// Each new chapter adapter loads its own copy of the typeface from assets, so scrolling
		// creates one per bound subject row.
		SyllabusChapterAdapter chapterAdapter = new SyllabusChapterAdapter(context, chapterArray);
		holder.chapterList.setAdapter(chapterAdapter);

		return convertView;
	}

	/**
	 * Holds the name view and the nested chapter list so getView skips lookups on reused rows.
	 */
	public static class SubjectViewHolder {				
		public TextView subjectName;
		public ExpandedListViewCustom chapterList;		
	}
}
