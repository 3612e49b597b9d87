/*
 * Handles a tap on a class-diary file row by opening a downloaded copy or starting a download. The
 * row index is read from the view's tag and stored on the FileDownloadAdapter owner, together with
 * the file name and extension. The local path is rebuilt from the path's base name and its
 * extension. An existing epub opens in FolioReader, and other existing files go to
 * openDownloadedFile. A missing file shows the row's progress bar in place of its thumbnail and
 * downloads only when a network is connected.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.util.PathSplitter;

import com.folioreader.FolioReader;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.io.File;

public class DiaryFileClickListener implements View.OnClickListener {
	public final FileDownloadAdapter owner;
	
	public DiaryFileClickListener(FileDownloadAdapter owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the row index as text, or parseInt throws.
		final int position=Integer.parseInt(v.getTag().toString().trim());
		owner.selectedIndex=position;
		FilePathModelClass currentRow = owner.items.get(position);
		// This name is overwritten a few lines below by the path's base name, so the model's own
		// file name never survives on the owner.
		owner.setFileName(currentRow.getFileName());
		final String filePath=currentRow.getFilePath();
		final PathSplitter pathSplitter=new PathSplitter(filePath,'/','.');		
		owner.setFileExtension(pathSplitter.getExtension());
		
		String modFileName=pathSplitter.getBaseName();
		// The owner keeps the full base name, while only the local lookup uses the trimmed form
		// built next.
		owner.setFileName(modFileName);
		// keep only the part of the base name before its first dot
		if(modFileName.contains(".")){
			modFileName=modFileName.substring(0,modFileName.indexOf("."));
		}
		// For a base name "report.v2" and extension "pdf", the file looked for is report.pdf in
		// the ClassDiary folder under external storage.
		final File downloadedFile=new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/ClassDiary/"+modFileName+"."+owner.getFileExtension());
		if(downloadedFile.exists()){
			// Only "epub" (any case) goes through FolioReader. Every other type is opened by the owner.
			if(owner.getFileExtension().equalsIgnoreCase("epub")){
				FolioReader.getInstance(owner.context).openBook(downloadedFile.getAbsolutePath());
			}
			else{
				owner.openDownloadedFile();
			}			
		}
		else{
			final ProgressBar thisProgressBar=owner.items.get(owner.selectedIndex).getProgressBar();
			owner.items.get(owner.selectedIndex).getThumbnailView().setVisibility(View.GONE);
			thisProgressBar.setVisibility(View.VISIBLE);
			owner.setConnectivityManager((ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE));

			// A null active network means no connection, so it is checked first to avoid calling
			// isAvailable on null.
			if (owner.getConnectivityManager().getActiveNetworkInfo() != null
					&& owner.getConnectivityManager().getActiveNetworkInfo().isAvailable()
					&& owner.getConnectivityManager().getActiveNetworkInfo().isConnected()) {
				
				owner.downloadTask= owner.new  FileDownloadTask();
				owner.downloadTask.execute(filePath);
			} else {
				// Putting the thumbnail back stops the row staying stuck on its progress bar after
				// a failed attempt.
				thisProgressBar.setVisibility(View.GONE);
				owner.items.get(owner.selectedIndex).getThumbnailView().setVisibility(View.VISIBLE);
				Toast.makeText(owner.context, "Check your Network Connection", Toast.LENGTH_SHORT)
				.show();
			}
		}		
	}

}
