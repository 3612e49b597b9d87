package app.ui.fragments;

import noman.weekcalendar.listener.OnWeekChangeListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Week swiped in the week calendar of OnlineClassesByDateFragment: the month label follows the
 * first day of the new week; the classes change when a date is tapped.
 */
public class ClickListenerHolder implements OnWeekChangeListener {

    public final OnlineClassesByDateFragment owner;

    public ClickListenerHolder( OnlineClassesByDateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWeekChange(DateTime firstDayOfTheWeek, boolean forward) {
        owner.month = firstDayOfTheWeek.getMonthOfYear() - 1;
        owner.year = firstDayOfTheWeek.getYear();
        owner.monthName = new SimpleDateFormat("MMMM", Locale.US).format(firstDayOfTheWeek.toDate());
        owner.yearText = String.valueOf(owner.year);
        owner.monthYearText.setText(owner.monthName + " " + owner.yearText);
    }
}
