/*
 * Receives the URI of a picked image, reads its bytes through the dialog's content resolver,
 * writes them to a new file in the external storage root and reports the resulting path list to
 * the dialog's listener. A failure to open or read the source ends processing silently after
 * printing the stack trace; a failure while writing is printed and processing continues.
 */
package app.ui.fragments;

import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class ImageSaveConsumer implements io.reactivex.functions.Consumer<Uri> {
    public final FileUploadDialog dialog;

    public ImageSaveConsumer(FileUploadDialog dialog) {
        this.dialog = dialog;
    }

    // Copies the picked image into external storage and hands its path to the listener
    @Override
    public void accept(Uri imageUri) {
        if (imageUri != null) {
            InputStream inputStream = null;
            try {
                // A missing or unreadable source leaves inputStream null, and the check below then
                // ends processing with no callback.
                inputStream = FileUploadDialog.contextOf(this.dialog).getContentResolver()
                        .openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                byte[] buffer = null;
                try {
                    buffer = FileUploadDialog.readBytes(this.dialog, inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (buffer != null) {
                    String baseString = Base64.encodeToString(buffer, Base64.DEFAULT);
                    // The name is the current time in milliseconds plus .png, whatever the picked
                    // image's format, since the bytes are written unchanged.
                    String fileName = new Date().getTime() + ".png";
                    File file = new File(Environment.getExternalStorageDirectory(), fileName);
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(buffer);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The selection is replaced, not extended: the list is cleared first, so it
                    // ends with at most one path.
                    FileUploadDialog.selectedPathsOf(this.dialog).clear();
                    // The path is added whenever the stream was opened, including when write,
                    // flush or close then threw; only a failure to open leaves the list empty.
                    if (fileOutputStream != null) {
                        FileUploadDialog.selectedPathsOf(this.dialog).add(file.getAbsolutePath());
                    }
                    // The listener is called even when the list ended up empty.
                    if (FileUploadDialog.listenerOf(this.dialog) != null) {
                        FileUploadDialog.listenerOf(this.dialog).onFilesSelected(FileUploadDialog.selectedPathsOf(this.dialog));
                    }
                }
            }
        }
    }
}
