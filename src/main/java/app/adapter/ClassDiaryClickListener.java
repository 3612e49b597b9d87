/*
 * Opens or downloads a class-diary file for a tapped row of FileDownloadAdapter. The row index
 * from the view tag selects an item. The item's path gives the extension and base name, which are
 * stored on the adapter and used to build the local file name. A local epub opens in FolioReader
 * and any other local file goes to openDownloadedFile. A missing file starts a new
 * FileDownloadTask with the item's path, but only when a connected network is present.
 */
package app.adapter;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import com.folioreader.FolioReader;
import app.util.PathSplitter;

import java.io.File;

public class ClassDiaryClickListener implements View.OnClickListener {
    public final FileDownloadAdapter adapter;

    public ClassDiaryClickListener(FileDownloadAdapter fileDownloadAdapter) {
        this.adapter = fileDownloadAdapter;
    }

    public void onClick(View view) {
        // The tag must hold the row index as text; anything else throws NumberFormatException.
        this.adapter.selectedIndex = Integer.parseInt(view.getTag().toString().trim());
        FilePathModelClass filePathModelClass = this.adapter.items.get(this.adapter.selectedIndex);
        // This name is overwritten a few lines below by the path's base name, so the adapter ends
        // up holding the base name.
        this.adapter.setFileName(filePathModelClass.getFileName());
        String path = filePathModelClass.getFilePath();
        PathSplitter pathSplitter = new PathSplitter(path, '/', '.');
        this.adapter.setFileExtension(pathSplitter.getExtension());
        String baseName = pathSplitter.getBaseName();
        this.adapter.setFileName(baseName);
        // Local copy is stored as the base name up to its first dot plus the file extension
        String localName = baseName;
        // Only the part before the first dot is kept. For example, base name "notes.v2" with
        // extension "pdf" gives "notes.pdf", and "notes" gives "notes.pdf".
        if (localName.contains(".")) {
            localName = localName.substring(0, localName.indexOf("."));
        }
        localName = localName + "." + this.adapter.getFileExtension();
        File downloadedFile = new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/ClassDiary/" + localName);
        if (downloadedFile.exists()) {
            if (this.adapter.getFileExtension().equalsIgnoreCase("epub")) {
                FolioReader.getInstance(this.adapter.context).openBook(downloadedFile.getAbsolutePath());
            } else {
                this.adapter.openDownloadedFile();
            }
        } else {
            ProgressBar progress = this.adapter.items.get(this.adapter.selectedIndex).getProgressBar();
            // The thumbnail is hidden before the network check and is shown again when offline.
            this.adapter.items.get(this.adapter.selectedIndex).getThumbnailView().setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            // A fresh connectivity manager is fetched and stored on the adapter on every click.
            this.adapter.setConnectivityManager((ConnectivityManager) this.adapter.context.getSystemService("connectivity"));
            // No active network, a network that is not available, or one that is not connected
            // each count as offline.
            if (this.adapter.getConnectivityManager().getActiveNetworkInfo() == null || !this.adapter.getConnectivityManager().getActiveNetworkInfo().isAvailable() || !this.adapter.getConnectivityManager().getActiveNetworkInfo().isConnected()) {
                Toast toast = Toast.makeText(this.adapter.context, "Check your Network Connection", Toast.LENGTH_SHORT);
                toast.show();
                progress.setVisibility(View.GONE);
                this.adapter.items.get(this.adapter.selectedIndex).getThumbnailView().setVisibility(View.VISIBLE);
                return;
            }
            // Each download creates a new task stored on the adapter, which replaces the reference
            // to the previous task.
            this.adapter.downloadTask = this.adapter.new FileDownloadTask();
            this.adapter.downloadTask.execute(path);
        }
    }
}
