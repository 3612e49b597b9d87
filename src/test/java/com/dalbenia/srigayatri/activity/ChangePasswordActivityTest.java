/*
 * Tests the change-password screen that the login sends a user with an expired password to. setUp
 * calls startStandIn, logs in as that user, accepts the dialog the login shows, and builds
 * ChangePasswordActivity from the intent the login started, so each test begins on that screen.
 * change fills the current, new and confirm fields and presses the button. The tests check the
 * success path back to login, plus the errors for an empty new password and a wrong current one.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.logIn;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: changing the password (here the expired one the login asks to change). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity screen;

    @Before
    public void setUp() {
        startStandIn();
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("From", "FromSplash");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.usernameEdit.setText("expired");
        login.passwordEdit.setText("OldPass@1");
        login.loginButton.performClick();
        // The login answers with a dialog, and pressing its positive button is what starts
        // ChangePasswordActivity. The button must therefore be clicked before the next started
        // intent is read.
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        screen = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void change(String current, String next, String confirm) {
        screen.currentPasswordField.setText(current);
        screen.newPasswordField.setText(next);
        screen.confirmPasswordField.setText(confirm);
        screen.changeButton.performClick();
    }

    @Test
    public void newPasswordIsSetAndTheParentLogsInWithIt() {
        change("OldPass@1", "NewPass@2", "NewPass@2");

        assertTrue(waitFor(() -> "Password changed successfully.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After the success dialog the screen returns to LoginActivity and clears the logged-in
        // flag. The default of true passed to getBoolean makes a missing key fail as well.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getBoolean("isloggedin", true));

        // logIn returns the next screen's intent. Reaching ProfileActivity with the new password
        // shows the change took effect.
        assertEquals(ProfileActivity.class.getName(), logIn("expired", "NewPass@2").getComponent().getClassName());
    }

    @Test
    public void serviceRulesAndEmptyFieldsAreReported() {
        change("OldPass@1", "", "");
        // The empty new password is caught on the screen itself, so the toast is checked at once
        // with no wait.
        assertEquals("Enter New Password", ShadowToast.getTextOfLatestToast());

        change("wrong", "NewPass@2", "NewPass@2");
        assertTrue(waitFor(() -> "Current password is incorrect.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A rejected current password must leave the screen in place, with no activity started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
