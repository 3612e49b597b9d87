/*
 * Dialog button handler that cancels the dialog on any button press and leaves the login state and
 * the navigation screen unchanged.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.NavigationActivity;

// Listener that cancels the logout alert dialog
public class NavigationCancelListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    public NavigationCancelListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
    }
}
