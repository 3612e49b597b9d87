package testsupport;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.waitForStarted;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.StudentProfile;

/**
 * The app from its launcher, with the school-service stand-in serving: splash, login as parent1,
 * the student list, the home. Prints each screen. Run it with (README):
 * flock /tmp/standin.lock mvn -B -Pall test -Dtest=StartAppTour
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTour {

    @Test
    public void tour() {
        startStandIn();
        // Granted before the splash screen is built, so the permission is already held when
        // startup code asks for it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash, "");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStarted(splash, 5000)).setup().get();
        show(login, "user name and password; logging in as parent1");
        login.usernameEdit.setText("parent1");
        login.passwordEdit.setText("Welcome@123");
        // The click begins the login; the profile screen is then built from the Intent the login
        // starts.
        login.loginButton.performClick();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, waitForStarted(login, 20000)).setup().get();
        // The student list arrives after the screen is set up, so its adapter is read only once
        // siblingAccounts has entries.
        waitFor(() -> !profile.siblingAccounts.isEmpty(), 20000);
        StringBuilder students = new StringBuilder();
        ListView list = profile.profileList;
        // Rows come from the adapter's getView, not the ListView's children, so each entry is read
        // whether or not it is laid out; two students print as "A (5), B (3)".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            students.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.txv_name)).getText())
                    .append(" (").append(((TextView) row.findViewById(R.id.txv_class)).getText()).append(")");
        }
        show(profile, "students: " + students + "; choosing the first");
        StudentProfile first = profile.siblingAccounts.get(0);
        ProfileActivity.navigateStudent(profile, first);

        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, waitForStarted(profile, 5000)).setup().get();
        // The content fragment is attached after setup, so this waits until one sits in
        // content_navigation before its class is read.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_navigation) != null, 20000);
        Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.content_navigation);
        // Name and studentEnrollmentIdKey are read from AppTestSupport.prefs(), with an empty
        // string where a key is unset.
        show(home, "title \"" + home.getTitle() + "\", showing " + (content == null ? "nothing" : content.getClass().getSimpleName())
                + " for " + AppTestSupport.prefs().getString("Name", "") + " (enrollment " + AppTestSupport.prefs().getString("studentEnrollmentIdKey", "") + ")");
    }

    private static void show(Activity activity, String what) {
        // An empty what prints only the class name, as in "SCREEN SplashActivity".
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + (what.isEmpty() ? "" : ": " + what));
    }
}
