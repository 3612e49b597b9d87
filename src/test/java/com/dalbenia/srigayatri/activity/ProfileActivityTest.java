package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.logIn;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The student list after login (job 8), linking and removing sibling accounts (job 11), switching
 * student from the home (job 12), logging out (job 13) and the change of language (job 15).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() {
        startStandIn();
    }

    private ProfileActivity studentList(int expected) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, logIn("parent1", "Welcome@123")).setup().get();
        // Both the adapter and its exact count are awaited, so callers read rows only once the
        // list is filled; past 20000 the assertion fails.
        assertTrue(waitFor(() -> profile.profileList.getAdapter() != null && profile.profileList.getAdapter().getCount() == expected, 20000));
        return profile;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh view each call, so repeated calls
        // return separate views bound to that position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosingAStudentStoresItsDetailsAndOpensTheHome() {
        ProfileActivity profile = studentList(2);
        assertEquals(2, prefs().getInt("SiblingCount", 0));

        // Position 1 picks the second student; the stored details below are that student's, kept
        // as strings and parsed where numbers are expected.
        profile.profileList.performItemClick(row(profile.profileList, 1), 1, 0);

        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("5002", prefs().getString("studentEnrollmentIdKey", ""));
        assertEquals("Diya Sharma", prefs().getString("Name", ""));
        assertEquals(2, Integer.parseInt(prefs().getString("orgnizationIdKey", "")));
        assertEquals(3, Integer.parseInt(prefs().getString("BranchIdKey", "")));
        assertEquals(8, Integer.parseInt(prefs().getString("AcademicyearIdKey", "")));
        assertEquals(10, Integer.parseInt(prefs().getString("ClassidKey", "")));
        assertEquals(4, Integer.parseInt(prefs().getString("UserTypeIdKey", "")));
    }

    @Test
    public void aStudentWithFeesDueIsNamedBeforeTheHome() {
        ProfileActivity profile = studentList(2);

        profile.profileList.performItemClick(row(profile.profileList, 0), 0, 0);
        // The first student has fees due, so a dialog interrupts before the home opens; the
        // negative button cancels and nothing starts.
        assertEquals("Fees are due for Aarav Sharma.", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(profile).getNextStartedActivity());

        // A second tap with the positive button goes on to the home and stores this student's
        // enrollment id.
        profile.profileList.performItemClick(row(profile.profileList, 0), 0, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NavigationActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5001", prefs().getString("studentEnrollmentIdKey", ""));
    }

    @Test
    public void siblingAccountIsRemovedThenLinkedAgain() {
        ProfileActivity profile = studentList(2);
        // The first row hides its delete icon, so only the sibling row can be removed.
        assertEquals(View.GONE, row(profile.profileList, 0).findViewById(R.id.img_delete).getVisibility());

        row(profile.profileList, 1).findViewById(R.id.img_delete).performClick();
        // Removal needs the confirm button, then the success dialog is acknowledged before the
        // list shrinks to one account.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "Sibling account removed successfully.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> profile.siblingAccounts.size() == 1, 20000));

        // Signing in with enrollment 5001 gives AddSiblingsActivity a session without going
        // through the list.
        signIn("parent1", "Welcome@123", 5001);
        AddSiblingsActivity add = Robolectric.buildActivity(AddSiblingsActivity.class).setup().get();
        assertTrue(waitFor(() -> add.siblings.size() == 1, 20000));
        add.addButton.performClick();
        // Tapping Add before choosing a row only shows a toast.
        assertEquals("Please select a student", ShadowToast.getTextOfLatestToast());
        row(add.siblingsList, 0).findViewById(R.id.cv).performClick();
        add.addButton.performClick();
        assertTrue(waitFor(() -> "Sibling account added successfully.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());

        studentList(2);
    }

    @Test
    public void manageAccountsReturnsToTheListToSwitchStudent() {
        signIn("parent1", "Welcome@123", 5001);
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        // The click handler is called directly, with null as the view.
        home.showManageAccounts(null);
        assertTrue(home.isFinishing());
        // The home finishes itself, so the list is rebuilt through a new login rather than from an
        // intent the home started.
        ProfileActivity profile = studentList(2);
        profile.profileList.performItemClick(row(profile.profileList, 1), 1, 0);
        assertEquals("5002", prefs().getString("studentEnrollmentIdKey", ""));
        // Switching student also stores the branch section id, not just the enrollment id.
        assertEquals("101", prefs().getString("BranchSectionIDKey", ""));
    }

    @Test
    public void logoutReturnsToTheLoginAndEndsTheSession() {
        signIn("parent1", "Welcome@123", 5001);
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        home.findViewById(R.id.rl_logout).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("FromSplash", login.getStringExtra("From"));
        // The default here is true, so the assertion also fails if the key is missing rather than
        // set to false.
        assertFalse(prefs().getBoolean("isloggedin", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageIsChangedFromTheStudentList() {
        ProfileActivity profile = studentList(2);
        // The language link becomes visible only later, so the test waits for it before clicking.
        assertTrue(waitFor(() -> profile.changeLanguageText.getVisibility() == View.VISIBLE, 20000));

        profile.changeLanguageText.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ChangeLanguageActivity languages = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
        // Three languages are listed and the first is checked as the current one.
        assertTrue(waitFor(() -> languages.languageGroup.getChildCount() == 3, 20000));
        assertTrue(((RadioButton) languages.languageGroup.getChildAt(0)).isChecked());

        ((RadioButton) languages.languageGroup.getChildAt(1)).setChecked(true);
        languages.changeButton.performClick();
        // Checking the second button stores language id 1, and the toast names it.
        assertEquals(1, prefs().getInt("ChangedLanguageId", 0));
        assertEquals("Language updated to Hindi", ShadowToast.getTextOfLatestToast());
    }
}
