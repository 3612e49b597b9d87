/*
 * Drives online payment from the gateway choice to the payment page and the fee screens that show
 * the result. gatewayIntent() builds the gateway screen's extras, and pay() picks the first
 * gateway and opens the payment page it starts. postData() reads the transaction reference from
 * the page's loaded URL, and follow() fetches a path from the local server on port 8642 before
 * telling the web view that the page finished. setUp clears the static
 * FeeDetailsFragment2.feeTransactions list, starts the service and signs in as enrollment 5001.
 * The receipts, balances and cancel screen are checked against the same service data.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.fragments.FeeDetailsFragment2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.SchoolServiceStandIn;

/**
 * Job 57: the gateway screen, the payment page (the stand-in's gateway) and its two outcomes, and
 * the receipt of a paid fee.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    /** Term 2 tuition and computer fee of student 5001, as FeeDueDetailsActivity sends them. */
    static final String LINES = "[{\"FeeAccountID\":\"1\",\"FineAmount\":\"0\",\"PaymentTypeID\":1,\"AssignFeeTypeID\":\"101\","
            + "\"FeeInstallmentID\":\"10004\",\"PaidAmount\":\"10000\",\"Quantity\":0,\"IsGroupWise\":0,\"StudentMiscFeeDetailsID\":\"201\"},"
            + "{\"FeeAccountID\":\"1\",\"FineAmount\":\"0\",\"PaymentTypeID\":1,\"AssignFeeTypeID\":\"103\",\"FeeInstallmentID\":\"10006\","
            + "\"PaidAmount\":\"1500\",\"Quantity\":0,\"IsGroupWise\":0,\"StudentMiscFeeDetailsID\":\"203\"}]";
    /**
     * The balances of each installment, matched to LINES by FeeInstallmentID 10004 and 10006; the
     * gateway checks each paid amount against them, as the last test shows.
     */
    static final String BREAKDOWN = "[{\"FeeType\":\"Tuition Fee\",\"InstallmentName\":\"Term 2\",\"Balance\":10000,\"FeeInstallmentID\":\"10004\"},"
            + "{\"FeeType\":\"Computer Fee\",\"InstallmentName\":\"Term 2\",\"Balance\":1500,\"FeeInstallmentID\":\"10006\"}]";

    @Before
    public void setUp() {
        startStandIn();
        // The list is static and outlives each test, so it is cleared; otherwise the later count
        // of 3 would include transactions from earlier tests.
        FeeDetailsFragment2.feeTransactions.clear();
        signIn("parent1", "Welcome@123", 5001);
    }

    /**
     * LINES pays 10000 plus 1500, so the matching paying amount is "11500.0". The academic year is
     * passed as the string "8".
     */
    static Intent gatewayIntent(String lines, String amount) {
        return new Intent(app(), SelectPaymentGateWayActivity.class).putExtra("AcademicYearId", "8")
                .putExtra("jsonarray", lines).putExtra("array", BREAKDOWN).putExtra("payingAmount", amount);
    }

    /** Picks the first gateway, proceeds, and opens the payment page it leads to. */
    static OnlinePaymentActivity pay(Intent gatewayIntent) {
        // Waits for the gateway list to load, which is when gateway 1 becomes selected; two
        // payment types are expected. The page is started through the application context, and the
        // one-element array lets the lambda keep the intent it found.
        SelectPaymentGateWayActivity gateway = Robolectric.buildActivity(SelectPaymentGateWayActivity.class, gatewayIntent).setup().get();
        assertTrue(waitFor(() -> gateway.selectedGatewayId == 1, 20000));
        assertEquals(2, gateway.paymentTypeGroup.getChildCount());
        gateway.proceedButton.performClick();
        Intent[] page = new Intent[1];
        assertTrue(waitFor(() -> (page[0] = shadowOf(app()).getNextStartedActivity()) != null, 20000));
        assertEquals(OnlinePaymentActivity.class.getName(), page[0].getComponent().getClassName());
        return Robolectric.buildActivity(OnlinePaymentActivity.class, page[0]).setup().get();
    }

    /** The user follows a link of the payment page: the stand-in serves it, then the web view reports it loaded. */
    public static void follow(OnlinePaymentActivity payment, String path) throws Exception {
        // Reading the whole body (the "\\A" delimiter makes it one token) makes sure the server
        // has handled the request before the web view is told the page finished.
        String url = "http://localhost:8642" + path + "?postData=" + postData(payment);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            new Scanner(in).useDelimiter("\\A").next();
        }
        // Remembering the last dialog makes the wait require a new one, not a dialog left over
        // from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(payment.webView).getWebViewClient().onPageFinished(payment.webView, url);
        // the page's outcome dialog follows on a timer; waiting for it keeps it out of the next test
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && dialogMessage() != null, 20000));
    }

    static String postData(OnlinePaymentActivity payment) {
        String url = shadowOf(payment.webView).getLastLoadedUrl();
        // Adds 9, the length of "postData=", so the result is everything after that marker in the
        // last loaded URL.
        return url.substring(url.indexOf("postData=") + 9);
    }

    @Test
    public void paidFeeShowsSuccessAndItsReceipt() throws Exception {
        OnlinePaymentActivity payment = pay(gatewayIntent(LINES, "11500.0"));
        // op is the transaction reference carried in the page URL. It comes back below as the
        // receipt's transaction number and in its download link.
        String op = postData(payment);
        assertEquals("http://localhost:8642/OnlinePayment_App.aspx?postData=" + op, shadowOf(payment.webView).getLastLoadedUrl());

        follow(payment, payment.receiptPath);
        assertTrue(waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Your payment was successful"), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(payment.isFinishing());

        FeeActivity fees = FeeActivityTest.openFees();
        // The second account row, School Fee, drops to 19500 once the 11500 payment is recorded.
        View school = FeeActivityTest.row(fees.feeAccountsList, 1);
        assertEquals("School Fee", FeeActivityTest.text(school, R.id.txv_fee_account_name));
        assertEquals("Rs.19500", FeeActivityTest.text(school, R.id.txv_fee_account_balance));
        shadowOf(fees).clickMenuItem(R.id.action_fee_transactions);
        FeeDetailsTabsActivity tabs = Robolectric.buildActivity(FeeDetailsTabsActivity.class, shadowOf(fees).getNextStartedActivity()).setup().get();
        // Tab 2 shows the transactions. Three entries are expected after this payment, with the
        // new one first, carrying op and 11500.
        tabs.viewPager.setCurrentItem(2);
        assertTrue(waitFor(() -> FeeDetailsFragment2.feeTransactions.size() == 3, 20000));
        idle();
        FeeDetailsFragment2 receipts = (FeeDetailsFragment2) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeeDetailsFragment2).findFirst().get();
        View newest = receipts.adapter.getView(0, null, receipts.listView);
        assertEquals("Transaction No: " + op, ((TextView) newest.findViewById(R.id.trans_no)).getText().toString());
        assertEquals("Rs.11500", ((TextView) newest.findViewById(R.id.amount)).getText().toString());
        newest.findViewById(R.id.txv_receipt).performClick();
        Intent receipt = shadowOf(tabs).getNextStartedActivity();
        assertEquals(FeeTransactionReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertTrue(receipt.getStringExtra("PaymentReceiptDownloadUrl").contains("mcbtransactionid=" + op));
        FeeTransactionReceiptActivity page = Robolectric.buildActivity(FeeTransactionReceiptActivity.class, receipt).setup().get();
        assertEquals(receipt.getStringExtra("PaymentReceiptDownloadUrl"), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void paidDueWithGstSettlesOnlyItsFee() throws Exception {
        // A Lab Fee of 1000 with 18% GST, so ticking it gives a paying total of 1000 + 180 = 1180.
        SchoolServiceStandIn.addRows("fee_items", "{\"StudentEnrollmentID\": 5001, \"AcademicYearID\": 8, \"FeeInstallmentStudentID\": 10030,"
                + " \"InstallmentID\": 4, \"InstallmentName\": \"Lab\", \"DueDate\": \"12/20/2026\", \"FeeTypeID\": 4, \"FeeType\": \"Lab Fee\","
                + " \"FeeAccountID\": 3, \"FeeAccountName\": \"Lab\", \"FeeTypeAmmount\": 1000, \"Concession\": 0, \"Paid\": 0, \"FineAmount\": 0, \"PType\": 1, \"GST_Percentage\": 18}");
        FeeActivity fees = FeeActivityTest.openFees();
        // The third account row is used; its dues list then holds only the one Lab due.
        FeeActivityTest.row(fees.feeAccountsList, 2).findViewById(R.id.txv_make_payment).performClick();
        FeeDueDetailsActivity dues = Robolectric.buildActivity(FeeDueDetailsActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // dueList is static on FeeDueDetailsActivity, so the test waits until it holds the single
        // due, then idles so the list view is built.
        assertTrue(waitFor(() -> FeeDueDetailsActivity.dueList.size() == 1, 20000));
        idle();
        dues.feePaidList.getAdapter().getView(0, null, dues.feePaidList).findViewById(R.id.feeDueCheck_cb).performClick();
        assertEquals("1180", dues.payingTotalText.getText().toString());
        dues.proceedButton.performClick();
        assertTrue(waitFor(() -> dues.termsDialog.isShowing(), 20000));
        dues.termsCheckBox.setChecked(true);
        dues.continueButton.performClick();
        OnlinePaymentActivity payment = pay(shadowOf(dues).getNextStartedActivity());
        follow(payment, payment.receiptPath);

        shadowOf(FeeActivityTest.openFees()).clickMenuItem(R.id.action_fee_details);
        FeeDetailsActivity details = Robolectric.buildActivity(FeeDetailsActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> details.feeListView.getAdapter() != null, 20000));
        idle();
        // After payment the totals read Paid 34500 and Balance 43000, which shows that the payment
        // settled only the Lab fee.
        assertEquals("Paid: Rs.34500", details.totalPaidText.getText().toString());
        assertEquals("Balance: Rs.43000", details.totalBalanceText.getText().toString());
    }

    @Test
    public void cancelledPaymentOpensTheCancelScreen() throws Exception {
        OnlinePaymentActivity payment = pay(gatewayIntent(LINES, "11500.0"));
        // Following the cancel path leads to a dialog whose positive button finishes the payment
        // page and opens TransactionCancelActivity, and that screen's cancel button closes it in
        // turn.
        follow(payment, payment.cancelPath);
        assertTrue(waitFor(() -> "Your transaction was cancelled.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent cancelled = shadowOf(app()).getNextStartedActivity();
        assertEquals(TransactionCancelActivity.class.getName(), cancelled.getComponent().getClassName());
        assertTrue(payment.isFinishing());

        TransactionCancelActivity screen = Robolectric.buildActivity(TransactionCancelActivity.class, cancelled).setup().get();
        screen.cancelButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void amountAboveTheBalanceIsRefusedByTheSchool() {
        // Tuition's paid amount rises to 12000 while its balance in BREAKDOWN stays 10000, so the
        // total becomes 12000 + 1500 = 13500. The refusal arrives after proceed, in the gateway's
        // own dialog, and the payment page is never started.
        String tooMuch = LINES.replace("\"PaidAmount\":\"10000\"", "\"PaidAmount\":\"12000\"");
        SelectPaymentGateWayActivity gateway = Robolectric.buildActivity(SelectPaymentGateWayActivity.class,
                gatewayIntent(tooMuch, "13500.0")).setup().get();
        assertTrue(waitFor(() -> gateway.selectedGatewayId == 1, 20000));
        gateway.proceedButton.performClick();
        assertTrue(waitFor(() -> gateway.dialog.isShowing(), 20000));
        assertEquals("The amount for Tuition Fee is more than its balance.", gateway.dialogMessage.getText().toString());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }
}
