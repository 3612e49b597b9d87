/*
 * Handles a click on a learning topic row by its type name. "File" opens a local copy if one
 * exists or starts a download, "Video" opens LearningVideoWebViewActivity and "Link" opens
 * LearningLinkActivity. It records the clicked position in the adapter's selectedIndex. It also
 * stores the file name, extension and network manager in the adapter through its static accessors
 * before calling the adapter's openFile or FileDownloadTask.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.folioreader.FolioReader;
import app.model.TopicFile;
import app.util.PathSplitter;

import com.dalbenia.srigayatri.activity.LearningLinkActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;

import java.io.File;

public class LearningItemClickListener2 implements View.OnClickListener {

	public final TopicContentAdapter adapter;

	public LearningItemClickListener2(TopicContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		TopicFile item = null;
		final int position = Integer.parseInt(v.getTag().toString().trim());
		// Set before anything else so the progress bar and image lookups below use the clicked
		// row.
		adapter.selectedIndex = position;
		item = adapter.topics.get(position);

		String type = item.getTypeName();
		// Type matching ignores case, and a type other than File, Video or Link does nothing.
		if(type.equalsIgnoreCase("File")){

			TopicContentAdapter.setFileName(adapter, item.getTopicFileName());

			String filePath = item.getTopicFilePath();
			PathSplitter pathSplitter = new PathSplitter(filePath, '/', '.');

			TopicContentAdapter.setFileExtension(adapter, pathSplitter.getExtension());

			String name = null;

			// A name that already contains a dot is used as it is; otherwise the extension is
			// appended. For example, name "Chapter1" with extension "pdf" gives "Chapter1.pdf".
			if( TopicContentAdapter.getFileName(adapter).contains(".") == true) {
				name = TopicContentAdapter.getFileName(adapter);
			}
			else{
				name = TopicContentAdapter.getFileName(adapter) + "." + TopicContentAdapter.getFileExtension(adapter);
			}

			// The local copy is looked up by that name in a fixed Learning folder on external
			// storage.
			File file = new File(Environment.getExternalStorageDirectory()+"/MyClassboard/Learning/" + name);

			if(file.exists()){

				String extension = TopicContentAdapter.getFileExtension(adapter);

				// epub files go to FolioReader; every other extension goes to adapter.openFile.
				if(extension.equalsIgnoreCase("epub")){
					FolioReader.getInstance(adapter.activity)
					.openBook( file.getAbsolutePath() );
				}
				else {
					adapter.openFile();
				}
			}
			else {
	
				// While the network is checked, the row's image is hidden and its progress bar
				// shown. Both are restored below if there is no connection.
				ProgressBar pb = adapter.topics.get(adapter.selectedIndex).getProgressBar();
				adapter.topics.get(adapter.selectedIndex).getImageView().setVisibility(View.GONE);
				pb.setVisibility(View.VISIBLE);
	
				TopicContentAdapter.setNetworkManager(adapter, (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE));
	
				// Downloads only when an active network exists and reports itself both available
				// and connected.
				if( TopicContentAdapter.getNetworkManager(adapter).getActiveNetworkInfo() != null
					&& TopicContentAdapter.getNetworkManager(adapter).getActiveNetworkInfo().isAvailable()
					&& TopicContentAdapter.getNetworkManager(adapter).getActiveNetworkInfo().isConnected()) {
	
					// FileDownloadTask is an inner class, so it is created through the adapter
					// instance and kept in downloadTask. It receives the remote file path.
					adapter.downloadTask = adapter.new FileDownloadTask();
					adapter.downloadTask.execute( filePath );
	
				}
				else {
					pb.setVisibility(View.GONE);
					adapter.topics.get(adapter.selectedIndex).getImageView().setVisibility(View.VISIBLE);
					Toast.makeText(adapter.context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if(type.equalsIgnoreCase("Video")){

			Intent i2 = new Intent(adapter.context, LearningVideoWebViewActivity.class);
			i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i2.putExtra("URL", item.getTopicFilePath());
			i2.putExtra("Title", item.getTopicFileName());
			adapter.context.startActivity(i2);
		}
		else if(type.equalsIgnoreCase("Link")){

			Intent i = new Intent(adapter.context, LearningLinkActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("Path", item.getTopicFilePath());

			adapter.context.startActivity(i);
		}
	}
	
}
