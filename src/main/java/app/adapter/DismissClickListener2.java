package app.adapter;

import android.view.View;

/**
 * Click listener for button which dismisses currently open dialog
 * 
 *
 */
public class DismissClickListener2 implements View.OnClickListener {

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
    public DismissClickListener2(NotesAdapter owner) {
        this.owner = owner;
    }

    /**
     * Executed on button click
     */
    @Override
    public void onClick(View view) {
        // Does nothing when the dialog is missing or already hidden, so repeated taps are
        // harmless.
        if (NotesAdapter.getDialog(owner) != null) {

            if (NotesAdapter.getDialog(owner).isShowing()) {
                NotesAdapter.getDialog(owner).dismiss();
            }
        }
    }

}
