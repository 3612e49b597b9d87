/*
 * Handles a tap on an announcement attachment row by opening a local copy of the file if one
 * exists, or downloading it otherwise. The row index comes from the tapped view's tag. That index,
 * the file name and the extension are written onto the owning WebContainer before openAttachment
 * or the download task runs. Epub files open in FolioReader, and every other existing file goes to
 * the owner. A missing file swaps the row's icon for its progress bar, then either starts a
 * download or restores the icon and shows a toast when offline.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.model.ListRowHolder;
import app.util.PathSplitter;

import com.folioreader.FolioReader;

import java.io.File;

public class AnnouncementClickListener3 implements View.OnClickListener {
	public final WebContainer owner;
	
	public AnnouncementClickListener3(WebContainer owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold the row index as text; surrounding whitespace is trimmed, and a
		// non-numeric tag makes parseInt throw.
		final int position=Integer.parseInt(v.getTag().toString().trim());
		owner.selectedPosition=position;
		final ListRowHolder currentRow = owner.messages.get(position);
		
		// The local name comes from the row's action text, while the note text holds the remote
		// path that supplies only the extension and the download source.
		owner.fileName=currentRow.getActionText();
		final String filePath=currentRow.getNoteText();
		final PathSplitter pathSplitter=new PathSplitter(filePath,'/','.');		
		owner.fileExtension=pathSplitter.getExtension();
		// With fileName "notice.pdf", the file checked is notice.pdf inside the Announcements
		// folder under the external storage root.
		final File downloadedFile=new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/Announcements/"+owner.fileName);
		if(downloadedFile.exists()){
			// Only "epub" (any case) goes through FolioReader. Every other type goes to the owner's
			// dialog.
			if(owner.fileExtension.equalsIgnoreCase("epub")){
				FolioReader.getInstance(owner.context).openBook(downloadedFile.getAbsolutePath());
			}
			else{
				owner.openAttachment();
			}			
		}
		else{
			// not downloaded yet: show the progress bar in place of the icon and fetch it
			final ProgressBar thisProgressBar = owner.messages.get(owner.selectedPosition).getProgressBar();
			owner.messages.get(owner.selectedPosition).getIconView().setVisibility(View.GONE);
			thisProgressBar.setVisibility(View.VISIBLE);
			// The manager is fetched on each tap and kept on the owner.
			owner.setConnectivityManager((ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE));

			// getActiveNetworkInfo returns null with no active network, so the null check must
			// come before the other two calls.
			if (owner.getConnectivityManager().getActiveNetworkInfo() != null
					&& owner.getConnectivityManager().getActiveNetworkInfo().isAvailable()
					&& owner.getConnectivityManager().getActiveNetworkInfo().isConnected()) {
				
				// A new task object is built for every tap and handed the remote path.
				owner.downloadTask= owner.new DownloadAttachmentTask();
				owner.downloadTask.execute(filePath);
			} else {
				thisProgressBar.setVisibility(View.GONE);
				owner.messages.get(owner.selectedPosition).getIconView().setVisibility(View.VISIBLE);
				Toast.makeText(owner.context, "Check your Network Connection", Toast.LENGTH_SHORT)
				.show();
			}
		}
		
	}

}
