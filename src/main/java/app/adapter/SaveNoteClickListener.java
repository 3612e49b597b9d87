package app.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Click listener for button which saves the entered note
 * 
 *
 */
public class SaveNoteClickListener implements View.OnClickListener {

    /**
     * Instance of main class
     */
    public final NotesAdapter owner;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Instance of main class
     */
    public SaveNoteClickListener(NotesAdapter owner) {
        this.owner = owner;
    }

    /**
     * Executed on button click
     */
    @Override
    public void onClick(View view) {
        String strNote = NotesAdapter.getNoteEditText(owner).getText().toString().trim();

        // Text made only of whitespace counts as empty, since it is trimmed first.
        if (strNote.isEmpty()) {
            Toast.makeText(NotesAdapter.getContext(owner), "Please enter note", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is closed before saving; a missing or already hidden dialog is skipped.
            if (NotesAdapter.getDialog(owner) != null) {

                if (NotesAdapter.getDialog(owner).isShowing()) {
                    NotesAdapter.getDialog(owner).dismiss();
                }
            }
            NotesAdapter.getListener(owner).saveNote(NotesAdapter.getNoteIndex(owner), strNote);
        }
    }

}
