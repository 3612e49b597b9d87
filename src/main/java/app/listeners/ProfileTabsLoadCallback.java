/*
 * Handles the student profile list fetched through Retrofit for the profile tabs screen. Both
 * callbacks first hide the loading dialog if it is showing. When a reply has a body, the first
 * profile's fields are copied into preferences under fixed keys, then the tab pager adapter is
 * installed and the profile is reloaded. A failure or a missing body shows the network error
 * dialog.
 */
package app.listeners;

import app.adapter.TabPagerAdapter4;
import app.model.StudentProfile;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback listener for loading profile tabs
 */
public class ProfileTabsLoadCallback implements Callback<ArrayList<StudentProfile>> {
    public final ProfileTabsActivity activity;

    public ProfileTabsLoadCallback(ProfileTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<StudentProfile>> call, Throwable t) {
        if (ProfileTabsActivity.getLoadingDialog(activity) != null && ProfileTabsActivity.getLoadingDialog(activity).isShowing()) {
            ProfileTabsActivity.getLoadingDialog(activity).dismiss();
        }
        UiUtils.showNetworkErrorDialog(ProfileTabsActivity.getActivity(activity));
    }

    @Override
    public void onResponse(Call<ArrayList<StudentProfile>> call, Response<ArrayList<StudentProfile>> response) {
        if (ProfileTabsActivity.getLoadingDialog(activity) != null && ProfileTabsActivity.getLoadingDialog(activity).isShowing()) {
            ProfileTabsActivity.getLoadingDialog(activity).dismiss();
        }
        // Retrofit leaves the body null for a non-2xx reply, so such a reply is handled like a
        // network failure.
        if (response != null && response.body() != null) {
            ArrayList<StudentProfile> SubArray = response.body();
            // An empty list skips the preference writes but still builds the tabs, so values
            // stored earlier stay in place.
            if (SubArray.size() > 0) {
                // Only the first profile is stored, and any further entries are ignored.
                StudentProfile obj = SubArray.get(0);
                // The key names, mixed case included, must match whatever reads them back, since
                // values are looked up by exact string.
                activity.preferencesEditor.putString("Name",
                        obj.getFullName());
                activity.preferencesEditor.putString("ProfilePicPath",
                        obj.getPhotoUpload());
                activity.preferencesEditor.putString(
                        "ParentEmailIdKey", obj.getEmail());
                activity.preferencesEditor.putString(
                        "ParentMobileKey", obj.getMobileNumber());
                activity.preferencesEditor.putString(
                        "Parent_address", obj.getAddress());
                activity.preferencesEditor.putString(
                        "Father_name", obj.getFatherName());
                activity.preferencesEditor.putString(
                        "Mother_name", obj.getMotherName());
                activity.preferencesEditor.putString(
                        "Father_phone", obj.getFatherPhone());
                activity.preferencesEditor.putString(
                        "Mother_phone", obj.getMotherPhone());
                activity.preferencesEditor.putString(
                        "Father_email_id", obj.getFatherEmailId());
                activity.preferencesEditor.putString(
                        "Mother_email_id", obj.getMotherEmailId());
                activity.preferencesEditor.putString(
                        "Admission_number",
                        obj.getStudentReferencesCode());
                activity.preferencesEditor.putString(
                        "Aadhar_Number", obj.getAadhaarNumber());
                activity.preferencesEditor.putString(
                        "Date_of_birth",
                        obj.getDateOfBirth());
                activity.preferencesEditor.putString(
                        "Class_group",
                        obj.getClassGroupName());
                activity.preferencesEditor.putString(
                        "Blood_Group", obj.getBloodGroup());
                // A single commit writes all sixteen values, and it runs before the adapter is
                // built, so the values are stored before the tabs are created.
                activity.preferencesEditor.commit();
            }
            // The adapter gets one page for each tab already present, so the tab layout must hold
            // its tabs before this reply arrives.
            TabPagerAdapter4 adapter = new TabPagerAdapter4(
                    activity.getSupportFragmentManager(), activity.tabLayout.getTabCount());
            activity.viewPager.setAdapter(adapter);
            // The pager opens on the tab currently selected rather than always on the first.
            activity.viewPager.setCurrentItem(activity.tabLayout.getSelectedTabPosition());
            ProfileTabsActivity.reloadProfile(activity);
        } else {
            UiUtils.showNetworkErrorDialog(ProfileTabsActivity.getActivity(activity));
        }
    }
}
