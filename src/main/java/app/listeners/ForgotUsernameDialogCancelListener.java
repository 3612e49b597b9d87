/*
 * Dialog button handler that cancels the dialog and then finishes the forgot-username activity, so
 * the user leaves that screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ForgotUsernameActivity;

public class ForgotUsernameDialogCancelListener implements DialogInterface.OnClickListener{

    public final ForgotUsernameActivity activity;
    public ForgotUsernameDialogCancelListener(ForgotUsernameActivity forgotUsernameActivity) {
        this.activity=forgotUsernameActivity;
    }

    @Override
    public void onClick(DialogInterface builder, int id) {
        builder.cancel();
        this.activity.finish();
    }
}
