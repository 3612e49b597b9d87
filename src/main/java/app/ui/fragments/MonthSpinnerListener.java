/*
 * Reacts to a month chosen in the spinner of an ObjectiveExamsFragment by writing the derived
 * month, year and day state into that fragment, then calling reloadExams on it. The item text is
 * split at its first space into a month word and a year. The month number comes from
 * academicMonths at the same position, so that list must follow the spinner's order. The day is
 * today's only when the chosen month and year match the host's monthName and yearString.
 */
package app.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalbenia.srigayatri.activity.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ObjectiveExamsFragment host;

    public MonthSpinnerListener(        ObjectiveExamsFragment host ){
        super();
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.host.selectedMonth = parent.getItemAtPosition(position).toString();
        Log.v("monthStr1",  this.host.selectedMonth);

        int currentYearIndex =  this.host.selectedMonth.indexOf(" ");
        String yearStr =   this.host.selectedMonth.substring(currentYearIndex + 1);
         // The year part must be all digits or parseInt throws; the parsed year is stored in
         // placeholderCount.
         this.host.placeholderCount = Integer.parseInt(yearStr);
        String monthStr =   this.host.selectedMonth.substring(0,  this.host.selectedMonth.indexOf(" "));

         this.host.currentMonth = ObjectiveExamsFragment.academicMonths.get(position).getMonthNumber();

        Log.v("Monthposition",  String.valueOf( this.host.currentMonth ));

        // Month numbers are 1-based while GregorianCalendar months start at 0, hence the minus
        // one; the calendar is fixed on day 1.
        GregorianCalendar calendar = new GregorianCalendar(Integer.parseInt(yearStr),
                ObjectiveExamsFragment.academicMonths.get(position).getMonthNumber() - 1, 1);

        int numDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int count ;
         this.host.unusedLabels.clear();

        // One label per day, so a 29-day February gives "1" to "29"; clearing the list first keeps
        // labels from an earlier month out.
        for(int i = 1; i <= numDaysInMonth; i++){
            count = i;
             this.host.unusedLabels.add(String.valueOf(count));
        }

        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>( this.host.context,
                R.layout.customlayout,  this.host.unusedLabels);
         this.host.unusedText =  this.host.unusedLabels.get(0);

        Calendar mCalendar = Calendar.getInstance();

         // The day comes from today's date when the chosen month is the current one, otherwise
         // it is the first day of the chosen month.
         this.host.currentDay = 1;
        if (monthStr.equalsIgnoreCase( this.host.monthName ) && yearStr.equalsIgnoreCase( this.host.yearString ))
        {
             this.host.currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
         this.host.selectedDateLabel =  this.host.currentDay + " " +  this.host.selectedMonth;
        Log.v("SpinnerdateatMonthSpin",  this.host.selectedDateLabel );
        ObjectiveExamsFragment.reloadExams( this.host );
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
