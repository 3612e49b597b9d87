/*
 * Closes a stack of screens with one dialog button. The dialog is dismissed first. Then any
 * activity instances held in static fields of NavigationActivity and MenuHomeActivity are
 * finished. Last, the activity carried by the AddSiblingsActivity handler passed to the
 * constructor is finished.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.AddSiblingsActivity;
import com.dalbenia.srigayatri.activity.MenuHomeActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;

/**
 * Dismisses the dialog, closes the navigation and menu home activities if open,
 * and then closes the add siblings activity.
 */
public class AddSiblingsDialogListener implements DialogInterface.OnClickListener {

    public final AddSiblingsActivity.DialogHandler listener;

    public AddSiblingsDialogListener(AddSiblingsActivity.DialogHandler listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // These static references hold nothing when those screens are not open, so each one is
        // null-checked before finish is called.
        if (NavigationActivity.activeActivity != null) {
            NavigationActivity.activeActivity.finish();
        }
        if (MenuHomeActivity.currentActivity != null) {
            MenuHomeActivity.currentActivity.finish();
        }
        listener.activity.finish();
    }
}
