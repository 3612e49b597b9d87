// Stand-in for WeekCalendar's OnWeekChangeListener: told the first day of the week moved to, and the direction.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnWeekChangeListener {
    void onWeekChange(DateTime firstDayOfTheWeek, boolean forward);
}
