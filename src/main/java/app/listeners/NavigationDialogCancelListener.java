/*
 * Dialog button handler that only cancels the dialog. Unlike the forgot-password and
 * forgot-username handlers, it leaves the navigation activity running.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.NavigationActivity;

public class NavigationDialogCancelListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    public NavigationDialogCancelListener(NavigationActivity navigationActivity) {
        this.activity=navigationActivity;
    }

    @Override
    public void onClick(DialogInterface builder, int id) {
        builder.cancel();
    }
}
