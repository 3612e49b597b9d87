/*
 * Shows a YES/NO confirmation when a note's delete control is tapped, taking the StudentNote from
 * the view's tag. YES hands that note to ConfirmDeleteListener, and NO goes to
 * CancelClickListener2.
 */
package app.adapter;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.dalbenia.srigayatri.activity.R;
import app.model.StudentNote;

public class DeleteClickListener implements View.OnClickListener {
    public final NotesAdapter owner;

    public DeleteClickListener(NotesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StudentNote item = (StudentNote) v.getTag();
        // The dialog gets its theme by wrapping the NotesAdapter's activity in MyDialogTheme, not
        // from the activity's own theme.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(NotesAdapter.getActivity(owner), R.style.MyDialogTheme));

        alertDialogBuilder.setMessage("Are you sure, you want delete");
        alertDialogBuilder.setPositiveButton("YES", new ConfirmDeleteListener(this, item));
        alertDialogBuilder.setNegativeButton("NO", new CancelClickListener2(this));
        alertDialogBuilder.show();
    }
}
