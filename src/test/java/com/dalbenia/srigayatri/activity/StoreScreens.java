package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.startedScreen;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestSupport;

/**
 * The school store as the app reaches it: parent1 signed in with Aarav (5001), the home
 * (NavigationActivity) opened on the menu key "schoolstore", which starts the store home.
 */
final class StoreScreens {

    private StoreScreens() {
    }

    static void signIn() {
        AppTestSupport.startStandIn();
        AppTestSupport.signIn("parent1", "Welcome@123", 5001);
    }

    static SchoolStoreHomeActivity storeHome() {
        // The extra "schoolstore" makes the home go on to the school store.
        Intent intent = new Intent(app(), NavigationActivity.class).putExtra("ToActivity", "schoolstore");
        Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        idle();
        Intent next;
        // Drains the screens the home started until the store home turns up. Any earlier ones are
        // dropped, and none found leaves next null.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (SchoolStoreHomeActivity.class.getName().equals(next.getComponent().getClassName())) break;
        }
        assertTrue("the home did not open the school store", next != null);
        // Built from the intent the home sent, so its extras are the ones the app set.
        SchoolStoreHomeActivity store = Robolectric.buildActivity(SchoolStoreHomeActivity.class, next).setup().get();
        idle();
        return store;
    }

    /** The controller of the screen {@link #started} built last. */
    static ActivityController<? extends Activity> last;

    /** The screen the app started last, built from its intent and set up, once its loads are done. */
    static <A extends Activity> A started(Class<A> type) {
        ActivityController<A> controller = startedScreen(type);
        // Kept so callers can drive this screen's lifecycle afterwards.
        last = controller;
        return controller.get();
    }

    /** A row of a list as the list shows it. */
    static View row(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row. It is not the view attached to
        // the list, so clicks and reads go through this copy.
        return adapter.getView(position, null, list);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void awaitNonEmpty(AdapterView<?> list) {
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000));
    }
}
