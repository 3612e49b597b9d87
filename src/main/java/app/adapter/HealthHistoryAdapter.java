/*
 * Binds MedicalRecord entries to list rows showing a type, date, four detail fields and attached
 * files. A record carries at most one file path. That path becomes one FilePathModelClass entry,
 * placed in either the media list or the documents list by its extension. Each list feeds a
 * FileListAdapter inside a nested ExpandedListViewCustom. Both nested lists get a fresh adapter on
 * every bind, with empty lists when there is no path, so a recycled row never keeps the previous
 * record's attachments. Text fields follow the rule that null, empty or "null" values hide their
 * view.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.MedicalRecord;
import app.util.PathSplitter;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.util.ArrayList;

public class HealthHistoryAdapter extends BaseAdapter{
	
	public ArrayList<MedicalRecord> items = new ArrayList<MedicalRecord>();
	public LayoutInflater inflater;
	public Context context;
	public Activity activity;
	public Typeface typeface;
	
	/**
	 * The Activity is stored only to be passed on to the nested FileListAdapter instances.
	 */
	public HealthHistoryAdapter(Context context,ArrayList<MedicalRecord> items, Activity act)
	{
		this.context=context;
		this.activity = act;
		this.items=items;
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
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
		
		HealthHistoryHolder holder = null;
		
		// A new row is inflated only when nothing is recycled. The two nested lists are looked up
		// here but get no font, since they are not TextViews.
		if(convertView==null)
		{
			holder = new HealthHistoryHolder();
			convertView=inflater.inflate(R.layout.list_item_health_history,null);
			holder.title=(TextView)convertView.findViewById(R.id.txv_type);
			holder.date=(TextView)convertView.findViewById(R.id.txv_date);
			holder.observedAt=(TextView)convertView.findViewById(R.id.txv_observed_at);
			holder.medicineGiven=(TextView)convertView.findViewById(R.id.txv_medicine_given);
			holder.medicine=(TextView)convertView.findViewById(R.id.txv_medicine);
			holder.doctor=(TextView)convertView.findViewById(R.id.txv_doctor);
			holder.description=(TextView)convertView.findViewById(R.id.txv_description);
			holder.healthFiles=(ExpandedListViewCustom)convertView.findViewById(R.id.listview_health_files);
			holder.healthMedia=(ExpandedListViewCustom)convertView.findViewById(R.id.listview_helth_images_videos);
			holder.title.setTypeface(typeface);
			holder.date.setTypeface(typeface);
			holder.observedAt.setTypeface(typeface);
			holder.medicineGiven.setTypeface(typeface);
			holder.medicine.setTypeface(typeface);
			holder.doctor.setTypeface(typeface);
			holder.description.setTypeface(typeface);
			convertView.setTag(holder);
		}
		else
		{
			holder=(HealthHistoryHolder)convertView.getTag();
		}
		MedicalRecord currentRow=items.get(position);
		String title=currentRow.getStudentMedicalHistoryType();
		String date=currentRow.getCreatedDate();
		String observedAt=currentRow.getObservedAt();
		String medicineGiven=currentRow.getMedicineGiven();
		String medicine=currentRow.getWhatMedicine();
		String doctor=currentRow.getDoctorName();
		String description=currentRow.getDescription();
		String filePath=currentRow.getFilePath();
		
		// The literal string "null" is treated as missing, like null or empty.
		if(filePath != null && filePath.length()>0 && !filePath.equalsIgnoreCase("null"))
		{
			ArrayList<FilePathModelClass> mediaPathlink = new ArrayList<FilePathModelClass>();
			mediaPathlink.clear();
			ArrayList<FilePathModelClass> documentPathlink = new ArrayList<FilePathModelClass>();
			documentPathlink.clear();
			
			// Backslashes become forward slashes so lastIndexOf("/") and PathSplitter both find
			// the name, then spaces are encoded. For example, Health\x ray.pdf becomes
			// Health/x%20ray.pdf, and the file name keeps the %20 as x%20ray.pdf.
			filePath=filePath.replace("\\", "/");
			filePath=filePath.replace(" ", "%20");
			final String  fileName=filePath.substring(filePath.lastIndexOf("/")+1);
			FilePathModelClass filePathList=new FilePathModelClass();
			filePathList.setFileName(fileName);
			filePathList.setFilePath(filePath);
			// The media URL field gets the bare file name, not the full path.
			filePathList.setMediaUrl(fileName);
			
			PathSplitter pathSplitter=new PathSplitter(filePath,'/','.');			
			String fileExtension=pathSplitter.getExtension();
			// videos and images go to the media list, everything else to the files list
			if(fileExtension.equalsIgnoreCase("AVI") || fileExtension.equalsIgnoreCase("MP4") ||
	    			fileExtension.equalsIgnoreCase("M4P") || fileExtension.equalsIgnoreCase("M4V") ||
	    			fileExtension.equalsIgnoreCase("WMV") || fileExtension.equalsIgnoreCase("MOV") ||
	    			fileExtension.equalsIgnoreCase("WEBM") || fileExtension.equalsIgnoreCase("MPG") ||
	    			fileExtension.equalsIgnoreCase("MP2") || fileExtension.equalsIgnoreCase("MPEG") ||
	    			fileExtension.equalsIgnoreCase("MPE") || fileExtension.equalsIgnoreCase("MPV") ||
	    			fileExtension.equalsIgnoreCase("OGG") || fileExtension.equalsIgnoreCase("FLV") ||
	    			fileExtension.equalsIgnoreCase("MKV") || fileExtension.equalsIgnoreCase("png") ||
	    			fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg") ||
	    			fileExtension.equalsIgnoreCase("heic") || fileExtension.equalsIgnoreCase("heif"))
			{
				mediaPathlink.add(filePathList);
			}
			else
			{
				documentPathlink.add(filePathList);
			}

			// Both adapters are built even when one of the lists is empty, so each nested list is
			// reset on every bind.
			FileListAdapter fileListAdapter = new FileListAdapter(context, activity, documentPathlink, "Announcements");
			holder.healthFiles.setAdapter(fileListAdapter);
			FileListAdapter mediaListAdapter = new FileListAdapter(context, activity, mediaPathlink, "Announcements");
			holder.healthMedia.setAdapter(mediaListAdapter);
		}	
		else
		{
			// Empty adapters replace whatever a recycled row showed for an earlier record that had
			// files.
			holder.healthFiles.setAdapter(new FileListAdapter(context, activity, new ArrayList<FilePathModelClass>(), "Announcements"));
			holder.healthMedia.setAdapter(new FileListAdapter(context, activity, new ArrayList<FilePathModelClass>(), "Announcements"));
		}
		
		if(title!=null && title.length()>0 && !title.equalsIgnoreCase("null"))
		{
			// Title, date and description are shown through Html.fromHtml without a label. The
			// other four fields get a bold label prefix.
			holder.title.setText(Html.fromHtml(title));
			holder.title.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}
		
		if(date!=null && date.length()>0 && !date.equalsIgnoreCase("null"))
		{
			holder.date.setText(Html.fromHtml(date));
			holder.date.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.date.setVisibility(View.GONE);
		}

		
		// Example: observedAt "Class" renders as a bold "Observed At: " label followed by Class.
		if(observedAt!=null && observedAt.length()>0 && !observedAt.equalsIgnoreCase("null"))
		{
			holder.observedAt.setText(Html.fromHtml("<b>Observed At: </b>" + observedAt));
			holder.observedAt.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.observedAt.setVisibility(View.GONE);
		}

		
		if(medicineGiven!=null && medicineGiven.length()>0 && !medicineGiven.equalsIgnoreCase("null"))
		{
			holder.medicineGiven.setText(Html.fromHtml("<b>Medicine Given: </b>" + medicineGiven));
			holder.medicineGiven.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.medicineGiven.setVisibility(View.GONE);
		}

		
		if(medicine!=null && medicine.length()>0 && !medicine.equalsIgnoreCase("null"))
		{
			holder.medicine.setText(Html.fromHtml("<b>Medicine: </b>" + medicine));
			holder.medicine.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.medicine.setVisibility(View.GONE);
		}

		
		if(doctor!=null && doctor.length()>0 && !doctor.equalsIgnoreCase("null"))
		{
			holder.doctor.setText(Html.fromHtml("<b>Doctor/Nurse: </b>" + doctor));
			holder.doctor.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.doctor.setVisibility(View.GONE);
		}
		
		
		if(description!=null && description.length()>0 && !description.equalsIgnoreCase("null"))
		{
			holder.description.setText(Html.fromHtml(description));
			holder.description.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.description.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Caches one row's text views and its two nested file lists.
	 */
	public static class HealthHistoryHolder
	{
		public TextView title, date, observedAt, medicineGiven, medicine, doctor, description; 
		public ExpandedListViewCustom healthFiles, healthMedia;
	}

}
