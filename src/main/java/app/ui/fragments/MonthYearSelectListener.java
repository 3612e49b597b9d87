package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalbenia.srigayatri.activity.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Item selection listener of the month and year list.
 * It finds month and year which is selected.
 */


public class MonthYearSelectListener implements AdapterView.OnItemSelectedListener {

    public final LunchMenuFragment host_activity;

    public MonthYearSelectListener(LunchMenuFragment activity) {
        this.host_activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The label is expected to be "<month name> <year>" with a single space; a label without a
        // space makes the year parse throw NumberFormatException.
        host_activity.selectedMonthLabel = adapterView.getItemAtPosition(i).toString();

        // finds selected year from selected month and year
        host_activity.selectedYear = Integer.parseInt(host_activity.selectedMonthLabel.substring(host_activity.selectedMonthLabel.indexOf(" ")+1));
        // finds selected month name from selected month and year
        String monthName = host_activity.selectedMonthLabel.substring(0,host_activity.selectedMonthLabel.indexOf(" "));

        // Position i must line up with monthEntries, so the adapter items and that list have to
        // share one order.
        host_activity.selectedMonth = LunchMenuFragment.monthEntries.get(i).getMonth();
        // finds number of days in month which is selected
        GregorianCalendar calendar = new GregorianCalendar(Integer.parseInt(host_activity.selectedMonthLabel.substring(host_activity.selectedMonthLabel.indexOf(" ")+1)), LunchMenuFragment.monthEntries.get(i).getMonth()-1, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // adding days of the month to the list
        host_activity.extraLabels.clear();
        for(int j=1;j<=daysInMonth;j++){
            host_activity.extraLabels.add(String.valueOf(j));
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(host_activity.context, R.layout.customlayout, host_activity.extraLabels);

        // first day of the list
        host_activity.placeholderText = host_activity.extraLabels.get(0);

        // The day shown is today's day of month even when another month is selected, so it can
        // exceed that month's length, for example 31 paired with a February label.
        Calendar calendar2 = Calendar.getInstance();
        host_activity.dayOfMonth = calendar2.get(Calendar.DAY_OF_MONTH);

        host_activity.dayAndMonthText = host_activity.dayOfMonth + " " + host_activity.selectedMonthLabel;

        // if selected month and year are current month and year then loading lunch details
        if (monthName.equalsIgnoreCase(host_activity.monthName) && host_activity.selectedMonthLabel.substring(host_activity.selectedMonthLabel.indexOf(" ")+1).equalsIgnoreCase(host_activity.currentYearText)){
            LunchMenuFragment.triggerLunchDetails(host_activity);
        }else{
            // if database has data of selected month and year then it loads cached data,
            // otherwise loads lunch details
            if (host_activity.dbHelper.getLunchDetails(host_activity.userId, host_activity.enrollmentId, String.valueOf(host_activity.selectedMonth), String.valueOf(host_activity.selectedYear)).getCount() > 0){
                LunchMenuFragment.lunchItems.clear();
                LunchMenuFragment.triggerCachedLunches(host_activity);
            }else{
                LunchMenuFragment.lunchItems.clear();
                LunchMenuFragment.triggerLunchDetails(host_activity);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
