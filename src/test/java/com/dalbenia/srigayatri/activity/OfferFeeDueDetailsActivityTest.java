/*
 * Tests the fee-concession offer: from the fee screen's offers list to the offer's dues screen,
 * its terms dialog and the payment gateway. Each test starts the school service and signs in as
 * parent1 with enrollment 5001. Fee rows are read through FeeActivityTest's row() and text()
 * helpers. Amounts are checked both on screen and in the JSON that is handed to
 * SelectPaymentGateWayActivity.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 58: a fee concession offer of the fee screen and the dues paid under it. */
@RunWith(RobolectricTestRunner.class)
public class OfferFeeDueDetailsActivityTest {

    @Before
    public void setUp() {
        startStandIn();
        signIn("parent1", "Welcome@123", 5001);
    }

    @Test
    public void offerDuesArePaidLessTheOffer() throws Exception {
        FeeActivity fees = FeeActivityTest.openFees();
        assertTrue(waitFor(() -> fees.offersList.getVisibility() == View.VISIBLE, 20000));
        View offer = FeeActivityTest.row(fees.offersList, 0);
        assertEquals("5% off the balance when all dues are paid at once. Offer Expires on 31 Mar 2027",
                FeeActivityTest.text(offer, R.id.txv_offer_name));
        offer.findViewById(R.id.txv_offer_proceed).performClick();
        // The offer's proceed view starts its activity through the application context, so the
        // intent is read from the application's shadow rather than the activity's.
        Intent offerIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(1, offerIntent.getIntExtra("ConcessionSettingId", 0));

        OfferFeeDueDetailsActivity dues = Robolectric.buildActivity(OfferFeeDueDetailsActivity.class, offerIntent).setup().get();
        // Six dues fall under offer 1. The tuition row shows a balance of 10000 and 9500 payable,
        // which is 5% off. The total of 40850 matches 5% off combined balances of 43000.
        assertTrue(waitFor(() -> dues.feeDuesList.getAdapter() != null, 20000));
        assertEquals(6, dues.feeDueItems.size());
        View tuition = FeeActivityTest.row(dues.feeDuesList, 0);
        assertEquals("Tuition Fee-Term 2", FeeActivityTest.text(tuition, R.id.txv_fee_type));
        assertEquals("Rs.10000", FeeActivityTest.text(tuition, R.id.txv_balance));
        assertEquals("Rs.9500", FeeActivityTest.text(tuition, R.id.txv_payable_amount));
        assertEquals("Pay (40850)", dues.payingTotalText.getText().toString());

        dues.payButton.performClick();
        assertTrue(waitFor(() -> dues.termsDialog.isShowing(), 20000));
        dues.continueButton.performClick();
        // Continue does nothing until the terms box is checked.
        assertEquals(null, shadowOf(dues).getNextStartedActivity());
        dues.acceptTermsCheckBox.setChecked(true);
        dues.continueButton.performClick();
        Intent gateway = shadowOf(dues).getNextStartedActivity();
        assertEquals(SelectPaymentGateWayActivity.class.getName(), gateway.getComponent().getClassName());
        // The amount travels as a double's string, so 40850 becomes "40850.0".
        assertEquals("40850.0", gateway.getStringExtra("payingAmount"));
        JSONObject first = new org.json.JSONArray(gateway.getStringExtra("jsonarray")).getJSONObject(0);
        // Each JSON line carries what is paid and the concession separately: 9500 paid plus 500
        // concession settles the tuition balance of 10000.
        assertEquals(9500, first.getDouble("PaidAmount"), 0.001);
        assertEquals(500, first.getDouble("Concession"), 0.001);
    }

    /**
     * Offer 99 has no dues, so the screen shows its message, and pressing pay opens a dialog
     * instead of the gateway.
     */
    @Test
    public void offerWithoutDuesCannotBePaid() {
        OfferFeeDueDetailsActivity dues = Robolectric.buildActivity(OfferFeeDueDetailsActivity.class,
                new Intent(app(), OfferFeeDueDetailsActivity.class).putExtra("ConcessionSettingId", 99)).setup().get();
        assertTrue(waitFor(() -> dues.alertMessageText.getVisibility() == View.VISIBLE, 20000));
        dues.payButton.performClick();
        assertEquals("No dues are there", dialogMessage());
    }
}
