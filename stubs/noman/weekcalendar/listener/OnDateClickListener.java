// Stand-in for WeekCalendar's OnDateClickListener: told which day was tapped.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
