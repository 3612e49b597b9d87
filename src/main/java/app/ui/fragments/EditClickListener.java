/*
 * Forwards every click on its view to the owner's showDatePickerFor, without checking which view
 * was clicked.
 */
package app.ui.fragments;

import android.view.View;

public class EditClickListener implements View.OnClickListener {
    public final ClassDiaryFragment owner;

    public EditClickListener(ClassDiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showDatePickerFor();
    }
}
