package app.ui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestSupport;

/**
 * The calendar, report card and exam screens as the app reaches them: parent1 signed in with
 * Aarav (5001), then the home (NavigationActivity) opened on a menu key.
 */
final class MenuScreen {
    /**
     * Static so that content() reaches the home built by the last open. Each open replaces it.
     */
    static NavigationActivity home;

    private MenuScreen() {
    }

    static void signIn() {
        AppTestSupport.startStandIn();
        AppTestSupport.signIn("parent1", "Welcome@123", 5001);
    }

    static <F extends Fragment> F open(String menuKey, Class<F> type) {
        // The "ToActivity" extra chooses the fragment the home opens.
        Intent intent = new Intent(app(), NavigationActivity.class).putExtra("ToActivity", menuKey);
        home = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        assertTrue(menuKey + " opened no " + type.getSimpleName(), waitFor(() -> type.isInstance(content()), 20000));
        idle();
        // Empties the queue of started screens, so that a later started() or
        // getNextStartedActivity sees only what the test itself caused.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the home started on its own is not under test here
        }
        return type.cast(content());
    }

    static Fragment content() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_navigation);
    }

    /** The screen the app started last, built from its intent and set up, once its loads are done. */
    static <A extends Activity> A started(Class<A> type) {
        return AppTestSupport.startedScreen(type).get();
    }

    static boolean networkErrorShown() {
        // Any shown dialog that contains a txv_ok view counts as the network error.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.txv_ok) != null) return true;
        return false;
    }

    /** A page of the stand-in, as a WebView would get it. */
    static String page(String url) throws Exception {
        // Fetches the address directly and decodes the bytes as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
