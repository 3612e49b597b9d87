package app.listener;

/**
 * Receives the note actions of NotesAdapter's rows and edit dialog.
 */
public interface NoteActionListener {

    /**
     * Saves the text typed in the edit dialog; a noteId of 0 adds a new note.
     */
    void saveNote(int noteId, String note);

    void deleteNote(int noteId, String note);
}
