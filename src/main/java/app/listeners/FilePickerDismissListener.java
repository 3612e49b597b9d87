/*
 * Dialog button handler for the file picker that only dismisses its dialog, whatever button is
 * pressed, and leaves the picker screen open.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FilePickerActivity;

public class FilePickerDismissListener implements DialogInterface.OnClickListener {

    public final FilePickerActivity activity;

    public FilePickerDismissListener(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
