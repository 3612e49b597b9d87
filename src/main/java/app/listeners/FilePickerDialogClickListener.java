/*
 * Applies the sort option picked in the file picker's single-choice dialog: it reads the checked
 * row, stores it as the activity's sort mode, re-sorts the files and closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ListView;

import com.dalbenia.srigayatri.activity.FilePickerActivity;

public class FilePickerDialogClickListener implements DialogInterface.OnClickListener
{

    public final FilePickerActivity activity;

    public FilePickerDialogClickListener(FilePickerActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog)dialog;
        ListView lw = alert.getListView();
        // With no row checked, ListView returns INVALID_POSITION (-1), and that value is passed on
        // unchanged.
        int checkedItem = lw.getCheckedItemPosition();
        // The sort mode is set before sortFiles runs, so the re-sort uses the new choice.
        FilePickerActivity.setSortMode(activity, checkedItem);
        FilePickerActivity.sortFiles(activity);
        dialog.dismiss();

    }
}
