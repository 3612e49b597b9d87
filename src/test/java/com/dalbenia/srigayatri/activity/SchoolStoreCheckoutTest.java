package com.dalbenia.srigayatri.activity;

import static com.dalbenia.srigayatri.activity.StoreScreens.awaitNonEmpty;
import static com.dalbenia.srigayatri.activity.StoreScreens.click;
import static com.dalbenia.srigayatri.activity.StoreScreens.row;
import static com.dalbenia.srigayatri.activity.StoreScreens.started;
import static com.dalbenia.srigayatri.activity.StoreScreens.storeHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.startedIntent;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestSupport;

/** Job 60: the cart's bill, the delivery place and address, and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class SchoolStoreCheckoutTest {

    @Before
    public void signIn() {
        StoreScreens.signIn();
    }

    private static SchoolStoreBillSummaryActivity cartBill() {
        SchoolStoreHomeActivity store = storeHome();
        // The count is awaited so the cart has loaded before its layout is clicked.
        assertTrue(waitFor(() -> "1".equals(store.cartCountText.getText().toString()), 20000));
        click(store.cartLayout);
        SchoolStoreBillSummaryActivity bill = started(SchoolStoreBillSummaryActivity.class);
        // Payment types load after the bill opens, and tests look up spinner positions in this
        // list by name.
        assertTrue(waitFor(() -> bill.paymentTypes.size() > 0, 20000));
        return bill;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is called directly after setSelection, then idle runs whatever it posted,
        // so the screen has reacted before the test reads it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        AppTestSupport.idle();
    }

    @Test
    public void cartIsDeliveredHomeAndBookedToPayAtSchool() {
        SchoolStoreBillSummaryActivity bill = cartBill();
        assertEquals(1, bill.items.size());
        assertEquals("School shirt", bill.items.get(0).getItemName());
        // 440 with 5% GST included
        assertEquals("Sub Total: Rs.419.05", bill.subtotalText.getText().toString());
        assertEquals("GST: Rs.20.95", bill.gstText.getText().toString());

        choose(bill.deliverySourceSpinner, 1);
        assertEquals("home delivery", bill.selectedSourceName);
        // Choosing home delivery loads the default address, id 1, after the choice.
        assertTrue(waitFor(() -> bill.addressId == 1, 20000));
        assertEquals("Rahul Sharma - 9876500011", bill.addressPersonText.getText().toString());
        // The amount is 500, 60 more than the 440 cart, and the same 500 is stored as the order's
        // SaleTotal.
        assertEquals("Amount to be paid: Rs.500", bill.amountText.getText().toString());

        choose(bill.paymentModeSpinner, bill.paymentTypes.indexOf("Pay At School"));
        // With pay at school, the button reads Book Order rather than a payment label.
        assertEquals("Book Order", bill.placeOrderButton.getText().toString());
        click(bill.placeOrderButton);
        assertTrue(waitFor(() -> "Order placed successfully.".equals(dialogMessage()), 20000));

        JsonArray orders = JsonParser.parseString(rows("store_orders")).getAsJsonArray();
        // The last row in store_orders is the order just placed.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(500, order.get("SaleTotal").getAsInt());
        assertEquals(1, order.get("DeliverySourceID").getAsInt());
        assertEquals(1, order.get("PaymentModeID").getAsInt());
        // Booking the order also empties the cart table.
        assertEquals("[]", rows("store_cart"));

        // My Orders: booked (nothing to pay online), with its items
        storeHome().onMenuItemClick(new RoboMenuItem(R.id.action_orders));
        MySchoolStoreOrdersActivity list = started(MySchoolStoreOrdersActivity.class);
        awaitNonEmpty(list.ordersList);
        View booked = row(list.ordersList, 0);
        assertEquals("Ordered", ((TextView) booked.findViewById(R.id.txv_status)).getText().toString());
        click(booked.findViewById(R.id.txv_view_items));
        MySchoolStoreOrdersItemsActivity items = started(MySchoolStoreOrdersItemsActivity.class);
        assertTrue(waitFor(() -> items.categories.size() == 1, 20000));
    }

    @Test
    public void onlinePaymentOpensThePaymentGatewayForTheOrder() {
        SchoolStoreBillSummaryActivity bill = cartBill();
        choose(bill.deliverySourceSpinner, 2);
        // Delivery place 2 needs no address, so the address card is hidden.
        assertEquals(View.GONE, bill.addressCard.getVisibility());
        choose(bill.paymentModeSpinner, bill.paymentTypes.indexOf("Online Payment"));
        click(bill.placeOrderButton);
        assertTrue(waitFor(bill::isFinishing, 20000));
        Intent pay = startedIntent(SelectPaymentGateWayActivity.class);
        assertEquals("SO-00004", pay.getStringExtra("transactionId"));
        // Only the 440 cart total is sent to pay here, against 500 for home delivery.
        assertEquals("440", pay.getStringExtra("payingAmount"));
        // The sale id inside the JSON array matches the number in the transaction id.
        assertTrue(pay.getStringExtra("jsonarray").contains("\"SchoolStoreSaleID\":4"));
    }

    @Test
    public void orderNeedsADeliveryPlace() {
        SchoolStoreBillSummaryActivity bill = cartBill();
        click(bill.placeOrderButton);
        // No delivery place has been chosen yet, so placing the order stops at a toast.
        assertEquals("Please select delivery place", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptiedCartSendsBackToShopping() {
        SchoolStoreBillSummaryActivity bill = cartBill();
        // Deleting the only item empties the cart, which brings up a dialog whose OK finishes the
        // bill.
        click(row(bill.selectedItemsList, 0).findViewById(R.id.img_delete));
        assertTrue(waitFor(() -> "Your cart is empty".equals(dialogMessage()), 20000));
        AppTestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(bill.isFinishing());
    }

    @Test
    public void addressIsPickedFromTheListAndANewOneSaved() {
        SchoolStoreBillSummaryActivity bill = cartBill();
        choose(bill.deliverySourceSpinner, 1);
        click(bill.changeAddressText);
        // The address list is opened for a result, so it is built here from that intent.
        Intent list = shadowOf(bill).getNextStartedActivityForResult().intent;
        DeliveryAddressesActivity addresses = org.robolectric.Robolectric.buildActivity(DeliveryAddressesActivity.class, list).setup().get();
        AdapterView<?> rows = addresses.findViewById(R.id.lst_address);
        awaitNonEmpty(rows);
        View first = row(rows, 0);
        assertEquals("Home", ((TextView) first.findViewById(R.id.txv_personname)).getText().toString());
        click(first.findViewById(R.id.txv_deliverthiaddress));
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // Delivering to the first address returns RESULT_OK with its id 1.
        assertEquals(1, shadowOf(addresses).getResultIntent().getIntExtra("AddressId", 0));

        // a new address: the mobile number must have ten digits
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(addresses.findViewById(R.id.rl_new_address));
        AddDeliveryAddressActivity add = started(AddDeliveryAddressActivity.class);
        add.firstNameInput.setText("Priya");
        add.lastNameInput.setText("Sharma");
        add.address1Input.setText("Plot 12, Rose Villas");
        add.pincodeInput.setText("500032");
        click(add.saveButton);
        // Every other field is filled, so the toast comes from the mobile number alone.
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        add.mobileInput.setText("9876500022");
        click(add.saveButton);
        assertTrue(waitFor(add::isFinishing, 20000));
        assertEquals("Address saved successfully.", ShadowToast.getTextOfLatestToast());
        // The table now has two addresses: the existing one and the one saved here.
        assertEquals(2, JsonParser.parseString(rows("store_addresses")).getAsJsonArray().size());
    }
}
