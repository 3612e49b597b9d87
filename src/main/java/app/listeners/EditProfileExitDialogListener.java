/*
 * Closes the profile-editing screen when the dialog button it is attached to is pressed. It
 * reaches the activity through the UpdateProfileTask passed to its constructor.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.EditProfileDetailsActivity;

public class EditProfileExitDialogListener implements DialogInterface.OnClickListener {
    public final EditProfileDetailsActivity.UpdateProfileTask owner;
    public EditProfileExitDialogListener(EditProfileDetailsActivity.UpdateProfileTask owner) {
        this.owner = owner;
    }
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.finish();
    }
}
