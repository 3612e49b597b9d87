/*
 * Handles the confirm button of an email entry dialog. The trimmed text must be non-empty and must
 * pass ParentDetailsFragment.isValidEmail before it is written into the owner's mother email field
 * and saved. Each failure shows a short toast and leaves the dialog open.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class EmailConfirmClickListener implements View.OnClickListener {
    public final ParentDetailsFragment owner;
    public final EditText emailInput;
    public final Dialog dialog;

    public EmailConfirmClickListener(ParentDetailsFragment parent, EditText emailField, Dialog dlg) {
        this.owner = parent;
        this.emailInput = emailField;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (emailInput.getText().toString().trim().length() != 0) {
            if (ParentDetailsFragment.isValidEmail(emailInput.getText().toString().trim())) {
                owner.updateMode = 0;
                owner.motherEmailText.setText(emailInput.getText().toString());
                owner.updateParentDetails();
                dialog.dismiss();
            } else {
                Toast.makeText(owner.context, "Enter Valid Email", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.context, "Enter Email", Toast.LENGTH_SHORT).show();
        }
    }
}
