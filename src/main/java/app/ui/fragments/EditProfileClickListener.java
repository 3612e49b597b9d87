/*
 * Starts the edit-profile activity from the owning fragment's context and passes the extra
 * "EntryGroupType" with the value "Student", so the opened screen receives that entry type.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.EditProfileDetailsActivity;

/** Opens the edit-profile screen for the student. */
public class EditProfileClickListener implements View.OnClickListener {

    public final PersonalDetailsFragment owner;

    public EditProfileClickListener(PersonalDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(owner.context, EditProfileDetailsActivity.class);
        i.putExtra("EntryGroupType", "Student");
        owner.startActivity(i);
    }
}
