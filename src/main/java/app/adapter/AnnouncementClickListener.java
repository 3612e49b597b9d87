/*
 * Opens or downloads the attachment of a tapped announcement row, keeping the state it works on in
 * the shared WebContainer. A click reads the row index from the view's tag and stores that index,
 * the row's file name and the path's extension on the container. It then looks for a local copy in
 * the announcements folder under external storage. A local epub opens in FolioReader and any other
 * local file goes to the container's openAttachment. A missing file starts a new
 * DownloadAttachmentTask with the row's note-text path, but only when a connected network is
 * present.
 */
package app.adapter;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.folioreader.FolioReader;
import app.model.ListRowHolder;
import app.util.PathSplitter;

import java.io.File;

public class AnnouncementClickListener implements View.OnClickListener {
    public final WebContainer container;

    public AnnouncementClickListener(WebContainer webContainer) {
        this.container = webContainer;
    }

    public void onClick(View view) {
        // The tag must hold the row index as text; a non-numeric tag throws NumberFormatException
        // before any state changes.
        this.container.selectedPosition = Integer.parseInt(view.getTag().toString().trim());
        ListRowHolder listRowHolder = this.container.messages.get(this.container.selectedPosition);
        // The local copy is looked up by the row's action text, while the download below is given
        // the note text as its path.
        this.container.fileName = listRowHolder.getActionText();
        String path = listRowHolder.getNoteText();
        PathSplitter pathSplitter = new PathSplitter(path, '/', '.');
        // The extension comes from the note-text path, not from the stored file name, and it
        // decides the epub branch below.
        this.container.fileExtension = pathSplitter.getExtension();
        File downloadedFile = new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/Announcements/" + this.container.fileName);
        if (downloadedFile.exists()) {
            if (this.container.fileExtension.equalsIgnoreCase("epub")) {
                FolioReader.getInstance(this.container.context).openBook(downloadedFile.getAbsolutePath());
            } else {
                this.container.openAttachment();
            }
        } else {
            // Not downloaded yet: show the row's progress bar and fetch it if online
            ProgressBar progress = this.container.messages.get(this.container.selectedPosition).getProgressBar();
            // The icon is hidden before the connectivity check and is shown again when offline.
            this.container.messages.get(this.container.selectedPosition).getIconView().setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            // The connectivity manager is fetched again on every click and stored on the container
            // for its getter.
            this.container.setConnectivityManager((ConnectivityManager) this.container.context.getSystemService("connectivity"));
            // Any one of three conditions counts as offline: no active network, a network that is
            // not available, or one that is not connected.
            if (this.container.getConnectivityManager().getActiveNetworkInfo() == null || !this.container.getConnectivityManager().getActiveNetworkInfo().isAvailable() || !this.container.getConnectivityManager().getActiveNetworkInfo().isConnected()) {
                Toast toast = Toast.makeText(this.container.context, "Check your Network Connection", Toast.LENGTH_SHORT);
                toast.show();
                progress.setVisibility(View.GONE);
                this.container.messages.get(this.container.selectedPosition).getIconView().setVisibility(View.VISIBLE);
                return;
            }
            // Each download gets a new task object stored on the container, which replaces the
            // reference to any earlier task.
            this.container.downloadTask = this.container.new DownloadAttachmentTask();
            this.container.downloadTask.execute(path);
        }
    }
}
