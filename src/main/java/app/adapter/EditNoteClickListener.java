/*
 * Handles a click on a note's edit control. The clicked view's tag must hold a StudentNote, whose
 * id is stored as the adapter's note index. That index is then read back and passed, with the note
 * text, to NotesAdapter.startEditActivity.
 */
package app.adapter;

import android.view.View;

import app.model.StudentNote;

//---Edit Tag Click Class
public class EditNoteClickListener implements View.OnClickListener {

    public final NotesAdapter owner;

    public EditNoteClickListener(NotesAdapter notesAdapter) {

        this.owner = notesAdapter;
    }

    @Override
    public void onClick(View v) {

        StudentNote note = (StudentNote) v.getTag();

        NotesAdapter.setNoteIndex(owner, note.getSubjectWiseStudentNoteId());

        String noteText = note.getNotes();

        NotesAdapter.startEditActivity(owner, NotesAdapter.getNoteIndex(owner), noteText);

    }
}
