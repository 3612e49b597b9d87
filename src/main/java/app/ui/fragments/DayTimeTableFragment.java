/*
 * Shows one week day's timetable as a three-column table of time, subject and teacher.
 * onCreateView inflates the layout, then onActivityCreated restores the day number, loads the font
 * and calls loadTimeTable. loadTimeTable parses a JSON list of entries stored in shared
 * preferences and hands it to renderTimeTable, which rebuilds the table from scratch. The list and
 * the view references are fields, so renderTimeTable only works after loadTimeTable has set them.
 * onResume logs an analytics event tagged with the stored user name each time the page is shown.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.TimeTableEntryModel;
import app.model.WeekDayModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Only the week day number is kept from the constructor argument. When the system rebuilds the
 * fragment through the empty constructor, the number comes back from saved state.
 */
@SuppressLint("ValidFragment")
public class DayTimeTableFragment extends Fragment {
	/**
	 * Emptied on each load, then replaced by the parsed list when stored JSON exists, so it stays
	 * empty when nothing is stored.
	 */
	public ArrayList<TimeTableEntryModel> timeTableEntries = new ArrayList<TimeTableEntryModel>();
	public Typeface typeface;
	/**
	 * Compared as text with each entry's room value, so day 3 is held as "3".
	 */
	public String dayId;
	public Context context;
	public TableLayout timeTable;
	public TextView noDataText;
	
	public DayTimeTableFragment() {
	}

	public DayTimeTableFragment(WeekDayModel weekDay) {
		this.dayId = String.valueOf(weekDay.getWeekDayNo());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onActivityCreated reads back.
		outState.putString("dayId", dayId);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			// The constructor value is the default, so it is kept when the bundle has no "dayId"
			// key.
			dayId = savedInstanceState.getString("dayId", dayId);
		}
		
		context = getActivity().getApplicationContext();
		setHasOptionsMenu(true);
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		// getView() inside loadTimeTable is non-null here because onActivityCreated runs after
		// onCreateView has returned the layout.
		loadTimeTable();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.fragment_day, container, false);
	}
	
	public final void loadTimeTable() {
		timeTable = (TableLayout) getView().findViewById(R.id.tl_attendance);
		noDataText = (TextView) getView().findViewById(R.id.nodata_text);
		noDataText.setVisibility(View.GONE);
		noDataText.setTypeface(typeface);
		
		timeTableEntries.clear();
		Type listType;
		Gson gson=new Gson();
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);		
		String timeTableJsonString = prefs.getString("TimeTableKey", null);		
		// The holder supplies the Type that tells Gson which element type to build for the list.
		listType = new ItemListResultHolder(this).getType();
		// With no stored JSON the list stays cleared, so only the header is drawn and the no-data
		// text is shown.
		if(timeTableJsonString!=null) {
			timeTableEntries = (ArrayList<TimeTableEntryModel>) gson.fromJson(timeTableJsonString, listType);
		}
		renderTimeTable();

		
	}
	
	public final void renderTimeTable() {
		// Clearing first keeps a second render from stacking another header and duplicate rows.
		timeTable.removeAllViews();
		boolean dataAvailable = false;
		TableRow header = new TableRow(context);
		header.addView(createHeaderCell("Time"));
		header.addView(createHeaderCell("Subject"));
		header.addView(createHeaderCell("Teacher"));
		header.setBackgroundColor(getResources().getColor(R.color.yellow));
		timeTable.addView(header);
		for(int i=0; i<timeTableEntries.size(); i++) {
			
			TimeTableEntryModel entry = timeTableEntries.get(i);
			TableRow row = new TableRow(context);
			
				// Only entries whose room value equals this fragment's day number get a row; an
				// entry with room "3" shows only on the fragment built for day 3.
				if(entry.getRoom().equals(dayId)) {
				
				String timePeriod = entry.getDuration();
				
				// An entry needs a non-empty duration that isn't the literal text "null", or it is
				// skipped and doesn't count toward dataAvailable.
				if(timePeriod != null && timePeriod.length() > 0 && !timePeriod.equalsIgnoreCase("null")) {
					
					// A missing, empty or "null" subject is shown as "--".
					String subjectName = "--";
					if(entry.getSubject() != null && entry.getSubject().length() > 0 && !entry.getSubject().equalsIgnoreCase("null")) {
						subjectName = entry.getSubject();
					}
					
					String teacherName = "--";
					if(entry.getTeacherName() != null && entry.getTeacherName().length() > 0 && !entry.getTeacherName().equalsIgnoreCase("null")) {
						teacherName = entry.getTeacherName();
					}
					
					int color  = Color.BLACK;
					
					// Break periods and periods without a subject are drawn in red: subject
					// "Break" or "--" gives red, "Maths" stays black.
					if(subjectName != null && subjectName.equalsIgnoreCase("break") || subjectName.equalsIgnoreCase("--")) {
						color = Color.RED;										
					}			
					
					TextView timeValue = createDataCell(timePeriod,color);
					TextView subjectValue = createDataCell(subjectName,color);
					TextView teacherValue = createDataCell(teacherName,color);
					
					row.addView(timeValue);
					row.addView(subjectValue);
					row.addView(teacherValue);
					timeTable.addView(row);			
					dataAvailable = true;
				}
			}
		}
		
		// The no-data text appears when no entry matched this day, even though the header row
		// was drawn.
		if(dataAvailable) {
			noDataText.setVisibility(View.GONE);
		} else {
			noDataText.setVisibility(View.VISIBLE);
		}
		
	}
		
	public TextView createHeaderCell(String string) {
		TextView headerTextView = new TextView(context);		
		// Width 0 with weight 1 makes the three header cells split the row width equally.
		headerTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1.0f));
		headerTextView.setText(string);
		headerTextView.setAllCaps(true);
		headerTextView.setTextSize(16.0f);
		headerTextView.setTextColor(Color.RED);
		headerTextView.setTypeface(typeface, Typeface.BOLD);
		headerTextView.setGravity(Gravity.CENTER);
		headerTextView.setBackgroundResource(R.drawable.border);
		headerTextView.setPadding(5, 7, 5, 7);
		return headerTextView;
	}
	
	public TextView createDataCell(String content,int color) {
		TextView dataTextView = new TextView(context);		
		// MATCH_PARENT height stretches each cell to the tallest cell in its row, so the borders
		// line up.
		dataTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1.0f));
		dataTextView.setText(content);
		dataTextView.setAllCaps(true);
		dataTextView.setTextSize(16.0f);
		dataTextView.setTextColor(color);
		dataTextView.setTypeface(typeface);
		dataTextView.setBackgroundResource(R.drawable.border);
		dataTextView.setGravity(Gravity.CENTER);
		dataTextView.setPadding(5, 10, 5, 10);
		return dataTextView;
	}
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sharedpreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		// An empty user name is logged when no name is stored.
		String userName = sharedpreferences.getString("usernamekey", "");
		Bundle bundle = new Bundle();
		bundle.putString("user_name", userName);
		FirebaseAnalytics mFirebaseAnalytics =FirebaseAnalytics.getInstance(getActivity());
		mFirebaseAnalytics.logEvent("PAGE_TIME_TABLE_DAY", bundle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
