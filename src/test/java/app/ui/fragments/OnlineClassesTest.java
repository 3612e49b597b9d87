/*
 * Robolectric tests of the online classes screen, a ChangeViewFragment that shows one child in
 * view_container. A by-date list comes first, and the change-view menu action swaps it for tabs of
 * upcoming and recorded classes. browserFor registers a handler for one link so the app finds one,
 * and the tests then read the intent the app would start. The first test adds a class dated today
 * to online_classes before opening the screen, because the seeded rows have none for today.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.SchoolServiceStandIn;

/** Job 38: the online classes of a day, joining one, and the upcoming and recorded classes. */
@RunWith(RobolectricTestRunner.class)
public class OnlineClassesTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /** A browser that opens the given link, so the app's resolveActivity check finds one. */
    static void browserFor(String url) {
        // Only an ACTION_VIEW intent on exactly this URL resolves; any other link still finds no
        // handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    static Fragment child(ChangeViewFragment classes) {
        return classes.getChildFragmentManager().findFragmentById(R.id.view_container);
    }

    @Test
    public void joiningTodaysClassOpensItsMeetingLink() {
        // The date uses MM/dd/yyyy with Locale.US, the format of the row's start_time and
        // ClassDate, so the class falls on today whenever the test runs.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // The row is added before the screen opens, since the class list is loaded when it opens.
        SchoolServiceStandIn.addRows("online_classes", "{\"ZoomOnlineClassID\": 9, \"StudentEnrollmentID\": 5001, \"AcademicYearID\": 8,"
                + " \"SubjectName\": \"English\", \"StaffName\": \"Ms. Anita Das\", \"topic\": \"Poetry\", \"agenda\": \"Read aloud\","
                + " \"MeetingID\": \"81234567899\", \"duration\": 30, \"start_time\": \"" + today + " 04:00 PM\", \"ClassDate\": \"" + today + "\","
                + " \"data\": \"\", \"Status1\": 1, \"ZoomOnlineClassJoinedUserID\": 0, \"zomrec\": [], \"Attachedfiles\": []}");
        // The registered link must match the MeetingID in the added row.
        browserFor("http://localhost:8642/j/81234567899");

        ChangeViewFragment classes = open("zoom_online_classes", ChangeViewFragment.class);
        // The child is set asynchronously, so this waits before casting it.
        assertTrue(waitFor(() -> child(classes) instanceof OnlineClassesByDateFragment, 20000));
        OnlineClassesByDateFragment byDate = (OnlineClassesByDateFragment) child(classes);
        assertTrue(waitFor(() -> byDate.meetingsList.getVisibility() == View.VISIBLE, 20000));
        assertEquals(1, byDate.classList.size());

        // Joining builds the meeting link, which resolves because browserFor registered it.
        byDate.meetingsList.getAdapter().getView(0, null, byDate.meetingsList).findViewById(R.id.txv_join_meeting).performClick();
        Intent join = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://localhost:8642/j/81234567899", join.getDataString());
    }

    @Test
    public void upcomingAndRecordedClassesInTabs() {
        // Registered first because the recorded class's attached file is opened through this link.
        browserFor("http://localhost:8642/files/docs/sample.pdf");
        ChangeViewFragment classes = open("zoom_online_classes", ChangeViewFragment.class);
        assertTrue(waitFor(() -> child(classes) instanceof OnlineClassesByDateFragment, 20000));
        // The seed has no class today.
        OnlineClassesByDateFragment byDate = (OnlineClassesByDateFragment) child(classes);
        // The seeded rows hold no class today, so the empty text shows.
        assertTrue(waitFor(() -> byDate.noDataText.getVisibility() == View.VISIBLE, 20000));
        assertEquals("There are no online classes", byDate.noDataText.getText().toString());

        // The change-view action swaps the child fragment for the tabs.
        classes.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_view));
        assertTrue(waitFor(() -> child(classes) instanceof MainTabsFragment2, 20000));
        // idle lets the two tab fragments attach before they are counted.
        idle();
        MainTabsFragment2 tabs = (MainTabsFragment2) child(classes);
        assertEquals(2, tabs.getChildFragmentManager().getFragments().size());
        ScheduledOnlineClassesFragment upcoming = (ScheduledOnlineClassesFragment) tabs.getChildFragmentManager().getFragments().get(0);
        ZoomClassesFragment recorded = (ZoomClassesFragment) tabs.getChildFragmentManager().getFragments().get(1);
        // Each tab loads on its own, so both sizes are awaited together.
        assertTrue(waitFor(() -> upcoming.upcomingClasses.size() == 1 && recorded.classes.size() == 1, 20000));
        assertEquals("Solar energy", upcoming.upcomingClasses.get(0).getTopic());

        // A recorded class with one attached file opens that file.
        recorded.classesList.getAdapter().getView(0, null, recorded.classesList).findViewById(R.id.txv_recorded_video).performClick();
        // getNextStartedActivity returns the intent without building the screen that would open
        // it.
        Intent file = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://localhost:8642/files/docs/sample.pdf", file.getDataString());
    }
}
