/*
 * Click handler for the files of a learning topic, where each view's tag holds the index of its
 * item in the list. Saved files open from external storage, and missing ones are downloaded.
 * Videos and links start their own screens. Each opening path first starts a view-count task on
 * the activity. Any path that needs the network and finds none falls through to one shared toast
 * at the end, while an unknown type returns silently.
 */
package app.listeners;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.model.TopicFile;
import app.util.PathSplitter;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.LearningLinkActivity;
import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;

import java.io.File;
import java.util.ArrayList;

public class LearningItemClickListener implements View.OnClickListener {
    public final LearningTopicDetailsActivity activity;
    public final ArrayList items;

    public LearningItemClickListener(LearningTopicDetailsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the string form of an int within the bounds of items, or parsing or get
        // throws.
        int i = Integer.parseInt(v.getTag().toString().trim());
        TopicFile topicFile = (TopicFile) items.get(i);
        String fileTypeName = topicFile.getTypeName();
        if (fileTypeName.equalsIgnoreCase("File")) {
            String filePath = topicFile.getTopicFileName();
            String fileUrl = topicFile.getTopicFilePath();
            PathSplitter pathSplitter = new PathSplitter(fileUrl, '/', '.');
            String fileExtension = pathSplitter.getExtension();
            // A stored name without a dot gets the extension taken from the URL, so "Notes" with
            // extension "pdf" becomes "Notes.pdf"; a name that has a dot is used as it is.
            if (!filePath.contains(".")) {
                filePath = filePath + "." + fileExtension;
            }

            // Saved files are looked up by that name in a fixed folder on external storage.
            File file = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/" + filePath);

            // Even an already saved file opens only when the network is available; without it the
            // shared toast is shown.
            if (file.exists()) {
                if (UiUtils.isNetworkAvailable(LearningTopicDetailsActivity.getContext(activity))) {
                    activity.new FileViewCountTask(topicFile.getFileId()).execute();
                    // EPUB files open in the FolioReader viewer; every other extension goes to the
                    // activity's openContent.
                    if (fileExtension.equalsIgnoreCase("epub")) {
                        com.folioreader.FolioReader.getInstance(LearningTopicDetailsActivity.getActivity(activity)).openBook(file.getAbsolutePath());
                    } else activity.openContent(topicFile);
                    return;
                }
            } else {
                // The item's icon is hidden and its progress bar shown before the download task is
                // started.
                ProgressBar progressBar = ((TopicFile) items.get(i)).getProgressBar();
                ((TopicFile) items.get(i)).getImageView().setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (UiUtils.isNetworkAvailable(LearningTopicDetailsActivity.getContext(activity))) {
                    activity.new FileDownloadTask(topicFile).execute(fileUrl);
                    return;
                }
            }
        } else if (fileTypeName.equalsIgnoreCase("Video")) {
            if (UiUtils.isNetworkAvailable(LearningTopicDetailsActivity.getContext(activity))) {
                activity.new VideoViewCountTask(topicFile.getFileId()).execute();
                Intent intent = new Intent(LearningTopicDetailsActivity.getContext(activity), LearningVideoWebViewActivity.class);
                // The video screen receives the file path as "URL" and the file name as "Title".
                intent.putExtra("URL", topicFile.getTopicFilePath());
                intent.putExtra("Title", topicFile.getTopicFileName());
                activity.startActivity(intent);
                return;
            }
        } else if (fileTypeName.equalsIgnoreCase("Link")) {
            if (UiUtils.isNetworkAvailable(LearningTopicDetailsActivity.getContext(activity))) {
                activity.new LinkViewCountTask(topicFile.getFileId()).execute();
                Intent intent = new Intent(LearningTopicDetailsActivity.getContext(activity), LearningLinkActivity.class);
                // The link screen receives only the path, under the "Path" key.
                intent.putExtra("Path", topicFile.getTopicFilePath());
                activity.startActivity(intent);
                return;
            }
        } else {
            return;
        }

        Toast.makeText(LearningTopicDetailsActivity.getContext(activity), "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }
}
