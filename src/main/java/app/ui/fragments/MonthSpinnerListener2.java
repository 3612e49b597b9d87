/*
 * Month spinner handler for ExamsFragment. It splits the chosen label into month name and year,
 * and takes the month number from the shared academicMonths list at the same position. It then
 * rebuilds the fragment's day labels for that month, records today's day with the label as
 * selectedDate, and refreshes the exams.
 */
package app.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalbenia.srigayatri.activity.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MonthSpinnerListener2 implements AdapterView.OnItemSelectedListener{
	
	 public final ExamsFragment reference;

	 public MonthSpinnerListener2(ExamsFragment fragment) {
	        this.reference = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		reference.selectedMonth = arg0.getItemAtPosition(position).toString();
		Log.v("monthStr1",reference.selectedMonth);
		// Labels are expected as "<MonthName> <Year>": the text after the first space is parsed as
		// the year, so a label with no space or a non-numeric tail throws NumberFormatException
		// here.
		String yearStr = reference.selectedMonth.substring(reference.selectedMonth.indexOf(" ") + 1);
		reference.selectedMonthIndex = Integer.parseInt(yearStr);
		String monthStr = reference.selectedMonth.substring(0, reference.selectedMonth.indexOf(" "));
		reference.currentMonth =	ExamsFragment.academicMonths.get(position).getMonth();
		Log.v("Monthposition", String.valueOf(reference.currentMonth));
		// GregorianCalendar months are zero-based, so the one-based month from academicMonths is
		// reduced by one, and day 1 only anchors the month.
		Calendar calendar = new GregorianCalendar(Integer.parseInt(yearStr),
				ExamsFragment.academicMonths.get(position).getMonth() - 1, 1);
		// The result is the month's real length, for example 30 for April or 29 for a leap-year
		// February, so the labels run "1" to "30" or "1" to "29".
		int maxWorkingDaysInMonth = calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);
		reference.yearLabels.clear();
		for (int i = 1; i <= maxWorkingDaysInMonth; i++) {
			reference.yearLabels.add(String.valueOf(i));
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(reference.context,R.layout.customlayout,
				reference.yearLabels );
		// The first day label, always "1", becomes the pending value.
		reference.pendingValue = reference.yearLabels.get(0);
		
		Calendar cal = Calendar.getInstance();
		// Today's day of month is combined with the chosen label, so with day 15 the result is "15
		// <MonthName> <Year>".
		reference.currentDay = cal.get(Calendar.DAY_OF_MONTH);
		reference.selectedDate = reference.currentDay + " "+ reference.selectedMonth;
		Log.v("SpinnerdateatMonthSpin", reference.selectedDate);
		if (monthStr
				.equalsIgnoreCase(reference.currentMonthName)
				&& yearStr.equalsIgnoreCase(reference.currentYearText)) {
			
		} 
		
			// Exams are refreshed on every selection, after all the month and day fields above are
			// updated.
			ExamsFragment.refreshExams(reference);
		 
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
