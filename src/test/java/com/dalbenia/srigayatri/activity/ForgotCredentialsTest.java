/*
 * Exercises the forgot-user-name and forgot-password screens by setting their fields and clicking
 * their buttons directly, with the school service started before each test. Lookups against the
 * service finish in the background, so each test polls with waitFor for up to 20 seconds until the
 * send button or the alert dialog shows. Checks on the mobile number's format run before any call
 * and show a toast straight away, so those assertions need no waiting. A successful send closes
 * its screen once the alert's OK is pressed; a mismatch leaves the screen open.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: a forgotten user name or password is sent to the parent's registered address. */
@RunWith(RobolectricTestRunner.class)
public class ForgotCredentialsTest {

    @Before
    public void setUp() {
        // Every screen below sends its request to the service, so it must be running before the
        // activity is built.
        startStandIn();
    }

    /**
     * The parent's mobile number and the child's date of birth identify the account. Only after
     * this check succeeds does the send button appear, with the registered e-mail already filled
     * in.
     */
    @Test
    public void forgottenUsernameIsMailedToTheParent() {
        ForgotUsernameActivity screen = Robolectric.buildActivity(ForgotUsernameActivity.class).setup().get();
        screen.fatherMotherMobileField.setText("9876500011");
        screen.studentDobField.setText("14 Mar 2015");
        screen.checkButton.performClick();

        assertTrue(waitFor(() -> screen.sendButton.getVisibility() == View.VISIBLE, 20000));
        assertEquals("rahul.sharma@example.com", screen.fatherMotherEmailField.getText().toString());
        screen.sendButton.performClick();
        assertTrue(waitFor(() -> screen.alertDialog.isShowing(), 20000));
        assertEquals("Your user name has been sent to rahul.sharma@example.com.", screen.alertText.getText().toString());
        screen.alertOkButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The same mobile number with another date of birth fails the lookup with "Invalid details". A
     * five-digit number is refused locally with a toast, so no wait is needed.
     */
    @Test
    public void unknownDetailsAreRejected() {
        ForgotUsernameActivity screen = Robolectric.buildActivity(ForgotUsernameActivity.class).setup().get();
        screen.fatherMotherMobileField.setText("9876500011");
        screen.studentDobField.setText("01 Jan 2014");
        screen.checkButton.performClick();

        assertTrue(waitFor(() -> screen.alertDialog.isShowing(), 20000));
        assertEquals("Invalid details", screen.alertText.getText().toString());
        screen.fatherMotherMobileField.setText("98765");
        screen.checkButton.performClick();
        assertEquals("Enter Valid Mobile No", ShadowToast.getTextOfLatestToast());
    }

    /**
     * passwordSent records the success, and that is why pressing OK finishes the screen here.
     */
    @Test
    public void forgottenPasswordIsSentToTheRegisteredEmailOrMobile() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        screen.usernameField.setText("parent1");
        screen.emailField.setText("rahul.sharma@example.com");
        screen.submitButton.performClick();

        assertTrue(waitFor(() -> screen.alertDialog.isShowing(), 20000));
        assertEquals("Your password has been sent to rahul.sharma@example.com.", screen.alertText.getText().toString());
        assertTrue(screen.passwordSent);

        screen.alertOkButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Checking the mobile radio shows the mobile field and hides the e-mail one. "123" is refused
     * locally, while a well-formed number that is not on record reaches the service and gets the
     * mismatch alert.
     */
    @Test
    public void forgottenPasswordChecksTheDetails() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        screen.usernameField.setText("parent1");
        screen.mobileRadio.setChecked(true);
        assertEquals(View.VISIBLE, screen.mobileLayout.getVisibility());
        assertEquals(View.GONE, screen.emailLayout.getVisibility());

        screen.mobileField.setText("123");
        screen.submitButton.performClick();
        assertEquals("Enter Valid Mobile No", ShadowToast.getTextOfLatestToast());

        screen.mobileField.setText("9000000000");
        screen.submitButton.performClick();
        assertTrue(waitFor(() -> screen.alertDialog.isShowing(), 20000));
        assertEquals("The details do not match our records.", screen.alertText.getText().toString());
        screen.alertOkButton.performClick();
        // Runs the main looper's pending tasks, so a finish posted by the OK button would already
        // have happened before the check.
        idle();
        assertTrue(!screen.isFinishing());
    }
}
