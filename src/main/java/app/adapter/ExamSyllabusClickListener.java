/*
 * Opens OnlineExamSyllabusActivity for the clicked exam row and passes the exam id, name and a
 * reformatted exam date. The caller supplies the two date formats, which are used in reverse of
 * their names: the stored date is parsed with dateOutputFormat and written with dateInputFormat.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.OnlineExamModel;

import com.dalbenia.srigayatri.activity.OnlineExamSyllabusActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamSyllabusClickListener implements View.OnClickListener {

	public final OnlineExamAdapter adapter;
	public final SimpleDateFormat dateInputFormat;
	public final SimpleDateFormat dateOutputFormat;
	
	public ExamSyllabusClickListener(OnlineExamAdapter adapter, SimpleDateFormat dateInputFormat, SimpleDateFormat dateOutputFormat) {

		this.adapter = adapter;
		this.dateInputFormat = dateInputFormat;
		this.dateOutputFormat = dateOutputFormat;
	}

	@Override
	public void onClick(View v) {

		// The tag must be an Integer, or this cast throws ClassCastException.
		int position = (Integer) v.getTag();
		OnlineExamModel item = adapter.items.get(position);

		Intent i = new Intent(adapter.context, OnlineExamSyllabusActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("OnlineExaminationId", item.getExamId());
		i.putExtra("ExamName", item.getExamName());
		Date date = null;
		// If the date fails to parse, the stack trace is printed and the activity still starts,
		// only without the ExamDate extra.
		try {
			date = dateOutputFormat.parse(item.getExamDate());
			i.putExtra("ExamDate", dateInputFormat.format(date));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		adapter.context.startActivity(i);
	}
	
}
