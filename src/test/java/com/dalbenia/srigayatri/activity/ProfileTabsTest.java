/*
 * Tests the student profile screens: the tabbed profile, the edit form and the QR and bar code
 * screen. Each test signs in as parent1 with enrollment 5001. openProfile reaches the profile by
 * clicking the shell's icon and building the recorded intent, and openEditor goes on through the
 * edit link. Edits are saved through the action_save menu item and confirmed by the dialog
 * message, then checked in preferences after reopening the profile or in the students rows the
 * service holds. The photo test switches the network off and on through the ConnectivityManager
 * shadow.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.model.EditSettingField;
import standin.SchoolServiceStandIn;

/** Jobs 14 and 64: the student's profile, its editing, and the student ID as QR and bar code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabsTest {

    @Before
    public void setUp() {
        startStandIn();
        signIn("parent1", "Welcome@123", 5001);
    }

    static ProfileTabsActivity openProfile() {
        // The shell's rl_icon opens the profile; its recorded intent is checked and then used to
        // build ProfileTabsActivity.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        nav.findViewById(R.id.rl_icon).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(ProfileTabsActivity.class.getName(), intent.getComponent().getClassName());
        ProfileTabsActivity profile = Robolectric.buildActivity(ProfileTabsActivity.class, intent).setup().get();
        // The pager adapter is set once the profile loads, so its presence marks the data as
        // arrived.
        assertTrue(waitFor(() -> profile.viewPager.getAdapter() != null, 20000));
        idle();
        return profile;
    }

    /** The student's edit screen, opened by the profile's edit link. */
    private static EditProfileDetailsActivity openEditor() {
        ProfileTabsActivity profile = openProfile();
        // The edit link is clicked only after it is shown, since it appears once the profile data
        // is in.
        assertTrue(waitFor(() -> profile.findViewById(R.id.txv_edit).isShown(), 20000));
        profile.findViewById(R.id.txv_edit).performClick();
        return Robolectric.buildActivity(EditProfileDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    @Test
    public void profileShowsTheStudentAndParentsFromTheService() {
        ProfileTabsActivity profile = openProfile();

        assertEquals("Aarav Sharma", profile.nameView.getText().toString());
        // The pager has two tabs; the second is selected to check that the father's name view
        // exists there.
        assertEquals(2, profile.viewPager.getAdapter().getCount());
        // Loading the profile stores the admission number in preferences and shows it behind a
        // leading colon.
        assertEquals("ADM-2019-041", prefs().getString("Admission_number", ""));
        TextView admission = profile.findViewById(R.id.profile_admission_text);
        assertEquals(": ADM-2019-041", admission.getText().toString());
        profile.tabLayout.getTabAt(1).select();
        idle();
        TextView father = profile.findViewById(R.id.profile_fathername_text);
        assertNotNull(father);
    }

    @Test
    public void editedDetailsAreSavedByTheService() {
        ProfileTabsActivity profile = openProfile();
        assertTrue(waitFor(() -> profile.findViewById(R.id.txv_edit).isShown(), 20000));
        profile.findViewById(R.id.txv_edit).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // The edit link opens the form for the Student entry group.
        assertEquals("Student", intent.getStringExtra("EntryGroupType"));

        EditProfileDetailsActivity edit = Robolectric.buildActivity(EditProfileDetailsActivity.class, intent).setup().get();
        // The form is ready once fields holds at least one EditSettingField and formLayout is
        // shown.
        assertTrue(waitFor(() -> edit.fields.size() > 0 && edit.formLayout.isShown(), 20000));
        // Only the first field's text is changed before saving.
        edit.fields.get(0).getTextField().setText("Aarav K Sharma");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertEquals("Profile details updated successfully.", dialogMessage());
        // Reopening the profile reloads it, which stores the saved date of birth and blood group
        // in preferences for the checks below.
        openProfile();
        assertEquals("03/14/2015", prefs().getString("Date_of_birth", ""));
        assertEquals("B+", prefs().getString("Blood_Group", ""));
    }

    @Test
    public void photoPickedWhileOfflineGoesWithTheNextSave() throws Exception {
        EditProfileDetailsActivity edit = openEditor();
        assertTrue(waitFor(() -> edit.profileImageView != null && edit.formLayout.isShown(), 20000));

        File photo = new File(Environment.getExternalStorageDirectory(), "aarav.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 bitmap compressed to JPEG gives a real image file for the picker's answer.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // FilePickerTest.Gallery is set up for the media authority with this path, so the content
        // URI sent back below resolves to the photo.
        FilePickerTest.Gallery.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(FilePickerTest.Gallery.class, "media");
        edit.profileImageView.performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the save is refused with a toast, and the picked photo must be
        // kept for the next save.
        shadowOf(network).setActiveNetworkInfo(null);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("Check your Network Connection", ShadowToast.getTextOfLatestToast());
        // The earlier network info is put back, so the second save goes out and the students rows
        // must name a file ending in _aarav.jpg.
        shadowOf(network).setActiveNetworkInfo(online);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertTrue(rows("students").contains("_aarav.jpg"));
    }

    @Test
    public void expiryDatesMayLieAheadAndAnEmptyPickListKeepsItsValue() {
        // Adds a Visa Expiry Date datetime setting for Students, so the form has two date fields.
        SchoolServiceStandIn.addRows("edit_settings", "{\"OrganisationID\": 2, \"EntryGroupType\": \"Student\","
                + " \"ColumnDisplayText\": \"Visa Expiry Date\", \"ColumnName\": \"VisaExpiry\", \"data_type\": \"datetime\","
                + " \"character_maximum_length\": null, \"TableName\": \"Students\"}");
        EditProfileDetailsActivity edit = openEditor();
        assertTrue(waitFor(() -> edit.fields.size() > 0 && edit.formLayout.isShown(), 20000));

        int dateFields = 0;
        for (EditSettingField field : edit.fields) {
            if (field.getDisplayText().contains("Date")) {
                field.getTextField().performClick();
                // Each date field's picker is opened; only the Visa field's picker must have no
                // max date, while the other date pickers have one set.
                assertEquals(field.getDisplayText().startsWith("Visa"), edit.datePickerDialog.getMaxDate() == null);
                dateFields++;
            }
        }
        assertEquals(2, dateFields);
        // Emptying the religion pick list before saving must not blank the stored value, so the
        // students row still holds Hindu.
        edit.religions.clear();
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(() -> dialogMessage() != null, 20000));
        assertEquals("Profile details updated successfully.", dialogMessage());
        JsonObject student = JsonParser.parseString(rows("students")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Hindu", student.get("Religion").getAsString());
    }

    @Test
    public void studentIdCodesOpenFromTheProfile() {
        ProfileTabsActivity profile = openProfile();
        // The action_id_codes menu item starts StudentQRAndBarCodeActivity, built below from the
        // recorded intent.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_id_codes));
        Intent intent = shadowOf(profile).getNextStartedActivity();

        StudentQRAndBarCodeActivity codes = Robolectric.buildActivity(StudentQRAndBarCodeActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> codes.mainLayout.isShown(), 20000));
        // Both codes must be drawn as bitmaps, with the admission number shown as text.
        assertTrue(codes.qrImageView.getDrawable() instanceof BitmapDrawable);
        assertTrue(codes.barImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals("ADM-2019-041", codes.admissionNoText.getText().toString());
    }

    @Test
    public void studentWithoutIdentificationsShowsNoCodes() {
        // Enrollment 9999 has no identifications, so the codes screen must keep its main layout
        // hidden.
        prefs().edit().putString("studentEnrollmentIdKey", "9999").commit();
        StudentQRAndBarCodeActivity codes = Robolectric.buildActivity(StudentQRAndBarCodeActivity.class,
                new Intent(app(), StudentQRAndBarCodeActivity.class)).setup().get();
        idle();
        assertTrue(!codes.mainLayout.isShown());
    }
}
