/*
 * Dialog button handler that cancels its dialog whichever button is pressed, which also runs any
 * cancel listener set on that dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FeeActivity;

public class FeeDismissListener implements DialogInterface.OnClickListener {
    public final FeeActivity activity;

    public FeeDismissListener(FeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.cancel();
    }
}
