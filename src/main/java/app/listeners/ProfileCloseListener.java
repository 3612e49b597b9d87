/*
 * Closes ProfileActivity on click, first dismissing its close-app dialog if that dialog exists and
 * is showing.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.ProfileActivity;

public class ProfileCloseListener implements View.OnClickListener{

    public final ProfileActivity activity;

    public ProfileCloseListener(ProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        if (activity.closeAppDialog != null && activity.closeAppDialog.isShowing()){
            activity.closeAppDialog.dismiss();
        }
        activity.finish();
    }
}
