/*
 * Positive-button handler for the note-delete confirmation, bound to the note that was tapped.
 */
package app.adapter;

import android.content.DialogInterface;

import app.model.StudentNote;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;
    public final StudentNote item;

    public ConfirmDeleteListener(DeleteClickListener owner, StudentNote item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        // owner.owner is the NotesAdapter, whose listener performs the deletion given the note's
        // id and an empty second argument.
        NotesAdapter.getListener(owner.owner).deleteNote(item.getSubjectWiseStudentNoteId(), "");
    }
}
