/*
 * Handles a tap on a learning topic item. The view's tag gives the index into itemArray, and the
 * TopicFile's type name picks the action. Videos and links need a connection: the adapter first
 * starts a view-recording task, then opens an in-app screen or a system viewer. Files are looked
 * up in the Learning folder on external storage and opened by type (epub reader, the adapter's
 * audio player and dialog, or adapter.openFile), or downloaded when missing. After every branch
 * the adapter's content dialog is dismissed if showing.
 */
package app.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.model.TopicFile;
import app.util.PathSplitter;
import app.util.UiUtils;

import com.folioreader.FolioReader;

import com.dalbenia.srigayatri.activity.LearningLinkActivity;
import com.dalbenia.srigayatri.activity.LearningVideoActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LearningItemClickListener implements View.OnClickListener{

	public final ArrayList itemArray;
	public final LearningTopicAdapter adapter;
	public LearningItemClickListener(LearningTopicAdapter adapter,
			ArrayList itemArray) {
		this.itemArray = itemArray;
		this.adapter = adapter;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The tag must hold an integer string; it is trimmed first, and anything non-numeric
		// throws NumberFormatException.
		int pos = Integer.parseInt(v.getTag().toString().trim());
		TopicFile fileObj = (TopicFile)itemArray.get(pos);
		
		String fileType = fileObj.getTypeName();
		
		// Type names match case-insensitively; a type other than File, Video or Link does nothing
		// but dismiss the dialog.
		if(!fileType.equalsIgnoreCase("File"))
		{
			if(fileType.equalsIgnoreCase("Video"))
			{
				if(!UiUtils.isNetworkAvailable(LearningTopicAdapter.getContext(adapter))){
					Toast.makeText(LearningTopicAdapter.getContext(adapter), "Check your Network Connection",
							Toast.LENGTH_SHORT).show();
				}
				else{
					// The view task is started before the player screen opens, and runs
					// independently of it.
					adapter.new VideoViewTask(fileObj.getFileId()).execute();

					String videoPath = fileObj.getTopicFilePath();
					// A path containing "youtu" (which also covers "youtube") opens
					// LearningVideoActivity; any other video path opens the web view screen with
					// its title.
					if(videoPath.contains("youtu") || videoPath.contains("youtube"))
					{
						Intent showVideo = new Intent(LearningTopicAdapter.getContext(adapter), LearningVideoActivity.class);
						// NEW_TASK lets startActivity work from the adapter's context even when it
						// is not an Activity.
						showVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						showVideo.putExtra("VIDEO_URL", videoPath);
						LearningTopicAdapter.getContext(adapter).startActivity(showVideo);
					}
					else
					{
						Intent showVideo = new Intent(LearningTopicAdapter.getContext(adapter), LearningVideoWebViewActivity.class);
						showVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						showVideo.putExtra("URL", videoPath);
						showVideo.putExtra("Title",fileObj.getTopicFileName());
						LearningTopicAdapter.getContext(adapter).startActivity(showVideo);
					}
				}
				
				
			}
			else if(fileType.equalsIgnoreCase("Link"))
			{
				if(!UiUtils.isNetworkAvailable(LearningTopicAdapter.getContext(adapter))){
					Toast.makeText(LearningTopicAdapter.getContext(adapter), "Check your Network Connection",
							Toast.LENGTH_SHORT).show();
				}
				else{
					adapter.new LinkViewTask(fileObj.getFileId()).execute();

					String linkPath = fileObj.getTopicFilePath();
					if(linkPath.startsWith("http://www") || linkPath.startsWith("https://www"))
					{
						Intent showVideo = new Intent(LearningTopicAdapter.getContext(adapter), LearningLinkActivity.class);
						showVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						showVideo.putExtra("Path", linkPath);
						showVideo.putExtra("Title", fileObj.getTopicFileName());
						LearningTopicAdapter.getContext(adapter).startActivity(showVideo);
					}
					else
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(linkPath));
						LearningTopicAdapter.getContext(adapter).startActivity(intent);
					}
				}
				
			}
			
			
		}
		else
		{
			String fileName = fileObj.getTopicFileName();
			String ownerFilePath = fileObj.getTopicFilePath();
			// When the display name has no dot, the extension PathSplitter reports for the remote
			// path is appended: name "Notes" with extension "pdf" becomes "Notes.pdf".
			PathSplitter tmpPathSpl = new PathSplitter(ownerFilePath, '/','.');
			String extension = tmpPathSpl.getExtension();
			if(!fileName.contains("."))
			{
				fileName = fileName+"."+extension;
			}
			
			final File localfile = new File(Environment.getExternalStorageDirectory() + "/LearnHub/Learning/" + fileName);
			
			// Checked before existence so that a name resolving outside the Learning folder is
			// refused with a toast and never opened or downloaded.
			if(!isInLearningFolder(localfile))
			{
				Toast.makeText(LearningTopicAdapter.getContext(adapter), "Unable to open the file",
						Toast.LENGTH_SHORT).show();
			}
			else if(localfile.exists())
        	{
				// An existing local file still needs a connection here; offline only the toast
				// appears.
				if(!UiUtils.isNetworkAvailable(LearningTopicAdapter.getContext(adapter))){
					Toast.makeText(LearningTopicAdapter.getContext(adapter), "Check your Network Connection",
							Toast.LENGTH_SHORT).show();
				}
				else{
					adapter.new FileViewTask(fileObj.getFileId()).execute();

					if(extension.equalsIgnoreCase("epub")){
						FolioReader loader = FolioReader.getInstance(LearningTopicAdapter.getActivity(adapter));
						loader.openBook(localfile.getAbsolutePath());
					}
					else if(extension.equalsIgnoreCase("MP3") || extension.equalsIgnoreCase("WMA") || extension.equalsIgnoreCase("AAC") || extension.equalsIgnoreCase("WAV") || extension.equalsIgnoreCase("FLAC")){

						LearningTopicAdapter.getAudioFileNameView(adapter).setText(fileObj.getTopicFileName());

						if(LearningTopicAdapter.getAudioDialog(adapter) != null){
							if(!LearningTopicAdapter.getAudioDialog(adapter).isShowing()){
								LearningTopicAdapter.getAudioDialog(adapter).show();
							}
						}

						try {
							// A new player replaces the adapter's stored one; prepare runs
							// synchronously, and any failure is only printed, leaving the dialog
							// open.
							LearningTopicAdapter.setMediaPlayer(adapter, new MediaPlayer());
							LearningTopicAdapter.getMediaPlayer(adapter).setDataSource(localfile.getAbsolutePath());
							LearningTopicAdapter.getMediaPlayer(adapter).prepare();
							// Progress updates start only after prepare has succeeded.
							LearningTopicAdapter.triggerProgressUpdate(adapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else{

						adapter.openFile(fileObj);

					}
				}
        	}
			else
			{
				// For a missing file the icon is swapped for the progress bar before the network
				// check; offline the icon comes back next to the toast.
				ProgressBar progressBar= ((TopicFile) itemArray.get(pos)).getProgressBar();
				((TopicFile) itemArray.get(pos)).getImageView().setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				
				if(UiUtils.isNetworkAvailable(LearningTopicAdapter.getContext(adapter))){
					// The download is given the remote path; the adapter's task takes over from
					// here.
					adapter.new FileDownloadTask(fileObj).execute(ownerFilePath);
				}else{
					progressBar.setVisibility(View.GONE);
					((TopicFile) itemArray.get(pos)).getImageView().setVisibility(View.VISIBLE);
					Toast.makeText(LearningTopicAdapter.getContext(adapter), "Check your Network Connection",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		}

		// Runs after every branch, including the toast paths, so the content dialog never stays
		// over the opened screen.
		if(LearningTopicAdapter.getContentDialog(adapter) != null){
			if(LearningTopicAdapter.getContentDialog(adapter).isShowing()){
				LearningTopicAdapter.getContentDialog(adapter).dismiss();
			}
		}

	}

	/**
	 * Both paths are made canonical, so ".." segments and links are resolved before comparing. The
	 * separator is appended so that a sibling such as "Learning2" does not pass the prefix test.
	 * Any IOException counts as outside.
	 */
	private static boolean isInLearningFolder(File file) {
		try {
			String base = new File(Environment.getExternalStorageDirectory() + "/LearnHub/Learning").getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
