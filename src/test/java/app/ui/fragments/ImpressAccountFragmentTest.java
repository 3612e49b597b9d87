/*
 * Robolectric tests of the deposit account screen. open signs a given student in, builds
 * NavigationActivity on the impressaccount menu key and waits until ImpressAccountFragment sits in
 * the content container. One test reads the totals and then the rows of the child deposit and
 * transaction fragments. The other uses a student with no deposits and expects only the empty
 * message. setUp calls startStandIn before each test, ahead of the sign-in inside open.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.allFragments;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 55: the deposit ("impress") account, menu key "impressaccount". */
@RunWith(RobolectricTestRunner.class)
public class ImpressAccountFragmentTest {

    @Before
    public void setUp() {
        startStandIn();
    }

    /**
     * The student id picks whose account loads, so the same screen shows different data for 5001
     * and 5002.
     */
    static NavigationActivity open(int student) {
        signIn("parent1", "Welcome@123", student);
        Intent intent = new Intent(app(), NavigationActivity.class).putExtra("ToActivity", "impressaccount").putExtra("MenuTitle", "");
        // setup() takes the activity through create, start and resume; the waitFor below then
        // polls until the menu's fragment has replaced the content.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_navigation) instanceof ImpressAccountFragment, 20000));
        // Queued main-thread work finishes here, so the fragment's views exist before the caller
        // reads them.
        idle();
        return home;
    }

    /**
     * Throws ClassCastException if the view under id is not a TextView, and NullPointerException
     * if no view has that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void depositsAndTransactionsAreShown() {
        NavigationActivity home = open(5001);
        View view = home.getSupportFragmentManager().findFragmentById(R.id.content_navigation).getView();
        // ll_details becomes visible only once the account has loaded, so the money fields are
        // read after this wait.
        assertTrue(waitFor(() -> view.findViewById(R.id.ll_details).getVisibility() == View.VISIBLE, 20000));
        assertEquals("Rs.5000", text(view, R.id.txv_deposits));
        assertEquals("Rs.3050", text(view, R.id.txv_balance));
        // Running pending work again lets the child deposit and transaction fragments attach
        // before the search below.
        idle();

        DepositsFragment deposits = null;
        TransactionsFragment transactions = null;
        // If either fragment type is not among those allFragments returns, its variable stays null
        // and the lines below throw NullPointerException.
        for (Fragment f : allFragments(home.getSupportFragmentManager())) {
            if (f instanceof DepositsFragment) deposits = (DepositsFragment) f;
            if (f instanceof TransactionsFragment) transactions = (TransactionsFragment) f;
        }
        ListView depositList = deposits.depositsList;
        assertEquals(2, depositList.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // the list ever being laid out.
        View first = depositList.getAdapter().getView(0, null, depositList);
        assertEquals("DEP-00001", text(first, R.id.txv_receipt));
        assertEquals("Rs.3000", text(first, R.id.txv_amount));
        ListView transactionList = transactions.getView().findViewById(R.id.lst_transactions);
        assertEquals(3, transactionList.getAdapter().getCount());
        // Position 1 is the second of the three transaction rows.
        assertEquals("Field trip", text(transactionList.getAdapter().getView(1, null, transactionList), R.id.txv_fee_account_name));
    }

    @Test
    public void studentWithoutDepositsSeesNoData() {
        // In the seeded data, student 5002 has no deposits.
        NavigationActivity home = open(5002);
        View view = home.getSupportFragmentManager().findFragmentById(R.id.content_navigation).getView();
        assertTrue(waitFor(() -> view.findViewById(R.id.txv_no_data).getVisibility() == View.VISIBLE, 20000));
        // When there is nothing to show, the details block is GONE, not just empty.
        assertEquals(View.GONE, view.findViewById(R.id.ll_details).getVisibility());
    }
}
