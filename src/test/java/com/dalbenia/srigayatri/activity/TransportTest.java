package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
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

import app.ui.fragments.TransportInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.SchoolServiceStandIn;

/** Job 46: the student's transport, tracking the bus, and the transport notifications. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Before
    public void setUp() {
        startStandIn();
        signIn("parent1", "Welcome@123", 5001);
    }

    /**
     * Opens the home on "transportinfo" and waits for the info layout to become visible, which
     * happens only after the transport data is shown.
     */
    static Fragment transport() {
        NavigationActivity nav = HomeNavigationTest.home(new Intent(app(), NavigationActivity.class).putExtra("ToActivity", "transportinfo"));
        Fragment fragment = HomeNavigationTest.shown(nav);
        assertTrue(fragment instanceof TransportInfoFragment);
        assertTrue(waitFor(() -> fragment.getView().findViewById(R.id.tran_info_linear_layout).getVisibility() == View.VISIBLE, 20000));
        idle();
        return fragment;
    }

    @Test
    public void busRunningNowCanBeTrackedOnItsPage() {
        // a second record: the drop bus of this student runs now
        String now = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
        // The drop time is the current clock time in hh:mm a with Locale.US, e.g. "03:50 PM". So
        // the test depends on the time it runs.
        SchoolServiceStandIn.addRows("transport", "{\"StudentEnrollmentID\": 5001, \"Type\": \"One Way Drop\", \"BusNumber\": \"TS09 EA 7007\","
                + " \"BusRouteID\": 7, \"BusRouteName\": \"Route 7\", \"BusDropTime\": \"" + now + "\","
                + " \"TrackURL\": \"http://localhost:8642/BusTracking?RouteID=7\"}");
        Fragment fragment = transport();

        TextView dropBus = fragment.getView().findViewById(R.id.drop_bus_no_text);
        // The two spaces after the label are part of the shown text.
        assertEquals("Bus No:  TS09 EA 7007", dropBus.getText().toString());
        View track = fragment.getView().findViewById(R.id.drop_track);
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The tracking URL is passed in the extra named "DeviceId".
        assertEquals("http://localhost:8642/BusTracking?RouteID=7", intent.getStringExtra("DeviceId"));

        BusTrackingActivity map = Robolectric.buildActivity(BusTrackingActivity.class, intent).setup().get();
        // The tracking screen loads that same URL in its WebView.
        assertEquals("http://localhost:8642/BusTracking?RouteID=7", shadowOf(map.webView).getLastLoadedUrl());
    }

    @Test
    public void timesAndInchargeNumbersUnderTheirLabels() {
        View view = transport().getView();
        assertEquals("Pickup Time:  07:25 AM", ((TextView) view.findViewById(R.id.pickup_time_text)).getText().toString());
        assertEquals("Drop Time:  03:50 PM", ((TextView) view.findViewById(R.id.drop_time_text)).getText().toString());
        // Trimmed because only the digits are checked, not the padding around them.
        assertEquals("9000054321", ((TextView) view.findViewById(R.id.pickup_driver_contact_num1)).getText().toString().trim());
        assertEquals("9000067890", ((TextView) view.findViewById(R.id.pickup_driver_contact_num2)).getText().toString().trim());
    }

    @Test
    public void transportNotificationsOpenFromTheTransportScreen() {
        Fragment fragment = transport();
        TextView bus = fragment.getView().findViewById(R.id.pickup_bus_no_text);
        assertEquals("Bus No:  TS09 EA 4411", bus.getText().toString());

        // The notifications menu item is handled by the fragment, which starts the list screen
        // from its activity.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_notifications));
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        TransportNotificationsActivity list = Robolectric.buildActivity(TransportNotificationsActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.lst_notification);
        assertTrue(waitFor(() -> rows.getAdapter() != null, 20000));
        // The seed data holds two transport notifications for this student.
        assertEquals(2, rows.getAdapter().getCount());
    }
}
