/*
 * Robolectric tests of the month-filtered calendar screens: circulars, the two-tab school calendar
 * and holiday pager, and the older event calendar opened through MainActivity.displayView. Each
 * test waits for a fragment's static allEvents list to fill from the service. It then picks a
 * month and year with choose and compares the static filtered list by its sorted titles. The last
 * test also clears the academic year and refetches, to check the network error path.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter7;
import app.model.CalendarEvent;

import com.dalbenia.srigayatri.activity.MainActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 24 (circulars) and 25 (school calendar, holidays, the legacy event calendar). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void circularsOfTheChosenMonth() {
        EventCalendarFragment2 circulars = open("circular", EventCalendarFragment2.class);
        // allEvents is static on the fragment class, so the wait reads it without going through
        // the fragment instance.
        assertTrue(waitFor(() -> !EventCalendarFragment2.allEvents.isEmpty(), 20000));
        choose(circulars.getView(), "Dec", "2026");
        assertEquals("[Circular: sports day, Circular: winter uniform]", titles(EventCalendarFragment2.displayedEvents));
        // Asks the adapter for row 0 directly, so the heading and date text can be checked without
        // a laid-out list.
        View row = circulars.adapter.getView(0, null, circulars.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.heading).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.time_duration)).getText().toString().endsWith("Dec 2026"));
    }

    @Test
    public void schoolCalendarAndHolidayTabs() {
        CalendarTabsFragment tabs = open("eventcalendar", CalendarTabsFragment.class);
        ViewPager pager = tabs.getView().findViewById(R.id.pager);
        assertTrue(pager.getAdapter() instanceof TabPagerAdapter7);
        // Page 0 holds the school calendar (EventCalendarFragment4) and page 1 the holidays
        // (EventCalendarFragment3).
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(waitFor(() -> !EventCalendarFragment4.allEvents.isEmpty(), 20000));
        choose(pager.getChildAt(0), "Dec", "2026");
        assertEquals("[Annual sports day, Christmas, Grade 4 storytelling, Grade 6 field trip]",
                titles(EventCalendarFragment4.visibleEvents));

        pager.setCurrentItem(1);
        // The holiday page fetches its own list, and idle lets the pager settle before its child
        // view is used.
        assertTrue(waitFor(() -> !EventCalendarFragment3.allEvents.isEmpty(), 20000));
        idle();
        choose(pager.getChildAt(1), "Dec", "2026");
        assertEquals("[Christmas]", titles(EventCalendarFragment3.displayedEvents));
    }

    @Test
    public void legacyEventCalendarShowsTheSectionsDaysWithHolidays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu position 11 opens the legacy calendar in frame_container. The fragment is looked up
        // there because displayView does not return it.
        main.displayView(11);
        assertTrue(waitFor(() -> !EventCalendarFragment.allEvents.isEmpty(), 20000));
        EventCalendarFragment calendar = (EventCalendarFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        choose(calendar.getView(), "Dec", "2026");
        // Unlike the school calendar tab, this list has no Grade 4 entry, because it holds only
        // the section's days.
        assertEquals("[Annual sports day, Christmas, Grade 6 field trip]", titles(EventCalendarFragment.filteredEvents));
    }

    @Test
    public void monthWithoutCircularsAndServiceFailure() {
        EventCalendarFragment2 circulars = open("circular", EventCalendarFragment2.class);
        assertTrue(waitFor(() -> !EventCalendarFragment2.allEvents.isEmpty(), 20000));
        choose(circulars.getView(), "Jan", "2027");
        // A month with no circulars shows the empty text instead of a list.
        assertEquals(View.VISIBLE, circulars.emptyText.getVisibility());
        assertEquals("No Data Available", circulars.emptyText.getText().toString());

        // An empty academic year id makes the refetch end in the network error, which is checked
        // through MenuScreen.
        circulars.academicYearId = "";
        circulars.fetchEvents();
        assertTrue(waitFor(MenuScreen::networkErrorShown, 20000));
    }

    /** Picks month and year in the screen's two spinners, as the user does. */
    static void choose(View screen, String month, String year) {
        // Both calendar screens use static_spinner for the month and date_spinner for the year.
        Spinner months = screen.findViewById(R.id.static_spinner);
        Spinner years = screen.findViewById(R.id.date_spinner);
        pick(months, month);
        pick(years, year);
        idle();
    }

    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // The listener is called directly with the chosen position, so the filter runs now
                // rather than depending on the spinner to fire it.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                return;
            }
        // Fails the test when the label is missing, for example a year that the spinner does not
        // offer.
        throw new AssertionError(item + " is not in the spinner");
    }

    private static String titles(List<CalendarEvent> events) {
        List<String> t = new ArrayList<>();
        for (CalendarEvent e : events) t.add(e.getTitle());
        // The TreeSet sorts the titles and drops duplicates, so comparisons ignore order and
        // repeats: titles B, A, B print as [A, B].
        return new TreeSet<>(t).toString();
    }
}
