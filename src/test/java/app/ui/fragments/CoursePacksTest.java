/*
 * Robolectric tests of the course pack screens. Each test starts the school service and signs in
 * for one student enrollment. The purchase test follows a pack from the for-sale list through a
 * recorded course payment and the payment web page. It then opens the bought packs, their subjects
 * and topics, filters topics by search text, checks the player intent, and finally counts the
 * payments. The other tests check a pack's demo topics and the message shown when a student has
 * bought nothing.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.startedScreen;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DesignMateSubjectsActivity;
import com.dalbenia.srigayatri.activity.DesignMateTopicsActivity;
import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;
import com.dalbenia.srigayatri.activity.OnlinePaymentTest;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Job 37: course packs to buy, the packs bought (subjects, topics) and their payments. */
@RunWith(RobolectricTestRunner.class)
public class CoursePacksTest {

    @Before
    public void startStandIn() {
        // Only the service is started here, because each test signs in with its own enrollment:
        // 5001 has packs, 5002 has none.
        AppTestSupport.startStandIn();
    }

    @Test
    public void buyAPackAndOpenTheTopicsOfABoughtOne() throws Exception {
        AppTestSupport.signIn("parent1", "Welcome@123", 5001);

        // Aarav has bought pack 1, so pack 2 is the one for sale.
        CoursePacksFragment forSale = open("designmatecoursepacks", CoursePacksFragment.class);
        assertTrue(waitFor(() -> forSale.courseList.getVisibility() == View.VISIBLE, 20000));
        assertEquals(1, forSale.courseList.getAdapter().getCount());
        // Buy on the only row posts a payment row for pack 2, which is checked in the
        // course_payments table before the payment screen is looked at.
        forSale.courseList.getAdapter().getView(0, null, forSale.courseList).findViewById(R.id.txv_buy).performClick();
        assertTrue(waitFor(() -> rows("course_payments").contains("\"PackID\":2"), 20000));
        idle();
        // The intent goes through the application context, so it is read from the application's
        // shadow and replayed into OnlinePaymentActivity.
        Intent payment = shadowOf(app()).getNextStartedActivity();
        assertEquals(OnlinePaymentActivity.class.getName(), payment.getComponent().getClassName());
        OnlinePaymentActivity page = Robolectric.buildActivity(OnlinePaymentActivity.class, payment).setup().get();
        // The web view is checked through its shadow, which records the last URL without fetching
        // a page.
        assertEquals("http://localhost:8642/OnlinePayment_Web.aspx?postData=1", shadowOf(page.webView).getLastLoadedUrl());
        // OnlinePaymentTest.follow takes the page on to its receipt path, which completes the
        // purchase before the bought packs are opened.
        OnlinePaymentTest.follow(page, page.receiptPath);

        // The bought packs: their subjects, then the topics of one, searchable; a topic opens its player.
        PaymentFragment bought = open("subscribedcoursepacks", PaymentFragment.class);
        assertTrue(waitFor(() -> bought.packsList.getVisibility() == View.VISIBLE, 20000));
        assertEquals(2, bought.packsList.getAdapter().getCount());
        // Watch now on the first bought pack opens its subjects, and one subject is expected.
        bought.packsList.getAdapter().getView(0, null, bought.packsList).findViewById(R.id.txv_watch_now).performClick();
        DesignMateSubjectsActivity subjects = startedScreen(DesignMateSubjectsActivity.class).get();
        assertTrue(waitFor(() -> subjects.subjects.size() == 1, 20000));
        // onItemClick is called directly with position 0 instead of tapping the list.
        subjects.onItemClick(subjects.subjectsList, null, 0, 0);
        DesignMateTopicsActivity topics = startedScreen(DesignMateTopicsActivity.class).get();
        assertTrue(waitFor(() -> topics.filteredTopics.size() == 2, 20000));
        // The search text narrows filteredTopics: of the two topics only one matches "decimal".
        // Tapping it starts the player with topic id 1002 in the data URI.
        topics.onQueryTextChange("decimal");
        assertEquals(1, topics.topicsList.getAdapter().getCount());
        topics.topicsList.performItemClick(null, 0, 0);
        Intent player = shadowOf(topics).getNextStartedActivity();
        assertTrue(player.getDataString().contains("topicid=1002"));

        PaymentsFragment payments = open("designmatepayments", PaymentsFragment.class);
        assertTrue(waitFor(() -> payments.paymentsList.getVisibility() == View.VISIBLE, 20000));
        assertEquals(2, payments.paymentsList.getAdapter().getCount());
    }

    @Test
    public void viewDemoShowsOnlyTheDemoTopics() {
        AppTestSupport.signIn("parent1", "Welcome@123", 5001);
        CoursePacksFragment forSale = open("designmatecoursepacks", CoursePacksFragment.class);
        assertTrue(waitFor(() -> forSale.courseList.getVisibility() == View.VISIBLE, 20000));
        // View demo on the pack for sale opens the topics screen limited to that pack's demo
        // topics, of which there is one.
        forSale.courseList.getAdapter().getView(0, null, forSale.courseList).findViewById(R.id.txv_view_demo).performClick();
        DesignMateTopicsActivity demo = startedScreen(DesignMateTopicsActivity.class).get();
        assertTrue(waitFor(() -> demo.filteredTopics.size() == 1, 20000));
        assertEquals("The solar system", demo.filteredTopics.get(0).getTopic());
    }

    @Test
    public void noBoughtPacksShowsTheMessage() {
        // Diya (Grade 4) has bought none.
        AppTestSupport.signIn("parent1", "Welcome@123", 5002);
        PaymentFragment bought = open("subscribedcoursepacks", PaymentFragment.class);
        // With no bought packs, the alert shows and the list is hidden.
        assertTrue(waitFor(() -> bought.alertMessage.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, bought.packsList.getVisibility());
    }
}
