/*
 * A dialog button handler for the remove-sibling task. It dismisses the dialog, then reloads the
 * sibling list for the ProfileActivity that the task returns.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ProfileActivity;

public class ProfileDismissListener implements DialogInterface.OnClickListener {

    public final ProfileActivity.RemoveSiblingTask holder;

    public ProfileDismissListener(ProfileActivity.RemoveSiblingTask holder){
        this.holder=holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        ProfileActivity.fetchSiblingsFor(holder.getProfileActivity());
    }
}
