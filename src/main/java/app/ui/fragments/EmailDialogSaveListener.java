/*
 * Handles the save button of an email edit dialog. The trimmed field text must be non-empty and
 * must pass ParentDetailsFragment.isValidEmail. When it does, the screen's email text is replaced,
 * updateMode is set to 1, updateParentDetails runs and the dialog closes; otherwise a short toast
 * is shown and the dialog stays open.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class EmailDialogSaveListener implements View.OnClickListener {
    public final ParentDetailsFragment profileScreen;
    public final EditText emailField;
    public final Dialog dialog;

    public EmailDialogSaveListener(ParentDetailsFragment profileScreen, EditText emailField, Dialog dialog) {
        this.profileScreen = profileScreen;
        this.emailField = emailField;
        this.dialog = dialog;
        }

@Override
public void onClick(View v) {
        if (emailField.getText().toString().trim().length() != 0) {
        if (ParentDetailsFragment.isValidEmail(emailField.getText().toString().trim())) {
        // updateMode is set before updateParentDetails is called, so that call sees the value 1.
        profileScreen.updateMode = 1;
        profileScreen.fatherEmailText.setText(emailField.getText().toString());
        profileScreen.updateParentDetails();
        dialog.dismiss();
        } else {
        Toast.makeText(profileScreen.context, "Enter Valid Email", Toast.LENGTH_SHORT).show();
        }
        } else {
        Toast.makeText(profileScreen.context, "Enter Email", Toast.LENGTH_SHORT).show();
        }
        }
        }
