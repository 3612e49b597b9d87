// Stand-in for the WeekCalendar widget: one week of tappable days, with arrows to the previous and next week.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class WeekCalendar extends LinearLayout {
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;
    private DateTime firstDayOfWeek = weekStart(DateTime.now());
    private DateTime selectedDate = DateTime.now().withTimeAtStartOfDay();

    public WeekCalendar(Context context) {
        this(context, null);
    }

    /**
     * Reads no XML attributes and has no swiping: the week changes only through the arrow cells,
     * while the library shows weeks in a swipeable pager.
     */
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        showWeek();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }

    /** Shows the week of this date. */
    public void setStartDate(DateTime startDate) {
        firstDayOfWeek = weekStart(startDate);
        showWeek();
    }

    /** Shows the week of this date with the date selected. */
    public void setSelectedDate(DateTime selectedDate) {
        this.selectedDate = selectedDate.withTimeAtStartOfDay();
        firstDayOfWeek = weekStart(selectedDate);
        showWeek();
    }

    private static DateTime weekStart(DateTime date) {
        return date.withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
    }

    private void moveWeek(boolean forward) {
        firstDayOfWeek = firstDayOfWeek.plusWeeks(forward ? 1 : -1);
        showWeek();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(firstDayOfWeek, forward);
        }
    }

    private void showWeek() {
        removeAllViews();
        addView(cell("\u2039", false), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
        getChildAt(0).setOnClickListener(v -> moveWeek(false));
        for (int i = 0; i < 7; i++) {
            final DateTime day = firstDayOfWeek.plusDays(i);
            TextView cell = cell(day.dayOfWeek().getAsShortText() + "\n" + day.getDayOfMonth(),
                    day.isEqual(selectedDate));
            cell.setOnClickListener(v -> {
                selectedDate = day;
                showWeek();
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(day);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(cell("\u203a", false), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
        getChildAt(getChildCount() - 1).setOnClickListener(v -> moveWeek(true));
    }

    private TextView cell(String text, boolean selected) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(selected ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
        return view;
    }
}
