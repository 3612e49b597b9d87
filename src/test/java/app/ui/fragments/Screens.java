package app.ui.fragments;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.NavigationActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import testsupport.AppTestSupport;

/** Opens the class-work screens the way the app does: the home screen with a menu key. */
final class Screens {

    private Screens() {
    }

    /**
     * Spinners select as on a device: one onItemSelected after layout (Robolectric's default also
     * calls the listener at once from setSelection, which starts the screens' loads twice).
     */
    static ExternalResource realSpinners() {
        return new ExternalResource() {
            @Override
            protected void before() {
                // Cleared again in after() so later tests in the same JVM get Robolectric's
                // default spinner behaviour back.
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
        };
    }

    /** parent1 signed in with Aarav (5001, Grade 6 A, year 8), stand-in serving its seed data. */
    static void signIn() {
        AppTestSupport.startStandIn();
        AppTestSupport.signIn("parent1", "Welcome@123", 5001);
    }

    /** NavigationActivity relaunched with ToActivity=key, as a home tile does. */
    static NavigationActivity open(String key) {
        Intent intent = new Intent(AppTestSupport.app(), NavigationActivity.class).putExtra("ToActivity", key);
        // setup() runs create, start and resume. idle() then runs the work the screen posted, so
        // the keyed fragment can be attached before fragment() looks for it.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return nav;
    }

    /**
     * The caller picks T. A wrong type only fails at the caller's assignment, with a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(NavigationActivity nav, String key) {
        // The wait's result is not checked. If the tag never appears within 20000 ms, this returns
        // null instead of failing here.
        AppTestSupport.waitFor(() -> nav.getSupportFragmentManager().findFragmentByTag(key) != null, 20000);
        return (T) nav.getSupportFragmentManager().findFragmentByTag(key);
    }
}
