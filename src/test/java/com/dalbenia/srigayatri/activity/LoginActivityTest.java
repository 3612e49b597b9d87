/*
 * Tests the login screen opened as the splash opens it, with From set to FromSplash. setUp
 * rebuilds it after starting the school service. logIn() fills both fields and presses login; the
 * service's answer arrives in the background, so tests wait for a started intent or a dialog. The
 * tests cover a successful sign-in and its stored preferences, service errors, local checks on
 * empty fields, the expired-password and outdated-app dialogs, the forgot links, and the
 * scanned-code flow through the scanner activity and back into onActivityResult.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.waitForStarted;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;

import app.listeners.BarcodeScanResultListener;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServiceStandIn;

/** Job 2 (log in) and job 7 (the scanned school code), from the login screen as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new screen for every test, so no state carries over from the previous one.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        startStandIn();
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("From", "FromSplash");
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void logIn(String username, String password) {
        login.usernameEdit.setText(username);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void loginOpensTheStudentList() {
        logIn("parent1", "Welcome@123");

        Intent next = waitForStarted(login, 20000);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("UserId", 0));
        assertEquals(5001, next.getIntExtra("StudentEnrollmentId", 0));
        assertTrue(prefs().getBoolean("isloggedin", false));
        assertEquals(2, prefs().getInt("MainOrganisationId", 0));
        assertEquals("Sunrise Public School", prefs().getString("OrganisationNameKey", ""));
    }

    @Test
    public void wrongPasswordShowsTheServiceMessage() {
        logIn("parent1", "nope");

        assertTrue(waitFor(() -> login.alertDialog.isShowing(), 20000));
        assertEquals("Invalid Username or Password.", login.alertText.getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        logIn("", "Welcome@123");
        assertEquals("Enter Username", ShadowToast.getTextOfLatestToast());
        logIn("parent1", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredPasswordLeadsToTheChangeOfPassword() {
        logIn("expired", "OldPass@1");

        assertTrue(waitFor(() -> "Your password has expired. Please set a new password.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderAppVersionOffersTheStore() {
        // A MinimumAppVersion setting of 99 makes the login answer with the update dialog instead
        // of opening the next screen.
        SchoolServiceStandIn.addRows("settings", "{\"Setting\":\"MinimumAppVersion\",\"Value\":\"99\"}");
        logIn("parent1", "Welcome@123");

        assertTrue(waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("There is newer version"), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(login).getNextStartedActivity();
        // The positive button opens an ACTION_VIEW whose data ends with "id=" and this app's
        // package name, the store listing of this app.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + app().getPackageName()));
    }

    @Test
    public void forgotLinksOpenTheirScreens() {
        login.forgotUsernameText.performClick();
        assertEquals(ForgotUsernameActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.forgotPasswordText.performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedSchoolLinkOpensInTheWebViewAndOtherCodesAreShown() {
        // The camera permission is granted first, so the scan link opens the scanner instead of
        // asking for permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        login.scanTextView.performClick();
        Intent scanIntent = shadowOf(login).getNextStartedActivity();
        MCBScannerActivity scanner = Robolectric.buildActivity(MCBScannerActivity.class, scanIntent).setup().get();
        SparseArray<Barcode> codes = new SparseArray<>();
        codes.put(0, barcode("http://schoolhub.example/admission"));
        // The detections are built by hand with empty frame metadata and fed to the listener as
        // the detector would deliver them; a link value makes the scanner finish with a result.
        new BarcodeScanResultListener(scanner).receiveDetections(new Detector.Detections<>(codes, new Frame.Metadata(), true));
        assertTrue(scanner.isFinishing());

        // Robolectric does not deliver the scanner's result, so it is passed to onActivityResult
        // with request code 100; a link opens WebViewActivity with that URL.
        login.onActivityResult(100, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://schoolhub.example/admission", web.getStringExtra("URL"));

        // A ScanValue whose text is not a link shows scanDialog and starts nothing.
        login.onActivityResult(100, 0, new Intent().putExtra("ScanValue", barcode("Sunrise Public School, Lake Road")));
        assertTrue(login.scanDialog.isShowing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Sets the same text as both the display value and the raw value, so it does not matter which
     * one the code under test reads.
     */
    private static Barcode barcode(String value) {
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        barcode.rawValue = value;
        return barcode;
    }
}
