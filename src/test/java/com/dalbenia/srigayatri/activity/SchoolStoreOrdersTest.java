package com.dalbenia.srigayatri.activity;

import static com.dalbenia.srigayatri.activity.StoreScreens.awaitNonEmpty;
import static com.dalbenia.srigayatri.activity.StoreScreens.click;
import static com.dalbenia.srigayatri.activity.StoreScreens.row;
import static com.dalbenia.srigayatri.activity.StoreScreens.started;
import static com.dalbenia.srigayatri.activity.StoreScreens.storeHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.startedIntent;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.MyOrdersAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Job 61: the student's orders: their items, tracking, paying one, cancelling one, the filter. */
@RunWith(RobolectricTestRunner.class)
public class SchoolStoreOrdersTest {

    @Before
    public void signIn() {
        StoreScreens.signIn();
    }

    /**
     * Kept so a test can pause and resume the orders screen, which is how it takes up a filter
     * chosen on another screen.
     */
    private ActivityController<? extends Activity> ordersScreen;

    private MySchoolStoreOrdersActivity orders() {
        SchoolStoreHomeActivity store = storeHome();
        store.onMenuItemClick(new RoboMenuItem(R.id.action_orders));
        MySchoolStoreOrdersActivity orders = started(MySchoolStoreOrdersActivity.class);
        // Read right after started(), because the next started() call replaces StoreScreens.last.
        ordersScreen = StoreScreens.last;
        // Rows come from an asynchronous load, so tests index rows only after at least one is
        // shown.
        awaitNonEmpty(orders.ordersList);
        return orders;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowTheirItemsAndTracking() {
        MySchoolStoreOrdersActivity orders = orders();
        assertEquals(3, orders.orders.size());
        // Row 0 is SO-00003, the order still awaiting payment. The pay and cancel tests rely on it
        // being at this position.
        View unpaid = row(orders.ordersList, 0);
        assertEquals("SO-00003", text(unpaid, R.id.txv_transaction_id));
        assertEquals("Ordered / Payment Pending", text(unpaid, R.id.txv_status));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.txv_pay_now).getVisibility());

        // The items screen opens from row 2 and lists that order's items in two categories.
        click(row(orders.ordersList, 2).findViewById(R.id.txv_view_items));
        MySchoolStoreOrdersItemsActivity items = started(MySchoolStoreOrdersItemsActivity.class);
        assertTrue(waitFor(() -> items.categories.size() == 2, 20000));
        assertEquals("Text Books", items.categories.get(0).getName());

        click(row(orders.ordersList, 1).findViewById(R.id.txv_track));
        TrackOrderActivity track = started(TrackOrderActivity.class);
        assertTrue(waitFor(() -> track.statusView.getVisibility() == View.VISIBLE, 20000));
        assertEquals("AWB7654321", track.shipmentIdView.getText().toString());
        assertEquals("In transit", track.statusView.getText().toString());
    }

    @Test
    public void unpaidOrderIsPaidThroughThePaymentGateway() {
        MySchoolStoreOrdersActivity orders = orders();
        click(row(orders.ordersList, 0).findViewById(R.id.txv_pay_now));
        MySchoolStoreOrdersItemsToPayActivity pay = started(MySchoolStoreOrdersItemsToPayActivity.class);
        assertEquals(View.VISIBLE, pay.payNowView.getVisibility());
        click(pay.payNowView);
        // The gateway gets the order id, the amount and the academic year, all as string extras.
        Intent gateway = startedIntent(SelectPaymentGateWayActivity.class);
        assertEquals("SO-00003", gateway.getStringExtra("transactionId"));
        assertEquals("150", gateway.getStringExtra("payingAmount"));
        assertEquals("8", gateway.getStringExtra("AcademicYearId"));
    }

    @Test
    public void orderIsCancelledOnlyWithAReason() {
        MySchoolStoreOrdersActivity orders = orders();
        MyOrdersAdapter adapter = (MyOrdersAdapter) orders.ordersList.getAdapter();
        click(row(orders.ordersList, 0).findViewById(R.id.txv_cancel_order));
        // The cancel dialog and its reason field are reached through the adapter, which holds
        // them.
        assertTrue(adapter.getCancelDialog().isShowing());
        // A first try with an empty reason must be refused with a toast, leaving the dialog and
        // the order as they were.
        click(adapter.getCancelDialog().findViewById(R.id.txv_cancel));
        assertEquals("Please enter reason", ShadowToast.getTextOfLatestToast());

        adapter.getCommentField().setText("Ordered by mistake");
        click(adapter.getCancelDialog().findViewById(R.id.txv_cancel));
        assertTrue(waitFor(() -> "Order cancelled successfully.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // After the cancel, the list reloads. It still holds three orders, and status id 0 on the
        // first is shown as "Cancelled".
        assertTrue(waitFor(() -> orders.orders.size() == 3 && orders.orders.get(0).getSchoolStoreOrderStatusId() == 0, 20000));
        assertEquals("Cancelled", text(row(orders.ordersList, 0), R.id.txv_status));
    }

    @Test
    public void filterShowsOnlyTheChosenOrders() {
        MySchoolStoreOrdersActivity orders = orders();
        click(orders.filterText);
        MySchoolStoreOrdersFilterActivity filter = started(MySchoolStoreOrdersFilterActivity.class);
        assertTrue(waitFor(() -> filter.academicYearsGroup.getChildCount() == 2, 20000));
        filter.deliveredButton.setChecked(true);
        // Applying only finishes the filter screen. The orders screen picks up the choice when it
        // resumes.
        filter.onApply(null);
        assertTrue(filter.isFinishing());

        // Pausing and resuming stand in for coming back from the filter screen, which makes the
        // list reload with the filter.
        ordersScreen.pause().resume();
        assertTrue(waitFor(() -> orders.orders.size() == 1, 20000));
        assertEquals("SO-00001", orders.orders.get(0).getMcbTransactionId());
        // Only the start of the label is fixed, so text after "Delivered Orders" may vary.
        assertTrue(orders.filterText.getText().toString().startsWith("Delivered Orders"));
    }
}
