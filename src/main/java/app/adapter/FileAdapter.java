/*
 * Lists downloaded files, each with a selection check mark, a file-type icon, the name and a date
 * and size line. Rows are recycled through a FileHolder stored in the row tag, and each row's
 * container carries its position as a tag and a TopicClickListener. Whether a row is checked is
 * asked of the FileSelectionListener by file URL on every bind, so selection state lives in that
 * listener rather than in the adapter. Image files get a Glide thumbnail of the file at the URL;
 * other types map to fixed drawables.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listener.FileSelectionListener;
import app.model.DownloadedFile;

public class FileAdapter extends BaseAdapter {

	public ArrayList<DownloadedFile> items = new ArrayList<DownloadedFile>();
	public Context context;
	public FileSelectionListener selection;
	public LayoutInflater inflater;
	public SimpleDateFormat dateFormat;
	/**
	 * Holds one row's views; it is created once per inflated row and reused when the row is
	 * recycled.
	 */
	class FileHolder {
		public ImageView checkIcon,typeIcon;
		public TextView fileName,dateTime;
		public RelativeLayout container;
	}


	/*
	******************************************************************************
	* Public API
	******************************************************************************
	*/
	public FileAdapter(Context context, ArrayList<DownloadedFile> mItems,FileSelectionListener listener)
	{
		this.context = context;
		this.items = mItems;
		selection = listener;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Fixed to Locale.US so that month names and the AM/PM marker do not change with the
		// device language: day, short month name, four-digit year and 12-hour time.
		dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
	}

	// Gives helper classes access to the item list
	public static ArrayList getItems(FileAdapter adapter) {
		return adapter.items;
	}

	public ArrayList getItems() {
		return items;
	}

	public int getCount() {
		// A null list counts as empty instead of throwing.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		// Create the item holder
		FileHolder holder;
		// Check if a View is ready to be reused
		if(view == null) {
			// Inflate the item layout
			view = inflater.inflate(R.layout.list_item_files_in_storage, null);
			// Create holder
			holder = new FileHolder();

			holder.checkIcon = (ImageView)view.findViewById(R.id.img_check);
			holder.typeIcon = (ImageView)view.findViewById(R.id.img_icon);
			holder.fileName = (TextView)view.findViewById(R.id.txv_file_name);
			holder.dateTime = (TextView)view.findViewById(R.id.txv_date_time);
			holder.container = (RelativeLayout)view.findViewById(R.id.rl_main);
			// The typeface is loaded from assets for each newly inflated row; recycled rows keep
			// the one set here.
			Typeface mTyepFace = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
			holder.fileName.setTypeface(mTyepFace);
			holder.dateTime.setTypeface(mTyepFace);

			// The listener is attached only when the row is inflated. Anything that must follow
			// the row's current file, such as the container tag, is therefore set on every bind
			// instead.
			holder.container.setOnClickListener(new TopicClickListener(this));
			// Put it into the view's tag holder
			view.setTag(holder);
		} else {
			// Simply get the holder from the view
			holder = (FileHolder) view.getTag();
		}
		holder.container.setTag(i);

		DownloadedFile mFile = items.get(i);

		holder.fileName.setText(mFile.getFileName());
		holder.dateTime.setText(dateFormat.format(new Date(mFile.getLength() * 1000L))+"       "+Formatter.formatShortFileSize(context, mFile.getLastModified()));

		// The check mark is reset both ways on every bind, since a recycled row may still show the
		// previous file's state.
		if(selection.isSelected(mFile.getUrl()))
			holder.checkIcon.setImageResource(R.drawable.check);
		else
			holder.checkIcon.setImageResource(R.drawable.uncheck);

		// The value from getLocalPath is compared case-insensitively against extension names. The
		// first matching group picks the icon, and anything unmatched gets the unknown-file icon.
		String mType = mFile.getLocalPath();
		if(mType.equalsIgnoreCase("pdf"))
			holder.typeIcon.setImageResource(R.drawable.pdf_icon);
		else if(mType.equalsIgnoreCase("doc") || mType.equalsIgnoreCase("docx"))
			holder.typeIcon.setImageResource(R.drawable.doc_icon);
		else if(mType.equalsIgnoreCase("xls") || mType.equalsIgnoreCase("xlsx"))
			holder.typeIcon.setImageResource(R.drawable.excel_icon);
		else if(mType.equalsIgnoreCase("AVI") || mType.equalsIgnoreCase("MP4")
				|| mType.equalsIgnoreCase("M4P") || mType.equalsIgnoreCase("M4V") || mType.equalsIgnoreCase("WMV")
				|| mType.equalsIgnoreCase("MOV") || mType.equalsIgnoreCase("WEBM") || mType.equalsIgnoreCase("MPG")
				|| mType.equalsIgnoreCase("MP2") || mType.equalsIgnoreCase("MPEG") || mType.equalsIgnoreCase("MPE")
				|| mType.equalsIgnoreCase("MPV") || mType.equalsIgnoreCase("OGG") || mType.equalsIgnoreCase("FLV")
				|| mType.equalsIgnoreCase("MKV") || mType.equalsIgnoreCase("3G2"))
			holder.typeIcon.setImageResource(R.drawable.video_icon);
		else if(mType.equalsIgnoreCase("ppt") || mType.equalsIgnoreCase("pptx"))
			holder.typeIcon.setImageResource(R.drawable.ppt_icon);
		else if(mType.equalsIgnoreCase("epub"))
			holder.typeIcon.setImageResource(R.drawable.epub);
		else if(mType.equalsIgnoreCase("png") || (mType.equalsIgnoreCase("jpg"))
				|| (mType.equalsIgnoreCase("jpeg")))
		{
			// Image types get a Glide thumbnail of the file at getUrl in place of a fixed icon.
			com.bumptech.glide.Glide.with(context)
					.load(new File(mFile.getUrl()))
					.into(holder.typeIcon);
		}
		else
			holder.typeIcon.setImageResource(R.drawable.icon_file_unknown);

		return view;
	}

}
