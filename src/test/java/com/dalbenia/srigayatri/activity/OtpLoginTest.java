package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.logIn;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitForStarted;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a parent with OTP security picks where the OTP goes, types it, and reaches the students. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {

    private OTPActivity otp;

    @Before
    public void setUp() {
        startStandIn();
        Intent selection = logIn("parent2", "Sunrise@2026");
        assertEquals(ParentDetailsSelectionForLoginActivity.class.getName(), selection.getComponent().getClassName());
        // This false baseline is what lets the right-OTP test show the flag being set by the OTP
        // step and not by the password login.
        assertFalse(prefs().getBoolean("isloggedin", false));

        ParentDetailsSelectionForLoginActivity parents =
                Robolectric.buildActivity(ParentDetailsSelectionForLoginActivity.class, selection).setup().get();
        // The father is checked by default, so sending without a choice targets his number, which
        // the next assertion on "MobileNo" confirms.
        assertTrue(parents.fatherButton.isChecked());
        parents.sendOtpButton.performClick();
        // The OTP screen's intent is taken from waitForStarted with a 20000 bound rather than read
        // at once after the click.
        Intent otpIntent = waitForStarted(parents, 20000);
        assertEquals("9876500021", otpIntent.getStringExtra("MobileNo"));
        otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
    }

    @Test
    public void rightOtpOpensTheStudentList() {
        // The message shows "021", the end of the number 9876500021 passed in "MobileNo", tying
        // the screen to the chosen parent.
        assertTrue(otp.messageText.getText().toString().contains("021"));
        // There is no submit click: setting the text alone must start the check, so the screen
        // verifies the OTP as it is typed.
        otp.otpField.setText("246810");

        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("UserId", 0));
        assertEquals(5003, next.getIntExtra("StudentEnrollmentId", 0));
        assertTrue(prefs().getBoolean("isloggedin", false));
    }

    @Test
    public void wrongOtpIsRejected() {
        otp.otpField.setText("135790");

        assertEquals("Please enter valid OTP", dialogMessage());
        // A null next activity means the wrong code opened nothing.
        assertEquals(null, shadowOf(otp).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isloggedin", false));
    }
}
