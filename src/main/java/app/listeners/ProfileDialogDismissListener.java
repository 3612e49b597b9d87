/*
 * Click handler that reads the profile activity's closeAppDialog field at tap time; the null and
 * showing checks make taps harmless before the dialog exists or after it closes.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.ProfileActivity;

// Dismisses the activity's dialog if it is showing
public class ProfileDialogDismissListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileDialogDismissListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.closeAppDialog != null && activity.closeAppDialog.isShowing()) {
            activity.closeAppDialog.dismiss();
        }
    }
}
