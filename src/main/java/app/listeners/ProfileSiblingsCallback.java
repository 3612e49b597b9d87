/*
 * A Retrofit callback for ProfileActivity's sibling list. Both outcomes dismiss the loading dialog
 * if it is showing, and a failure then shows the network error dialog. A response with a body
 * replaces siblingAccounts, binds a new SiblingAdapter to the profile list and stores the count in
 * preferences. When there is at least one sibling, it also starts the language load.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.ProfileActivity;
import app.model.StudentProfile;
import app.util.UiUtils;
import app.adapter.SiblingAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSiblingsCallback implements Callback<ArrayList<StudentProfile>> {

    public final ProfileActivity activity;

    public ProfileSiblingsCallback(ProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(Call<ArrayList<StudentProfile>> call, Throwable t){
        if (ProfileActivity.getLoadingDialog(activity) != null && ProfileActivity.getLoadingDialog(activity).isShowing()){
            ProfileActivity.getLoadingDialog(activity).dismiss();
        }
        UiUtils.showNetworkErrorDialog(ProfileActivity.currentActivity);
    }

    @Override
    public void onResponse(Call<ArrayList<StudentProfile>> call, Response<ArrayList<StudentProfile>> response){
        if (ProfileActivity.getLoadingDialog(activity) != null && ProfileActivity.getLoadingDialog(activity).isShowing()){
            ProfileActivity.getLoadingDialog(activity).dismiss();
        }
        // A null response or body is ignored without any error dialog, unlike a failed call.
        if (response != null && response.body() != null){
            // The old list is emptied before the field is pointed at the new body, so any code
            // still holding the old list sees it empty.
            activity.siblingAccounts.clear();
            activity.siblingAccounts = response.body();
            // An empty body also replaces the adapter and updates SiblingCount.
            if (activity.siblingAccounts != null){
                SiblingAdapter siblingsAdapter = new SiblingAdapter(activity.getApplicationContext(),
                        ProfileActivity.currentActivity, activity.siblingAccounts, ProfileActivity.getProfileCallback(activity), ProfileActivity.getStudentEnrollmentId(activity));
                activity.profileList.setAdapter(siblingsAdapter);
                // commit writes synchronously; with three siblings, SiblingCount becomes 3.
                activity.preferencesEditor.putInt("SiblingCount", activity.siblingAccounts.size());
                activity.preferencesEditor.commit();
                if (activity.siblingAccounts.size()>0){
                    ProfileActivity.loadLanguagesFor(activity);
                }
            }
        }
    }
}
