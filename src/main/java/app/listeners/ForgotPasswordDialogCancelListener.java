/*
 * Dialog button handler that cancels the dialog and then finishes the forgot-password activity, so
 * the user leaves that screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ForgotPasswordActivity;

public class ForgotPasswordDialogCancelListener implements DialogInterface.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordDialogCancelListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity=forgotPasswordActivity;
    }

    @Override
    public void onClick(DialogInterface builder, int id) {
        builder.cancel();
        this.activity.finish();
    }
}
