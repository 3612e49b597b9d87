/*
 * A dialog button handler for a student profile entry. It always cancels the dialog, and moves
 * ProfileActivity to the given profile only when mode is 1.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ProfileActivity;
import app.model.StudentProfile;

public class ProfileItemDeleteListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;
    public final int mode;
    public final StudentProfile profile;

    public ProfileItemDeleteListener(ProfileActivity activity, int mode, StudentProfile profile){
        this.activity=activity;
        this.mode=mode;
        this.profile=profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.cancel();
        // Any mode other than 1 just closes the dialog.
        if (mode == 1) {
            ProfileActivity.navigateStudent(activity, profile);
        }
    }
}
