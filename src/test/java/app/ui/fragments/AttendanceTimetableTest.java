/*
 * Drives the attendance and timetable screens inside the navigation shell under Robolectric,
 * signed in before each test. Each test opens a screen by its menu key and polls with
 * AppTestSupport.waitFor until the loaded table or tabs appear, then reads the drawn views
 * directly. The attendance tests follow a month click into DetailAttendanceActivity through the
 * recorded intent. They also detach and reattach the fragment to compare its reloaded totals. The
 * timetable tests select a week-day tab and find the matching DayTimeTableFragment to read its
 * first period.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.DetailAttendanceActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Jobs 21 and 22: attendance by month with its days, the timetable by week day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTimetableTest {

    @Rule
    public final ExternalResource realSpinners = Screens.realSpinners();

    @Before
    public void setUp() {
        Screens.signIn();
    }

    @Test
    public void monthOfAttendanceOpensItsDays() {
        NavigationActivity nav = Screens.open("attendance");
        AttendanceFragment attendance = Screens.fragment(nav, "attendance");
        TableLayout months = attendance.getView().findViewById(R.id.tl_attendance);
        // Row 0 of the month table is read as a header, so more than one child means at least one
        // month has loaded; waitFor returns false after the timeout, which fails the assertion.
        assertTrue(AppTestSupport.waitFor(() -> months.getChildCount() > 1, 20000));
        assertEquals(View.VISIBLE, attendance.pieChart.getVisibility());
        // The activity must still be running once the data arrives, so loading the months does not
        // close the shell.
        assertFalse(nav.isFinishing());

        // The first cell of the first month row is the clickable month name, and its text is what
        // the detail screen must receive as the MonthName extra.
        TextView month = (TextView) ((TableRow) months.getChildAt(1)).getChildAt(0);
        month.performClick();
        // The click only records a start request, so the intent is read from the shadow and the
        // detail activity is built from it by hand.
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(DetailAttendanceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(month.getText().toString(), intent.getStringExtra("MonthName"));
        DetailAttendanceActivity days = Robolectric.buildActivity(DetailAttendanceActivity.class, intent).setup().get();
        // The detail screen puts its day rows in one nested TableLayout, so a single child on the
        // outer table means the days arrived; that nested table must then have more than one row.
        assertTrue(AppTestSupport.waitFor(() -> days.table.getChildCount() == 1, 20000));
        assertEquals(View.GONE, days.noDataText.getVisibility());
        assertTrue(((TableLayout) days.table.getChildAt(0)).getChildCount() > 1);
    }

    @Test
    public void attendanceShownAgainKeepsItsTotalsAndLeavingItWhileLoadingKeepsTheScreen() {
        NavigationActivity nav = Screens.open("attendance");
        AttendanceFragment attendance = Screens.fragment(nav, "attendance");
        TableLayout months = attendance.getView().findViewById(R.id.tl_attendance);
        assertTrue(AppTestSupport.waitFor(() -> months.getChildCount() > 1, 20000));
        String total = totalOf(months);

        // back on the page: its view is made again and the months load again
        nav.getSupportFragmentManager().beginTransaction().detach(attendance).commitNow();
        nav.getSupportFragmentManager().beginTransaction().attach(attendance).commitNow();
        TableLayout again = attendance.getView().findViewById(R.id.tl_attendance);
        assertTrue(AppTestSupport.waitFor(() -> again.getChildCount() > 1, 20000));
        // The reloaded totals must match the first load exactly, so loading twice neither adds to
        // nor drops from the counts.
        assertEquals(total, totalOf(again));

        // left while the months are still loading
        nav.getSupportFragmentManager().beginTransaction().detach(attendance).commitNow();
        nav.getSupportFragmentManager().beginTransaction().attach(attendance).commitNow();
        nav.getSupportFragmentManager().beginTransaction().remove(attendance).commitNow();
        assertFalse(AppTestSupport.waitFor(nav::isFinishing, 3000));
    }

    /** The present days and the percentage of the table's last row, the total. */
    private static String totalOf(TableLayout months) {
        // Cells 1 and 2 of the last row are joined with a space, so cells reading 18 and 90 give
        // "18 90", one string to compare across loads.
        TableRow total = (TableRow) months.getChildAt(months.getChildCount() - 1);
        return ((TextView) total.getChildAt(1)).getText() + " " + ((TextView) total.getChildAt(2)).getText();
    }

    @Test
    public void timetableShowsTheChosenDaysPeriods() {
        NavigationActivity nav = Screens.open("timetable");
        TimetableFragment timetable = Screens.fragment(nav, "timetable");
        // The tab count reaching six marks the week days as loaded; the teacher line is filled by
        // the same load.
        assertTrue(AppTestSupport.waitFor(() -> timetable.tabLayout.getTabCount() == 6, 20000));
        assertTrue(timetable.teacherText.getText().toString().startsWith("Class Teacher"));

        // Tab 1 must move the pager to page 1, whose day page has dayId "2"; idle lets the pager
        // and its page fragments settle before reading.
        timetable.tabLayout.getTabAt(1).select();
        AppTestSupport.idle();
        assertEquals(1, timetable.viewPager.getCurrentItem());
        assertEquals("Science", firstSubject(nav, "2"));
    }

    @Test
    public void timetableShowsMondaysFirstPeriod() {
        NavigationActivity nav = Screens.open("timetable");
        TimetableFragment timetable = Screens.fragment(nav, "timetable");
        assertTrue(AppTestSupport.waitFor(() -> timetable.tabLayout.getTabCount() == 6, 20000));
        timetable.tabLayout.getTabAt(0).select();
        AppTestSupport.idle();
        assertEquals("Mathematics", firstSubject(nav, "1"));
    }

    /** The subject of the first period drawn on that week day's page. */
    private static String firstSubject(NavigationActivity nav, String dayId) {
        // Day pages are matched by their dayId, not by pager position; null is returned when none
        // matches, which then fails the caller's assertEquals.
        for (Fragment f : AppTestSupport.allFragments(nav.getSupportFragmentManager()))
            if (f instanceof DayTimeTableFragment && dayId.equals(((DayTimeTableFragment) f).dayId)) {
                TableLayout periods = f.getView().findViewById(R.id.tl_attendance);
                // Row 0 is skipped as the header, and cell 1 of the first period row holds the
                // subject name.
                return ((TextView) ((TableRow) periods.getChildAt(1)).getChildAt(1)).getText().toString();
            }
        return null;
    }
}
