/*
 * Binds a list of SubjectSyllabus chapters into list rows that show topic progress, a two-digit
 * sequence number and counts of files, links and videos. Each row's start label forwards clicks to
 * the OnChapterClickListener given to the constructor, passing the chapter and its position. Rows
 * are recycled through a ViewHolder stored as the row's tag, so each getView call resets every
 * view whose state depends on the chapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.srigayatri.activity.R;

import app.model.SubjectSyllabus;
import app.util.UiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ChapterAdapter extends BaseAdapter {

	public Activity activity;
	public Context context;
	/**
	 * The constructor replaces this empty list with the caller's list by reference, not with a
	 * copy.
	 */
	private ArrayList<SubjectSyllabus> chapters = new ArrayList<SubjectSyllabus>();

	public String title;
	private OnChapterClickListener listener;

	public LayoutInflater inflater;
	public Typeface typeface;

	public ChapterAdapter(Context ctx, Activity activity,
			ArrayList<SubjectSyllabus> chapters, String title,
			OnChapterClickListener listener) {
		this.context = ctx;
		this.activity = activity;
		this.chapters = chapters;
		this.title = title;
		this.listener = listener;
		inflater = (LayoutInflater) this.context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// API 16 and above use museo_sans_500.ttf and older devices use Roboto-Regular.ttf. Both
		// files must exist in assets.
		if (Build.VERSION.SDK_INT >= 16)
			typeface = Typeface.createFromAsset(context.getAssets(),
					"museo_sans_500.ttf");
		else
			typeface = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Regular.ttf");
	}

	// Accessors used by ItemClickListener4
	public static ArrayList<SubjectSyllabus> getChapters(ChapterAdapter adapter) {
		return adapter.chapters;
	}

	public static OnChapterClickListener getListener(ChapterAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Callers cannot get items through getItem or getItemId. getItem returns null and
		// getItemId returns 0 for every position, so chapters are reached through getChapters or
		// the click callback.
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
			// The row is inflated with a null parent, so the layout params on the row layout's
			// root are not applied against the list.
			vi = inflater.inflate(R.layout.list_item_learning_chapters, null);

			holder = new ViewHolder();
			holder.titleView = (TextView) vi.findViewById(R.id.txv_chapter);
			holder.topicCountView = (TextView) vi
					.findViewById(R.id.txv_topic_count);
			holder.percentageView = (TextView) vi
					.findViewById(R.id.txv_percentage);
			holder.sequenceView = (TextView) vi
					.findViewById(R.id.txv_chapter_sequence_no);
			holder.fileCountView = (TextView) vi
					.findViewById(R.id.txv_file_count);
			holder.linkCountView = (TextView) vi
					.findViewById(R.id.txv_link_count);
			holder.videoCountView = (TextView) vi
					.findViewById(R.id.txv_video_count);
			holder.startView = (TextView) vi.findViewById(R.id.txv_start);

			holder.cardView = (CardView) vi.findViewById(R.id.cv);
			holder.progressBar = (ProgressBar) vi.findViewById(R.id.pr_topics);

			holder.filesLayout = (RelativeLayout) vi.findViewById(R.id.rl_files);
			holder.linksLayout = (RelativeLayout) vi.findViewById(R.id.rl_links);
			holder.videosLayout = (RelativeLayout) vi.findViewById(R.id.rl_videos);

			holder.titleView.setTypeface(typeface, Typeface.BOLD);
			holder.topicCountView.setTypeface(typeface);
			holder.percentageView.setTypeface(typeface);
			holder.fileCountView.setTypeface(typeface);
			holder.linkCountView.setTypeface(typeface);
			holder.videoCountView.setTypeface(typeface);

			// The clicked position is read back from the view's tag
			holder.startView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is attached once per inflated row. The tag is rewritten on
					// every bind, so a recycled row reports its current position rather than the
					// one it was created for.
					listener.onChapterClick(
							chapters.get((int) v.getTag()),
							(int) v.getTag());
				}
			});

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		SubjectSyllabus chapter = chapters.get(position);
		// This must run on every bind, new or recycled, because the click handler reads the
		// position from this tag.
		holder.startView.setTag(position);

		String chapter_title = chapter.getChapters();
		UiUtils.toTitleCase(holder.titleView, chapter_title);

		int read = chapter.getReadTopics();
		int total = chapter.getTotalTopics();

		// For example, 3 read of 12 total gives "3/12 Topics".
		holder.topicCountView.setText(read + "/" + total + " Topics");
		double readingPercent = chapter.getTopicReadPercentage();
		// The progress bar takes only the whole part, so 66.67 becomes 66, while the label keeps
		// up to two decimals.
		holder.progressBar.setProgress((int) readingPercent);
		// The "##.##" pattern drops trailing zeros: 50.0 shows as "50" and 33.333 shows as
		// "33.33".
		DecimalFormat df = new DecimalFormat("##.##");
		holder.percentageView.setText(df.format(readingPercent) + "%");
		String seqIndex = "";
		// Positions below 10 are zero-padded: position 0 shows "01" and position 9 shows "10".
		if (position + 1 < 10) {
			seqIndex = "0" + (position + 1);
		} else {
			seqIndex = String.valueOf((position + 1));
		}
		holder.sequenceView.setText(seqIndex);

		// There are three states. A percentage of 0 or less shows "Start Reading". A value equal
		// to 100 shows "Revise Again". Anything else above 0 shows "Resume Reading". The
		// percentage color switches from mcb_red to green once the value is above 0.
		if (readingPercent > 0) {
			holder.percentageView.setTextColor(context.getResources().getColor(
					R.color.green));
			if (readingPercent == 100) {
				holder.startView.setTextColor(context.getResources().getColor(
						R.color.green));
				holder.startView.setText("Revise Again");
			} else {
				holder.startView.setTextColor(context.getResources().getColor(
						R.color.yellow_dark));
				holder.startView.setText("Resume Reading");
			}
		} else {
			holder.percentageView.setTextColor(context.getResources().getColor(
					R.color.mcb_red));
			holder.startView.setTextColor(context.getResources().getColor(
					R.color.mcb_blue));
			holder.startView.setText("Start Reading");
		}

		// Each resource block is hidden when its count is 0 or less. The else branch matters
		// because a recycled row may still show a previous chapter's block.
		if (chapter.getTotalFiles() > 0) {
			holder.fileCountView.setText(String.valueOf(chapter.getTotalFiles()));
			holder.filesLayout.setVisibility(View.VISIBLE);
		} else {
			holder.filesLayout.setVisibility(View.GONE);
		}

		if (chapter.getTotalLinks() > 0) {
			holder.linkCountView.setText(String.valueOf(chapter.getTotalLinks()));
			holder.linksLayout.setVisibility(View.VISIBLE);
		} else {
			holder.linksLayout.setVisibility(View.GONE);
		}

		if (chapter.getTotalVideos() > 0) {
			holder.videoCountView
					.setText(String.valueOf(chapter.getTotalVideos()));
			holder.videosLayout.setVisibility(View.VISIBLE);
		} else {
			holder.videosLayout.setVisibility(View.GONE);
		}

		return vi;
	}

	public static class ViewHolder {
		public TextView titleView, topicCountView, percentageView, sequenceView,
				fileCountView, linkCountView, videoCountView, startView;
		public RelativeLayout filesLayout, linksLayout, videosLayout;

		public CardView cardView;

		public ProgressBar progressBar;
	}

	public interface OnChapterClickListener {
		void onChapterClick(SubjectSyllabus chapter, int position);
	}
}
