/*
 * Dialog button handler that only cancels the logout confirmation dialog and leaves the menu
 * screen as it is.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.MenuHomeActivity;

/**
 * CancelListener for Profile menu logout
 */
public class ProfileMenuCancelListener implements DialogInterface.OnClickListener {
    public final MenuHomeActivity activity;

    public ProfileMenuCancelListener(MenuHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.cancel();
    }
}
