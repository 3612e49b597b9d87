/*
 * Checks the number typed into a dialog. If it passes, the number goes into the parent fragment's
 * motherPhoneText, a parent-details update is requested and the dialog closes; otherwise a toast
 * is shown and the dialog stays open.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MobileNumberSaveListener
  implements View.OnClickListener
{
  private ParentDetailsFragment parentFragment;
  private Dialog dialog;
  private EditText mobileNumber;

  public MobileNumberSaveListener(ParentDetailsFragment fragment, EditText mobileNumberText, Dialog numberDialog)
  {
    parentFragment = fragment;
    mobileNumber = mobileNumberText;
    dialog = numberDialog;
  }

  @Override
  public void onClick(View view)
  {
    Context toastContext;
    String message;
    // Length is checked on the trimmed text: "  12345  " has length 5 and fails the 10-character
    // minimum, though the untrimmed text is what gets stored.
    if (mobileNumber.getText().toString().trim().length() != 0)
    {
      if (mobileNumber.getText().toString().trim().length() >= 10)
      {
        // updateMode is set to 0 before the update request is made.
        parentFragment.updateMode = 0;
        parentFragment.motherPhoneText.setText(mobileNumber.getText().toString());
        ParentDetailsFragment.requestParentDetailsUpdate(parentFragment);
        dialog.dismiss();
        return;
      }
      toastContext = parentFragment.context;
      message = "Enter Valid Mobile Number";
    }
    else
    {
      toastContext = parentFragment.context;
      message = "Enter Mobile Number";
    }
    Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
  }
}
