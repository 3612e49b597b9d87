/*
 * Shows the students that can be switched between. onResume asks the profile service for the main
 * enrollment's student and siblings, and ProfileSiblingsCallback receives the reply. Picking a row
 * either calls navigateStudent directly or first shows a fee-due notice whose buttons carry
 * ProfileItemDeleteListener instances. navigateStudent writes the profile into shared preferences
 * through saveStudentPreferences and starts NavigationActivity, passing the notification type
 * along a single time. Two AsyncTasks call the SOAP service: LanguagesTask decides whether the
 * change-language link shows, and RemoveSiblingTask unlinks a sibling and shows the service's
 * message. Back opens a close-app dialog instead of leaving.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.api.ApiClient;
import app.api.ApiService;
import app.listener.ProfileCallback;
import app.listeners.ProfileCloseListener;
import app.listeners.ProfileDialogDismissListener;
import app.listeners.ProfileDismissListener;
import app.listeners.ProfileItemDeleteListener;
import app.listeners.ProfileListTask;
import app.listeners.ProfileSiblingsCallback;
import app.listeners.SchoolApi;
import app.model.Language;
import app.model.StudentProfile;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Where every login lands: lists the parent's student and the sibling accounts linked to it;
 * choosing one stores that student's details in preferences and opens the home screen.
 */
public class ProfileActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, ProfileCallback {

    /** The open instance, finished by the logout listeners. */
    public static Activity currentActivity;

    public ListView profileList;
    public TextView changeLanguageText;
    public Dialog closeAppDialog;
    public LoadingDialog loadingDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Rows of the list by position. onItemClick indexes this list directly, so whatever adapter
     * fills profileList must hold the same items in the same order.
     */
    public ArrayList<StudentProfile> siblingAccounts = new ArrayList<StudentProfile>();
    /**
     * Replaced by LanguagesTask with the parsed reply; its size decides whether the
     * change-language link is visible.
     */
    public ArrayList<Language> languages = new ArrayList<Language>();
    /**
     * studentEnrollmentId is the main student's enrollment. It keys the sibling fetch, the
     * language lookup and the removal request, and it does not change when a sibling is chosen.
     */
    public int userId = 0, studentEnrollmentId = 0;
    /** The notification type the app was opened for; it becomes the home screen's target. */
    public String notificationType;
    public ConnectivityManager connectivityManager;

    /**
     * These static accessors give the listener and callback classes in other packages the dialog,
     * callback and enrollment id of a given instance.
     */
    public static LoadingDialog getLoadingDialog(ProfileActivity activity) {
        return activity.loadingDialog;
    }

    public static ProfileCallback getProfileCallback(ProfileActivity activity) {
        return activity;
    }

    public static int getStudentEnrollmentId(ProfileActivity activity) {
        return activity.studentEnrollmentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Static, so it holds only the most recently created instance.
        currentActivity = this;

        preferences = getSharedPreferences("", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Logins pass the ids; the add-account path passes none and falls back to the stored login.
        Intent intent = getIntent();
        // The fallback is parsed from a stored string. Java evaluates that argument even when the
        // extra is present, so a non-numeric UseridKey throws NumberFormatException either way.
        userId = intent.getIntExtra("UserId", Integer.parseInt(preferences.getString("UseridKey", "0")));
        // Unlike UseridKey, MainStudentEnrollmentId is stored as an int, so no parsing is needed;
        // it is 0 when neither source has one.
        studentEnrollmentId = intent.getIntExtra("StudentEnrollmentId", preferences.getInt("MainStudentEnrollmentId", 0));
        // Null when the screen was not opened for a notification.
        notificationType = intent.getStringExtra("Type");

        getSupportActionBar().setTitle("Select Student");

        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        profileList = (ListView) findViewById(R.id.lstv_siblings);
        profileList.setOnItemClickListener(this);
        changeLanguageText = (TextView) findViewById(R.id.txv_change_language);
        changeLanguageText.setOnClickListener(this);

        closeAppDialog = new Dialog(this);
        closeAppDialog.setContentView(R.layout.dialog_close_app);
        // The dialog's buttons are wired once here and reused each time back is pressed.
        closeAppDialog.findViewById(R.id.txv_close_yes).setOnClickListener(new ProfileCloseListener(this));
        closeAppDialog.findViewById(R.id.txv_close_no).setOnClickListener(new ProfileDialogDismissListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after a sibling was linked in AddSiblingsActivity.
        fetchSiblingsFor(this);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the dialog's two buttons decide what happens.
        closeAppDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == changeLanguageText) {
            // Opened on top of this screen; when it returns, onResume fetches the list again.
            startActivity(new Intent(this, ChangeLanguageActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudentProfile profile = siblingAccounts.get(position);
        // A student with fees due is named in a notice before the home screen opens.
        if (Boolean.TRUE.equals(profile.getIsFeeDue())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
            builder.setMessage("Fees are due for " + profile.getFullName() + ".");
            // The two buttons differ only in the 1 or 0 passed to the listener along with the
            // profile.
            builder.setPositiveButton("OK", new ProfileItemDeleteListener(this, 1, profile));
            builder.setNegativeButton("Cancel", new ProfileItemDeleteListener(this, 0, profile));
            // Not cancelable, so the notice can only be left through one of its two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            navigateStudent(this, profile);
        }
    }

    /**
     * Reached through ProfileCallback with the sibling's enrollment id. Without a network only the
     * toast from isNetworkAvailable appears and nothing is sent.
     */
    @Override
    public void onDeleteSibling(int siblingStudentEnrollmentId) {
        if (isNetworkAvailable()) {
            new RemoveSiblingTask(siblingStudentEnrollmentId).execute();
        }
    }

    /**
     * Shows the network toast itself on failure, so callers only need to return on false. It also
     * replaces the connectivityManager field on each call.
     */
    public final boolean isNetworkAvailable() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network short-circuits the check before the other two calls; a network
        // that exists but is not available or not connected also fails it.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Loads the student and its sibling accounts into the list (ProfileSiblingsCallback). */
    public static void fetchSiblingsFor(ProfileActivity activity) {
        if (!activity.isNetworkAvailable()) {
            return;
        }
        // Nothing in this method dismisses the dialog. The callback is given the activity, whose
        // dialog getLoadingDialog exposes.
        activity.loadingDialog.show();
        ApiService service = ApiClient.createApiRetrofit(activity).create(ApiService.class);
        // Keyed on the studentEnrollmentId read in onCreate, not on the studentEnrollmentIdKey
        // that saveStudentPreferences overwrites.
        service.getStudentProfiles(activity.studentEnrollmentId, SchoolApi.apiKey)
                .enqueue(new ProfileSiblingsCallback(activity));
    }

    public static void loadLanguagesFor(ProfileActivity activity) {
        // LanguagesTask is an inner class, so it has to be created with activity.new to bind it to
        // that instance.
        activity.new LanguagesTask().execute();
    }

    /** Makes the chosen student the current one and opens the home screen. */
    public static void navigateStudent(ProfileActivity activity, StudentProfile profile) {
        saveStudentPreferences(activity.preferencesEditor, profile);

        Intent intent = new Intent(activity, NavigationActivity.class);
        // May be null, in which case NavigationActivity gets a null ToActivity extra.
        intent.putExtra("ToActivity", activity.notificationType);
        activity.startActivity(intent);
        // The notification's screen is opened once.
        activity.notificationType = null;
    }

    /**
     * Stores the student's ids, names and school details under the keys the other screens read.
     * The ids are stored as the numeric strings the service sends.
     */
    public static void saveStudentPreferences(SharedPreferences.Editor editor, StudentProfile profile) {
        editor.putString("UseridKey", profile.getUserId());
        editor.putString("studentEnrollmentIdKey", profile.getStudentEnrollmentId());
        editor.putString("orgnizationIdKey", profile.getOrganisationId());
        editor.putString("BranchIdKey", profile.getBranchId());
        editor.putString("AcademicyearIdKey", profile.getAcademicYearId());
        editor.putString("AcademicYearKey", profile.getAcademicYear());
        editor.putString("ClassidKey", profile.getClassId());
        editor.putString("BranchSectionIDKey", profile.getBranchSectionId());
        editor.putString("UserTypeIdKey", profile.getUserTypeId());
        // getLocationId is not a String, so it is converted, e.g. 7 becomes "7". A null id stays
        // null rather than becoming the text "null", and the same value is written under both
        // location keys.
        String locationId = profile.getLocationId() == null ? null : String.valueOf(profile.getLocationId());
        editor.putString("LocIdKey", locationId);
        editor.putString("LocationIDKey", locationId);
        editor.putString("LocationName", profile.getLocationName());
        editor.putString("Name", profile.getFullName());
        editor.putString("Class", profile.getClassName());
        editor.putString("SectionNameKey", profile.getSection());
        editor.putString("EnrollmentCode", profile.getStudentEnrollmentCode());
        editor.putString("ProfilePicPath", profile.getPhotoUpload());
        editor.putString("branchnameKey", profile.getBranchName());
        editor.putString("OrganisationNameKey", profile.getOrganisationName());
        editor.putString("StudentGUID", profile.getStudentGuid());
        editor.putString("BranchGUID", profile.getBranchGuid());
        editor.putString("OrgGUID", profile.getOrgGuid());
        editor.putString("FatherPhoneKey", profile.getFatherPhone());
        editor.putString("MotherPhoneKey", profile.getMotherPhone());
        editor.putString("MotherNameKey", profile.getMotherName());
        editor.putString("FacebookURL", profile.getFacebookUrl());
        editor.putString("TwitterURL", profile.getTwitterUrl());
        editor.putString("YouTubeURL", profile.getYoutubeUrl());
        editor.putString("InstagramURL", profile.getInstagramUrl());
        editor.putString("LinkedInURL", profile.getLikedInUrl());
        editor.putString("TumblerURL", profile.getTumblrUrl());
        editor.putString("BranchWebsiteUrl", profile.getBranchWebsiteUrl());
        // commit writes all keys in one batch and blocks until they are stored, before
        // navigateStudent goes on to start NavigationActivity.
        editor.commit();
    }

    /** Get_Languages for the logged-in organisation; more than one offers the change of language. */
    public class LanguagesTask extends AsyncTask<String, String, String> {
        /**
         * Written on the background thread and read in onPostExecute, which runs after
         * doInBackground has returned.
         */
        public SoapObject response;

        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs off the main thread. Any failure is logged and leaves response null, which
                // onPostExecute treats as nothing to show.
                response = SchoolApi.getLanguages(getApplicationContext(),
                        preferences.getInt("MainOrganisationId", 0), studentEnrollmentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (response != null && response.getProperty("Get_LanguagesResult") != null) {
                    // The Type from ProfileListTask tells Gson what to build from the JSON text;
                    // the result is assigned to languages, an ArrayList of Language.
                    Type listType = new ProfileListTask(this).getType();
                    languages = new Gson().fromJson(response.getProperty("Get_LanguagesResult").toString(), listType);
                    // Example: a reply with two entries shows the link, and one entry or none
                    // hides it. A parse error is caught below and leaves the link as it was.
                    changeLanguageText.setVisibility(languages != null && languages.size() > 1 ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Remove_Student_SiblingAccount, then the service's message; OK reloads the list. */
    public class RemoveSiblingTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        /**
         * The sibling to unlink; the request pairs it with the main studentEnrollmentId.
         */
        public final int siblingStudentEnrollmentId;

        public RemoveSiblingTask(int siblingStudentEnrollmentId) {
            this.siblingStudentEnrollmentId = siblingStudentEnrollmentId;
        }

        /**
         * Lets the listeners built with this task reach the enclosing activity.
         */
        public ProfileActivity getProfileActivity() {
            return ProfileActivity.this;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                response = SchoolApi.removeSiblingAccount(getApplicationContext(),
                        studentEnrollmentId, siblingStudentEnrollmentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before either outcome dialog is shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null response covers both a call that threw and a reply without the result
            // property; both end in the generic network error dialog.
            if (response != null && response.getProperty("Remove_Student_SiblingAccountResult") != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ProfileActivity.this, R.style.MyDialogTheme));
                // The service's own text is shown unchanged.
                builder.setMessage(response.getProperty("Remove_Student_SiblingAccountResult").toString());
                builder.setPositiveButton("OK", new ProfileDismissListener(this));
                // Not cancelable, so OK is the only way out of the message.
                builder.setCancelable(false);
                builder.show();
            } else {
                UiUtils.showNetworkErrorDialog(ProfileActivity.this);
            }
        }
    }
}
