package app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Listener for post button click of Mobile number dialog.
 * Validates the entered number, sets it as father's phone text and then checks the new number.
 */


public class MobileNumberClickListener implements View.OnClickListener {
    public final ParentDetailsFragment parent;
    public final EditText mobileInput;
    public final Dialog dialog;

    public MobileNumberClickListener(ParentDetailsFragment  fragment, EditText input, Dialog dial) {
        this.parent = fragment;
        this.mobileInput = input;
        this.dialog = dial;
    }

    @Override
    public void onClick(View view) {
        // validating entered mobile number
        if (mobileInput.getText().toString().trim().length() != 0) {
            // The check is on length only: ten or more trimmed characters pass, with no digit
            // check and no upper limit.
            if(mobileInput.getText().toString().trim().length() >= 10) {
                // The mode is set before the check call, which presumably reads it to treat this
                // as a number update.
                parent.updateMode = 1;
                // The untrimmed text is stored, so surrounding spaces stay in the field.
                parent.fatherPhoneText.setText(mobileInput.getText().toString()); // setting new number text
                ParentDetailsFragment.requestParentDetailsUpdate(parent); // checking new mobile number
                // The dialog is dismissed only after a valid number; invalid input leaves it open
                // for correction.
                dialog.dismiss();
            }else{
                Toast.makeText(parent.context,"Enter Valid Mobile Number",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(parent.context,"Enter Mobile Number",Toast.LENGTH_SHORT).show();
        }
    }
}
