package com.dalbenia.srigayatri.activity;

import static com.dalbenia.srigayatri.activity.StoreScreens.awaitNonEmpty;
import static com.dalbenia.srigayatri.activity.StoreScreens.row;
import static com.dalbenia.srigayatri.activity.StoreScreens.started;
import static com.dalbenia.srigayatri.activity.StoreScreens.storeHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;

import app.databinding.ReceiptCardWithItemBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.SchoolServiceStandIn;

/** Job 62: the student's uniform and shoe measurements, and the store's messages. */
@RunWith(RobolectricTestRunner.class)
public class SchoolStoreMeasurementsTest {

    @Before
    public void signIn() {
        StoreScreens.signIn();
    }

    @Test
    public void measurementsShowInInchesAndCentimetres() {
        SchoolStoreHomeActivity store = storeHome();
        store.onMenuItemClick(new RoboMenuItem(R.id.action_measurements));
        BaseLineMeasurementsActivity measurements = started(BaseLineMeasurementsActivity.class);
        // The values arrive from an asynchronous load, so the test waits for the first one and
        // then reads the rest from the same loaded state.
        assertTrue(waitFor(() -> "30".equals(measurements.binding.chestValueText.getText().toString()), 20000));
        // The centimetre value follows the inch value: 30 × 2.54 = 76.2, shown as 76.
        assertEquals("76", measurements.binding.chestCmValueText.getText().toString());
        assertEquals("26", measurements.binding.waistValueText.getText().toString());
        assertEquals(View.GONE, measurements.binding.backLengthLayout.getVisibility());
        assertEquals(View.GONE, measurements.binding.noDataText.getVisibility());
        assertEquals("8.7", measurements.binding.shoeSizeValueText.getText().toString());
        assertEquals("05 Jun 2026", measurements.binding.headerValueText.getText().toString());
    }

    @Test
    public void storeMessagesAreListed() {
        // This message belongs to student 5002. The count of 2 below holds only if the screen
        // lists just the signed-in student's (5001) messages.
        SchoolServiceStandIn.addRows("sms", "{\"SMSID\": 912, \"StudentEnrollmentID\": 5002, \"Source\": \"SchoolStore\", "
                + "\"Type\": \"Order\", \"Message\": \"Another student's order\", \"CreatedDate\": \"07 Dec 2026 10:00 AM\"}");
        SchoolStoreHomeActivity store = storeHome();
        store.onMenuItemClick(new RoboMenuItem(R.id.action_notifications));
        SchoolStoreNotificationsActivity notifications = started(SchoolStoreNotificationsActivity.class);
        awaitNonEmpty(notifications.notificationList);
        assertEquals(2, notifications.notificationList.getAdapter().getCount());
        assertEquals(View.GONE, notifications.noDataView.getVisibility());
        ReceiptCardWithItemBinding newest = (ReceiptCardWithItemBinding) row(notifications.notificationList, 0).getTag();
        // Idles so any main-looper work posted while the row was built has run before its text is
        // read.
        idle();
        assertEquals("Your school store order SO-00002 has been shipped.", newest.subtitleView.getText().toString());
        // The dateView of this row holds the message Type, not its CreatedDate.
        assertEquals("Order", newest.dateView.getText().toString());
    }
}
