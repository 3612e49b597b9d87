/*
 * Covers four class-work screens opened through Screens, which relaunches NavigationActivity with
 * a menu key and fetches the fragment tagged with that key. The daily log tests pick a week in the
 * spinner and check the intent that opens WebViewActivity. The other tests wait for each list to
 * load, then check its rows, the lunch items stored in the local database, and the book detail
 * screen. The realSpinners rule wraps every test, so a spinner selection reaches its listener
 * once, after layout.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.DetailLibraryActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Jobs 39 to 42: daily log, hand book, lunch menu, library. */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoTest {

    @Rule
    public final ExternalResource realSpinners = Screens.realSpinners();

    @Before
    public void setUp() {
        Screens.signIn();
    }

    @Test
    public void dailyLogOfThisWeekOpensAsDownloadablePage() {
        NavigationActivity nav = Screens.open("studentdailylogreport");
        DailyLogFragment log = Screens.fragment(nav, "studentdailylogreport");
        ((Spinner) log.getView().findViewById(R.id.sel_sp)).setSelection(1);
        // With real spinner selection the listener runs later rather than inside setSelection.
        // Idling here lets the chosen week register before the button is clicked.
        AppTestSupport.idle();
        log.getView().findViewById(R.id.show_log_bt).performClick();
        // The button starts WebViewActivity from the hosting activity, so the intent is read from
        // that activity's shadow. The URL's SelectWeeek value follows the spinner position, here
        // 1.
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The URL is passed as the assertion message, so a mismatch prints the URL that was
        // actually built.
        assertTrue(intent.getStringExtra("URL"), intent.getStringExtra("URL").contains("StudentDailyLog_App?SelectWeeek=1&date=&STUGUID="));
        assertTrue(intent.getBooleanExtra("isDownload", false));
        // The page activity is built from that same intent. After idling, the WebView's last
        // loaded URL must equal the extra exactly.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals(intent.getStringExtra("URL"), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void dailyLogByWeekWithoutADateOpensWithNoDates() {
        NavigationActivity nav = Screens.open("studentdailylogreport");
        DailyLogFragment log = Screens.fragment(nav, "studentdailylogreport");
        ((Spinner) log.getView().findViewById(R.id.sel_sp)).setSelection(3);
        AppTestSupport.idle();
        log.getView().findViewById(R.id.show_log_bt).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Spinner position 3 gives SelectWeeek=3, and the date parameter is still present with no
        // value.
        assertTrue(intent.getStringExtra("URL"), intent.getStringExtra("URL").contains("StudentDailyLog_App?SelectWeeek=3&date=&STUGUID="));
    }

    @Test
    public void handBooksOfTheYearAreListed() {
        HandBookFragment handBook = Screens.fragment(Screens.open("hand_book"), "hand_book");
        RecyclerView list = handBook.getView().findViewById(R.id.listview_announcements);
        // The wait only needs some rows, and the exact count is asserted afterwards. A wrong count
        // therefore fails on assertEquals with both numbers instead of as a timeout.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void lunchMenuOfAMonthIsShownAndCached() {
        LunchMenuFragment lunch = Screens.fragment(Screens.open("lunchmenu"), "lunchmenu");
        Spinner months = lunch.monthSpinner;
        assertTrue(AppTestSupport.waitFor(() -> months.getAdapter() != null, 20000));
        // The month is selected by the position of its label in monthLabels.
        int november = lunch.monthLabels.indexOf("November 2026");
        months.setSelection(november);
        // allLunchItems is static, so the wait and both counts read the shared list rather than a
        // field of this fragment.
        assertTrue(AppTestSupport.waitFor(() -> LunchMenuFragment.allLunchItems.size() > 0, 20000));
        ListView list = lunch.listView;
        assertEquals(LunchMenuFragment.allLunchItems.size(), list.getAdapter().getCount());
        // Asking the database helper for the same user, enrollment, month and year must return as
        // many rows as were loaded, which shows the month was stored locally.
        assertEquals(LunchMenuFragment.allLunchItems.size(), lunch.dbHelper.getLunchDetails(lunch.userId,
                lunch.enrollmentId, "11", "2026").getCount());
    }

    @Test
    public void libraryBookOpensItsDetails() {
        NavigationActivity nav = Screens.open("library");
        LibraryFragment library = Screens.fragment(nav, "library");
        ListView list = library.pullToRefreshList.getRefreshableView();
        // books is static. The wait requires exactly two entries before the second row (position
        // 1) is clicked on the inner ListView of the pull-to-refresh list.
        assertTrue(AppTestSupport.waitFor(() -> LibraryFragment.books.size() == 2, 20000));
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(DetailLibraryActivity.class.getName(), intent.getComponent().getClassName());
        DetailLibraryActivity detail = Robolectric.buildActivity(DetailLibraryActivity.class, intent).setup().get();
        // The detail title is the BookTitle extra shown after a fixed prefix.
        assertEquals("Book Title: " + intent.getStringExtra("BookTitle"), detail.titleView.getText().toString());
    }
}
