/*
 * Robolectric tests of the announcements list against the school service. The first page loads
 * newest first, a tap on a row starts DetailAnnouncementActivity and records a read, and the
 * load-more link appends the next page. Each test signs in through Screens before it opens the
 * screen. Waits poll with a 20-second limit because the list fills from background requests.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;
import com.dalbenia.srigayatri.activity.R;

import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SchoolServiceStandIn;
import testsupport.AppTestSupport;

/** Job 23: announcements newest first, older ones on "load more", one opened in full. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

    @Rule
    public final ExternalResource realSpinners = Screens.realSpinners();

    @Before
    public void setUp() {
        Screens.signIn();
    }

    @Test
    public void newestAnnouncementOpensAndIsMarkedRead() throws Exception {
        AnnouncementsFragment list = Screens.fragment(Screens.open("announcements"), "announcements");
        // The seeded data gives eight announcements. Waiting for that exact size, rather than for
        // a non-empty list, makes sure the whole page has arrived before the order is checked.
        assertTrue(AppTestSupport.waitFor(() -> list.announcements.size() == 8, 20000));
        assertEquals("Fee reminder", list.announcements.get(0).getHeading());

        RecyclerView rv = list.recyclerView;
        // Creates and binds row 0 straight from the adapter, so the test has a row view to click
        // without relying on list layout.
        RecyclerView.ViewHolder row = rv.getAdapter().onCreateViewHolder(rv, 0);
        rv.getAdapter().onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.cv).performClick();
        // The click starts the detail screen through the application context, so the intent is
        // read from the application's shadow and then replayed into a real activity.
        Intent intent = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(DetailAnnouncementActivity.class.getName(), intent.getComponent().getClassName());
        DetailAnnouncementActivity detail = Robolectric.buildActivity(DetailAnnouncementActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals("Fee reminder", detail.headingView.getText().toString());
        assertEquals("Accounts", detail.fromView.getText().toString());
        // The \A delimiter makes Scanner return the whole response as one string. Opening the
        // detail screen must have added a read row that mentions 308.
        String reads = new Scanner(new URL("http://localhost:8642/standin/rows/announcement_reads").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(reads, reads.contains("308"));
    }

    @Test
    public void loadMoreAppendsOlderAnnouncements() {
        // Builds a JSON array of 20 announcements with ids 400 to 419. The day of month is id
        // minus 399, so it runs 01 to 20, and only the first element gets no leading comma.
        StringBuilder rows = new StringBuilder("[");
        for (int id = 400; id < 420; id++)
            rows.append(id == 400 ? "" : ",").append("{\"AnnouncementID\":").append(id)
                    .append(",\"AcademicYearID\":8,\"Title\":\"Notice ").append(id)
                    .append("\",\"AnnouncementMessage\":\"<p>n</p>\",\"sdate\":\"").append(String.format("%02d", id - 399))
                    .append("-Dec-2026 10:00 AM\",\"From\":\"Office\",\"FileStatus\":0,\"FileName\":\"\",\"FilePath\":\"\"}");
        SchoolServiceStandIn.addRows("announcements", rows.append("]").toString());
        AnnouncementsFragment list = Screens.fragment(Screens.open("announcements"), "announcements");
        assertTrue(AppTestSupport.waitFor(() -> list.announcements.size() == 20, 20000));
        // With twenty rows on the first page, the load-more text is expected to be visible.
        assertEquals(View.VISIBLE, list.loadMoreText.getVisibility());

        list.loadMoreText.performClick();
        // The click requests the next page: 20 + 8 = 28 rows. The last one, index 27, is the
        // oldest seeded announcement.
        assertTrue(AppTestSupport.waitFor(() -> list.announcements.size() == 28, 20000));
        assertEquals("School reopens after summer break", list.announcements.get(27).getHeading());
    }
}
