/*
 * Closes the dialog and then finishes the hosting fragment's activity, so choosing this dialog
 * button also leaves the screen.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class FinishOnClickListener2 implements DialogInterface.OnClickListener {

    private final ReportCardFragment host;

    public FinishOnClickListener2(ReportCardFragment host) {

        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        host.activity.finish();
    }
}
