/*
 * Dialog button handler that only cancels its dialog and leaves the fee details screen open.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FeeDetailsTabsActivity;

/**
 * Fee details cancel listener
 */
public class FeeDetailsCancelListener implements DialogInterface.OnClickListener {
    public final FeeDetailsTabsActivity activity;

    public FeeDetailsCancelListener(FeeDetailsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }

}
