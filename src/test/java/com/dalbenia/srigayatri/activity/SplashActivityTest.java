package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.waitForStarted;

import android.Manifest;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher screen logs a saved parent in again, or sends to the login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        startStandIn();
        // The splash flow is tested with this permission already held.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void savedLoginLogsInAgainAndOpensTheStudentList() {
        // Saves parent1's login and student 5001 the way a real login does. The splash logs in
        // again from these saved values.
        signIn("parent1", "Welcome@123", 5001);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Logging in again goes to the service, so the next screen starts only after the reply
        // arrives.
        Intent next = waitForStarted(splash, 20000);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("UserId", 0));
        assertEquals(5001, next.getIntExtra("StudentEnrollmentId", 0));
        assertEquals(3, next.getIntExtra("MainBranchId", 0));
    }

    @Test
    public void withoutSavedLoginOpensTheLogin() {
        // Without a saved login the splash starts the login at once, so no waiting is needed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FromSplash", next.getStringExtra("From"));
    }

    @Test
    public void rejectedSavedLoginShowsTheServiceMessageThenTheLogin() {
        signIn("parent1", "Welcome@123", 5001);
        // Overwriting the saved password makes the service refuse the automatic login.
        prefs().edit().putString("passwordkey", "changed elsewhere").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(waitFor(() -> splash.dialog.isShowing(), 20000));
        assertEquals("Invalid Username or Password.", splash.alertText.getText().toString());
        splash.okButton.performClick();
        // The login opens only after the service's message has been acknowledged.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationLinkOpensInTheBrowserWithoutLogin() {
        // A tap on a notification carrying a Link goes straight to the browser. There is no login,
        // and the splash finishes.
        Intent tap = new Intent(app(), SplashActivity.class)
                .putExtra("Link", "http://localhost:8642/terms").putExtra("NotificationType", "announcements");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://localhost:8642/terms", next.getDataString());
        assertTrue(splash.isFinishing());
    }
}
