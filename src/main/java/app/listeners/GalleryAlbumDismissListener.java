/*
 * Dialog button handler for the album images screen that dismisses the dialog on any button;
 * unlike cancel, dismiss does not run a cancel listener.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.GalleryAlbumImagesActivity;

public class GalleryAlbumDismissListener implements DialogInterface.OnClickListener {
    public final GalleryAlbumImagesActivity activity;

    public GalleryAlbumDismissListener(GalleryAlbumImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int which) {
        paramDialogInterface.dismiss();
    }
}
