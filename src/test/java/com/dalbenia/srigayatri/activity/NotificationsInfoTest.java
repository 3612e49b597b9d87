/*
 * Tests the notifications inbox and its help page, and the info screen's rating form, each reached
 * from a NavigationActivity that setUp builds after starting the service and signing in as
 * parent1. The menu handlers are called directly with RoboMenuItem ids, and each activity is built
 * from the intent that the previous one started. A submitted rating is checked by its confirmation
 * dialog and by reading the reviews table back with rows().
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17: the notifications inbox and its help, the app info and the rating. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInfoTest {
    /**
     * Rebuilt in setUp after sign-in, so its menu handlers see the signed-in student.
     */
    NavigationActivity nav;

    @Before
    public void setUp() {
        startStandIn();
        signIn("parent1", "Welcome@123", 5001);
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    @Test
    public void inboxListsTheNotificationsOfEachKind() {
        nav.onOptionsItemSelected(new RoboMenuItem(R.id.notifications));
        Intent intent = shadowOf(nav).getNextStartedActivity();
        NotificationsActivity inbox = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> inbox.viewPager.getAdapter() != null, 20000));
        // The adapter is set before the pages have views, so idle() lets the pager create them
        // before findViewById looks for the list.
        idle();

        // The service holds two general, one attendance and one transport notification for this
        // student, and the general page's list shows both general ones.
        assertEquals(2, inbox.notificationsModel.getGeneral().size());
        assertEquals(1, inbox.notificationsModel.getAttendance().size());
        assertEquals(1, inbox.notificationsModel.getTransport().size());
        ListView general = inbox.findViewById(R.id.lst_notification);
        assertEquals(2, general.getAdapter().getCount());

        inbox.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification_help));
        NotificationHelpActivity help = Robolectric.buildActivity(NotificationHelpActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup().get();
        // Help is a local HTML asset loaded into the web view, not a network page.
        assertEquals("file:///android_asset/notification_help.html", shadowOf(help.webView).getLastLoadedUrl());
    }

    @Test
    public void ratingIsSentFromTheInfoScreen() {
        // showInfo is called directly, as the menu item would call it; the info screen shows the
        // organisation name saved at sign-in.
        nav.showInfo(new RoboMenuItem(R.id.action_info));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(nav).getNextStartedActivity()).setup().get();
        assertEquals("Sunrise Public School", info.organisationText.getText().toString());
        info.rateText.performClick();
        ReviewAndRatingActivity review = Robolectric.buildActivity(ReviewAndRatingActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();

        // Submitting before any rating is refused locally with a toast.
        review.submitButton.performClick();
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());

        // A rating of 4 is labelled "Very Good" by the rating listener before anything is sent.
        review.ratingBar.setRating(4);
        assertEquals("Very Good", review.statusText.getText().toString());
        review.nameInput.setText("Rahul Sharma");
        review.commentsInput.setText("Useful app");
        review.submitButton.performClick();
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertEquals("Thank you for your rating.", dialogMessage());
        assertTrue(rows("reviews").contains("Useful app"));
    }
}
