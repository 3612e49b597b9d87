/*
 * Tests the gate-pass screens reached from the home screen's options menu: the tab of today's
 * passes with its QR code, the pending tab, a new request and a pick-up request. Each test starts
 * the school service and signs in as parent1 with enrollment 5001 before any screen opens. Rows
 * added with SchoolServiceStandIn.addRows go in before the screens load, so the first list fetch
 * sees them. Saved requests are checked by reading the service's table back with rows().
 * gatePasses() opens the tabbed screen, and page() returns the fragment of one tab.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragments.PendingGatePassFragment;
import app.ui.fragments.PresentGatePassFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServiceStandIn;

/** Job 63: gate passes (today's, pending, all), a new request, a pick-up request and the pass as QR code. */
@RunWith(RobolectricTestRunner.class)
public class GatePassTest {

    @Before
    public void setUp() {
        startStandIn();
        // Enrollment 5001 is the student that the gate-pass row added below belongs to.
        signIn("parent1", "Welcome@123", 5001);
    }

    /**
     * Opens home through HomeNavigationTest.home and fills a RoboMenu through onCreateOptionsMenu
     * to check that the gate_pass item is visible. It then selects that item and builds the tabbed
     * activity from the intent it started. idle() lets the tab fragments attach before returning.
     */
    static GatePassTabbedActivity gatePasses() {
        NavigationActivity nav = HomeNavigationTest.home(new Intent(app(), NavigationActivity.class));
        Menu menu = new RoboMenu(nav);
        nav.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.gate_pass).isVisible());
        nav.onOptionsItemSelected(menu.findItem(R.id.gate_pass));
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(GatePassTabbedActivity.class.getName(), intent.getComponent().getClassName());
        GatePassTabbedActivity tabs = Robolectric.buildActivity(GatePassTabbedActivity.class, intent).setup().get();
        idle();
        return tabs;
    }

    /**
     * Selects the tab and idles so its fragment is attached, then picks a fragment by type:
     * position 0 means PresentGatePassFragment and any other position means
     * PendingGatePassFragment. get() throws if no such fragment is attached.
     */
    static Fragment page(GatePassTabbedActivity tabs, int position) {
        tabs.tabLayout.getTabAt(position).select();
        idle();
        return tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> position == 0 ? f instanceof PresentGatePassFragment : f instanceof PendingGatePassFragment)
                .findFirst().get();
    }

    @Test
    public void todaysPassOpensAsQrCodeAndPendingPassesAreListed() {
        Date now = new Date();
        // Uses today's date in the "dd MMM yyyy" pattern with Locale.US, plus a fixed time, so the
        // pass always falls on the day the test runs.
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now) + " 01:00 PM";
        SchoolServiceStandIn.addRows("gate_passes", "{\"GatePassID\": 50, \"StudentEnrollmentID\": 5001, \"AcademicYearID\": 8,"
                + " \"Name\": \"Rahul Sharma\", \"Date\": \"" + today + "\", \"EndDate\": \"" + today + "\","
                + " \"Reason\": \"Dentist\", \"Relationship\": \"Father\", \"GoingWithParent\": true, \"IsApproved\": 1}");
        GatePassTabbedActivity tabs = gatePasses();
        PresentGatePassFragment present = (PresentGatePassFragment) page(tabs, 0);
        assertTrue(waitFor(() -> present.allPasses != null, 20000));
        // Other passes may come before it in allPasses, so the loop looks up the index of pass 50.
        // It throws IndexOutOfBoundsException if that pass never loaded.
        int i = 0;
        while (!"50".equals(present.allPasses.get(i).getGatePassId())) i++;
        // Calls the list's item click listener directly with that index, as a tap on the row
        // would.
        new app.ui.fragments.GatePassItemClickListener(present).onItemClick(null, i);
        Intent qr = shadowOf(tabs).getNextStartedActivity();
        // The QR payload joins the pass id and today's date in MM/dd/yyyy with "@"; for pass 50 it
        // is "50@" followed by that date.
        assertEquals("50@" + new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(now), qr.getStringExtra("gate_pass_id"));
        GatePassQrcodeActivity code = Robolectric.buildActivity(GatePassQrcodeActivity.class, qr).setup().get();
        // A BitmapDrawable in the image view shows that a QR bitmap was rendered.
        assertTrue(code.qrImageView.getDrawable() instanceof BitmapDrawable);

        PendingGatePassFragment pending = (PendingGatePassFragment) page(tabs, 1);
        RecyclerView list = pending.gatePassList;
        assertTrue(waitFor(() -> list.getAdapter() != null, 20000));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void requestedPassWaitsForApproval() {
        GatePassTabbedActivity tabs = gatePasses();
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.action_request_gate_pass));
        RequestNewGatePassActivity request = Robolectric.buildActivity(RequestNewGatePassActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        idle();
        request.nameEdit.setText("Rahul Sharma");
        request.onOptionsItemSelected(new RoboMenuItem(R.id.save_activity));
        assertEquals("Please enter the reason", ShadowToast.getTextOfLatestToast());

        request.reasonEdit.setText("Dentist");
        request.onOptionsItemSelected(new RoboMenuItem(R.id.save_activity));
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertEquals("Gate pass requested successfully.", dialogMessage());
        assertTrue(rows("gate_passes").contains("Dentist"));
    }

    @Test
    public void pickUpRequestIsSentWithTheVisitor() {
        GatePassTabbedActivity tabs = gatePasses();
        PresentGatePassFragment present = (PresentGatePassFragment) page(tabs, 0);
        // The result is not asserted; the wait only gives the list time to load before the create
        // button is pressed.
        waitFor(() -> present.allPasses != null, 20000);
        present.createNewButton.performClick();
        StudentPickupGatePassActivity pickup = Robolectric.buildActivity(StudentPickupGatePassActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        idle();
        // The pick-up screen opens with the relationship preset to "Father". Spinner position 2
        // picks another relation, and idle() lets the selection listener run before the visitor
        // fields are filled.
        assertEquals("Father", pickup.relationship);
        pickup.relationshipSpinner.setSelection(2);
        idle();
        pickup.visitorNameInput.setText("Anil Kumar");
        pickup.visitorMobileInput.setText("9000011111");
        pickup.reasonInput.setText("Uncle picks up");
        pickup.onOptionsItemSelected(new RoboMenuItem(R.id.save_activity));
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertTrue(rows("pickup_visits").contains("Anil Kumar"));
    }
}
