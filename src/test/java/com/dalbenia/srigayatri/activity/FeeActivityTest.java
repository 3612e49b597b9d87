/*
 * Exercises the fee screens reached from FeeActivity and its menu: dues of one fee account, the
 * dues tab, the fee detail views, dues by fee type with an edited amount, and online transaction
 * status. Each payment flow checks installments, opens the terms dialog, ticks its box and
 * continues. The tests then read payingAmount and the other extras of the intent that starts
 * SelectPaymentGateWayActivity. openFees builds FeeActivity and waits for its account list, while
 * row and text inflate a fresh adapter row and read a TextView from it.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.fragments.FeeDueFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 56: fee accounts and dues (FeeActivity, key "feedetails") and the other fee views. */
@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {

    @Before
    public void setUp() {
        startStandIn();
        // These due lists are static and can keep entries from an earlier test. Clearing them
        // first lets the exact-size waits below count only this test's load.
        FeeDueDetailsActivity.dueList.clear();
        FeeTypewiseFeeDueDetailsActivity.feeDueList.clear();
        FeeDueFragment.feeDueList.clear();
        signIn("parent1", "Welcome@123", 5001);
    }

    static FeeActivity openFees() {
        FeeActivity fees = Robolectric.buildActivity(FeeActivity.class, new Intent(app(), FeeActivity.class)).setup().get();
        // Calling idle after the adapter appears lets posted work finish before any rows are read.
        assertTrue(waitFor(() -> fees.feeAccountsList.getAdapter() != null, 20000));
        idle();
        return fees;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feeAccountDuesGoToTheGatewayScreen() throws Exception {
        FeeActivity fees = openFees();
        assertEquals(2, fees.feeAccounts.size());
        // Account 0 is the school fee, with a balance shown as Rs.31000.
        View school = row(fees.feeAccountsList, 0);
        assertEquals("School Fee", text(school, R.id.txv_fee_account_name));
        assertEquals("Rs.31000", text(school, R.id.txv_fee_account_balance));

        school.findViewById(R.id.txv_make_payment).performClick();
        // The start made by the row's button is read from the application's shadow, not from an
        // activity's. FeeAccountId must be 1; the default of 0 would reveal a missing extra.
        Intent duesIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(1, duesIntent.getIntExtra("FeeAccountId", 0));
        FeeDueDetailsActivity dues = Robolectric.buildActivity(FeeDueDetailsActivity.class, duesIntent).setup().get();
        assertTrue(waitFor(() -> FeeDueDetailsActivity.dueList.size() == 2, 20000));
        idle();

        // Checking row 0 of the due list, named term2 here, makes the paying total 11500.
        View term2 = dues.feePaidList.getAdapter().getView(0, null, dues.feePaidList);
        term2.findViewById(R.id.feeDueCheck_cb).performClick();
        assertEquals("11500", dues.payingTotalText.getText().toString());
        dues.proceedButton.performClick();
        assertTrue(waitFor(() -> dues.termsDialog.isShowing(), 20000));
        dues.termsCheckBox.setChecked(true);
        dues.continueButton.performClick();

        // payingAmount carries the total as a decimal string, so 11500 becomes 11500.0. The
        // jsonarray extra holds two lines although only one box was clicked, and its first line
        // pays 10000 toward installment 10004.
        Intent gateway = shadowOf(dues).getNextStartedActivity();
        assertEquals(SelectPaymentGateWayActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("11500.0", gateway.getStringExtra("payingAmount"));
        assertEquals("8", gateway.getStringExtra("AcademicYearId"));
        JSONArray lines = new JSONArray(gateway.getStringExtra("jsonarray"));
        assertEquals(2, lines.length());
        assertEquals("10004", lines.getJSONObject(0).getString("FeeInstallmentID"));
        assertEquals("10000", lines.getJSONObject(0).getString("PaidAmount"));
    }

    @Test
    public void makePaymentTabPaysTheCheckedInstallments() {
        FeeActivity fees = openFees();
        shadowOf(fees).clickMenuItem(R.id.action_fee_transactions);
        FeeDetailsTabsActivity tabs = Robolectric.buildActivity(FeeDetailsTabsActivity.class, shadowOf(fees).getNextStartedActivity()).setup().get();
        // The tabs screen opens on the tab at index 1.
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertTrue(waitFor(() -> FeeDueFragment.feeDueList.size() == 2, 20000));
        idle();
        // getInstance returns the dues fragment through a static accessor. Its container holds two
        // child rows here, and checking the first makes the button read Pay (17500).
        FeeDueFragment due = FeeDueFragment.getInstance();
        assertEquals(2, due.feeDuesContainer.getChildCount());
        due.feeDuesContainer.getChildAt(0).findViewById(R.id.feeDueCheck_cb).performClick();
        assertEquals("Pay (17500)", due.payingTotalText.getText().toString());
        due.payButton.performClick();
        // The pay button starts the gateway from the tabs activity, so the intent is read from
        // that activity's shadow.
        Intent gateway = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SelectPaymentGateWayActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("17500.0", gateway.getStringExtra("payingAmount"));
    }

    @Test
    public void proceedWithoutAnInstallmentAsksForOne() {
        // Built straight from an intent with FeeAccountId 1, without going through FeeActivity.
        FeeDueDetailsActivity dues = Robolectric.buildActivity(FeeDueDetailsActivity.class,
                new Intent(app(), FeeDueDetailsActivity.class).putExtra("FeeAccountId", 1)).setup().get();
        assertTrue(waitFor(() -> FeeDueDetailsActivity.dueList.size() == 2, 20000));
        dues.proceedButton.performClick();
        assertTrue(waitFor(() -> dues.termsDialog.isShowing(), 20000));
        dues.termsCheckBox.setChecked(true);
        dues.continueButton.performClick();
        // With no installment checked, continuing past the terms shows this message and starts no
        // activity.
        assertEquals("Please select installment to pay", dialogMessage());
        assertEquals(null, shadowOf(dues).getNextStartedActivity());
    }

    @Test
    public void feeDetailsShowFeeTypeInstallmentAndMonthViews() {
        FeeActivity fees = openFees();
        shadowOf(fees).clickMenuItem(R.id.action_fee_details);
        FeeDetailsActivity details = Robolectric.buildActivity(FeeDetailsActivity.class, shadowOf(fees).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> details.feeListView.getAdapter() != null, 20000));
        idle();
        // The first view shows three fee rows and a total balance of Rs.43000.
        assertEquals(3, details.feeListView.getAdapter().getCount());
        assertEquals("Balance: Rs.43000", details.totalBalanceText.getText().toString());

        // Spinner positions 1 and 2 switch the view. Each wait requires selectedPosition to match
        // before the list is checked.
        details.feeTypeSpinner.setSelection(1);
        assertTrue(waitFor(() -> details.feeListView.getAdapter() != null && details.feeListView.getAdapter().getCount() == 3
                && details.selectedPosition == 1, 20000));
        details.feeTypeSpinner.setSelection(2);
        assertTrue(waitFor(() -> details.selectedPosition == 2 && details.feeListView.getVisibility() == View.VISIBLE, 20000));
    }

    @Test
    public void feeTypeWiseDuesPayAnEditedAmount() {
        FeeActivity fees = openFees();
        shadowOf(fees).clickMenuItem(R.id.action_fee_type_wise);
        FeeTypewiseFeeDueDetailsActivity due = Robolectric.buildActivity(FeeTypewiseFeeDueDetailsActivity.class,
                shadowOf(fees).getNextStartedActivity()).setup().get();
        // Six dues load, and the button starts at Pay (43000), the same figure as the fee details
        // balance.
        assertTrue(waitFor(() -> FeeTypewiseFeeDueDetailsActivity.feeDueList.size() == 6, 20000));
        idle();
        assertEquals("Pay (43000)", due.payButtonText.getText().toString());

        ListView list = due.feeDueListView.getRefreshableView();
        View first = due.adapter.getView(0, null, list);
        // Clicking the first check clears the button text. getView is then called again to get a
        // fresh row that reflects the new state; its check is clicked back before its amount is
        // tapped.
        first.findViewById(R.id.img_check).performClick();
        assertEquals("", due.payButtonText.getText().toString());
        View tuition = due.adapter.getView(0, null, list);
        tuition.findViewById(R.id.img_check).performClick();
        tuition.findViewById(R.id.txv_amount).performClick();
        // The amount dialog is reached through a static accessor. Typing 20000 shows the
        // over-balance message before OK is pressed, while 4000 is accepted and becomes the new
        // total.
        TextView amount = FeeTypewiseFeeDueDetailsActivity.getAlertDialog(due).findViewById(R.id.editAmount_et);
        amount.setText("20000");
        assertEquals("Payment amount should not be higher than balance amount.", due.messageText.getText().toString());
        amount.setText("4000");
        FeeTypewiseFeeDueDetailsActivity.getAlertDialog(due).findViewById(R.id.dialogOkButton).performClick();
        assertEquals("Pay (4000)", due.payButtonText.getText().toString());

        due.proceedButton.performClick();
        assertTrue(waitFor(() -> due.termsDialog.isShowing(), 20000));
        due.termsCheckBox.setChecked(true);
        // Here the continue action is a text view, and the gateway receives 4000.0.
        due.continueText.performClick();
        Intent gateway = shadowOf(due).getNextStartedActivity();
        assertEquals("4000.0", gateway.getStringExtra("payingAmount"));
    }

    @Test
    public void onlineTransactionStatusListsThePayments() {
        FeeActivity fees = openFees();
        shadowOf(fees).clickMenuItem(R.id.action_transaction_status);
        FeeTransactionStatusActivity status = Robolectric.buildActivity(FeeTransactionStatusActivity.class,
                shadowOf(fees).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> status.listView.getAdapter() != null, 20000));
        idle();
        // When a ListView has headers, its adapter counts them first, so position
        // getHeaderViewsCount() is the first data row.
        View newest = status.listView.getAdapter().getView(status.listView.getHeaderViewsCount(), null, status.listView);
        assertEquals("Cancelled", text(newest, R.id.txv_status));
        assertEquals("Online Transaction Id: OP000002", text(newest, R.id.txv_online_transaction_id));
    }
}
