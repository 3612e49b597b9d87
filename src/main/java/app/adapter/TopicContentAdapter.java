/*
 * Lists a learning topic's files in a grid and opens or downloads them. getView picks an icon for
 * each content type. For files it shows the download icon only when no local copy exists in the
 * Learning folder on external storage. Each row's click listener receives this adapter, and the
 * static accessors let it set fileName, fileExtension and networkManager. openFile and
 * FileDownloadTask both read fileName and fileExtension, and the task also reads selectedIndex, so
 * these must be set before either one runs.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.TopicFile;
import app.util.PathSplitter;

import com.dalbenia.srigayatri.activity.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class TopicContentAdapter extends BaseAdapter {

    public ConnectivityManager networkManager;
    public LayoutInflater inflater;
    public ArrayList<TopicFile> topics = new ArrayList<>();
    /**
     * Every getView call overwrites this field, so outside getView it holds the last position
     * bound, not a chosen row.
     */
    public int position;
    public Context context;
    public Activity activity;
    public Typeface typeface;
    public String fileExtension;
    public String fileName;
    /**
     * The index into topics of the row being downloaded. The task reads it when the download
     * starts and again in onPostExecute.
     */
    public int selectedIndex;
    public FileDownloadTask downloadTask;
    public int randomNumbers[] = {R.drawable.timetable_bg_gradient1, R.drawable.timetable_bg_gradient2, R.drawable.timetable_bg_gradient3, R.drawable.timetable_bg_gradient4};


    public TopicContentAdapter(Context context, Activity activity, ArrayList<TopicFile> topics) {
        this.context = context;
        this.activity = activity;
        this.topics = topics;
        inflater = (LayoutInflater) context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        // SDK 16 and above use museo_sans_500, and older versions use Roboto-Regular. Both font
        // files must be present in the assets.
        if (Build.VERSION.SDK_INT >= 16) {
            typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        }

    }

    // Accessors used by LearningItemClickListener2
    public static String setFileName(TopicContentAdapter adapter, String fileName) {
        // Each setter returns the value it stored, so a call can be used inline within an
        // expression.
        adapter.fileName = fileName;
        return fileName;
    }

    public static String getFileName(TopicContentAdapter adapter) {
        return adapter.fileName;
    }

    public static String setFileExtension(TopicContentAdapter adapter, String fileExtension) {
        adapter.fileExtension = fileExtension;
        return fileExtension;
    }

    public static String getFileExtension(TopicContentAdapter adapter) {
        return adapter.fileExtension;
    }

    public static ConnectivityManager setNetworkManager(TopicContentAdapter adapter, ConnectivityManager networkManager) {
        adapter.networkManager = networkManager;
        return networkManager;
    }

    public static ConnectivityManager getNetworkManager(TopicContentAdapter adapter) {
        return adapter.networkManager;
    }

    /**
     * Opens the local copy of the current fileName in another app through a FileProvider content
     * URI. Any exception ends in a toast, such as a null name or extension, or a file outside the
     * provider's configured paths.
     */
    public void openFile() {
        try {
            File file;
            // A name containing a dot is used as is; otherwise the extension is appended. For
            // example, "notes" with "pdf" gives Learning/notes.pdf, while "notes.v2" keeps that
            // name whatever the extension is.
            if (fileName.contains(".")) {
                file = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/" + fileName);
            } else {
                file = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/" + fileName + "." + fileExtension);
            }
            // Video extensions are matched case-insensitively and sent to a video player with a
            // FileProvider content URI and a video type.
            if (fileExtension.equalsIgnoreCase("AVI") || fileExtension.equalsIgnoreCase("MP4") || fileExtension.equalsIgnoreCase("M4P")
                    || fileExtension.equalsIgnoreCase("M4V") || fileExtension.equalsIgnoreCase("WMV") || fileExtension.equalsIgnoreCase("MOV")
                    || fileExtension.equalsIgnoreCase("WEBM") || fileExtension.equalsIgnoreCase("MPG") || fileExtension.equalsIgnoreCase("MP2")
                    || fileExtension.equalsIgnoreCase("MPEG") || fileExtension.equalsIgnoreCase("MPE") || fileExtension.equalsIgnoreCase("MPV")
                    || fileExtension.equalsIgnoreCase("OGG") || fileExtension.equalsIgnoreCase("FLV") || fileExtension.equalsIgnoreCase("3G2")) {
                Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        videoUri);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(videoUri, "video/*");
                // The video intent starts only when some activity can handle it. Otherwise nothing
                // happens and no toast is shown.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }

            } else {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The extension is looked up without a dot. An unknown extension yields null, and
                // the intent then carries no type.
                String type = mime.getMimeTypeFromExtension(fileExtension);

                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                context.grantUriPermission(context.getPackageName() + ".fileprovider", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // setFlags replaces any earlier flags, so both flags are set together here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, type);

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();

                    Toast.makeText(context, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();


            Toast.makeText(context, "Please download the Docs supported App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;

        TopicViewHolder topicViewHolder;
        if (convertView == null) {
            topicViewHolder = new TopicViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_learning_topic_content, null);
            topicViewHolder.examTitle = (TextView) convertView.findViewById(R.id.txv_topic);
            topicViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
            topicViewHolder.thumbnailContainer = (LinearLayout) convertView.findViewById(R.id.rl_img);
            topicViewHolder.downloadIcon = (ImageView) convertView.findViewById(R.id.download_image);
            topicViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            topicViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            topicViewHolder.separatorView = convertView.findViewById(R.id.view_below);

            topicViewHolder.examTitle.setTypeface(typeface);
            topicViewHolder.contentLayout.setOnClickListener(new LearningItemClickListener2(this));
            convertView.setTag(topicViewHolder);
        } else {
            topicViewHolder = (TopicViewHolder) convertView.getTag();
        }

        // The row position goes into the click target's tag so the listener can find the
        // TopicFile. It is set on every bind because rows are recycled.
        topicViewHolder.contentLayout.setTag(this.position);

        int m = this.position;

        if (this.position >= 4)
            m = this.position % 4;

        // The last row hides its separator with INVISIBLE, which keeps the separator's space in
        // the layout.
        if (this.position == topics.size() - 1) {
            topicViewHolder.separatorView.setVisibility(View.INVISIBLE);
        } else {
            topicViewHolder.separatorView.setVisibility(View.VISIBLE);
        }


        TopicFile topicFile = topics.get(this.position);
        // The row's progress bar and icon are handed to the TopicFile so the download task can
        // reach them by index. When a row is recycled, these views move to the newly bound item.
        topicFile.setProgressBar(topicViewHolder.progressBar);
        topicFile.setImageView(topicViewHolder.downloadIcon);
        topicViewHolder.examTitle.setText(topicFile.getTopicFileName());
        // The progress bar and download icon start hidden; only File rows may show the icon again
        // below.
        topicViewHolder.progressBar.setVisibility(View.GONE);
        topicViewHolder.downloadIcon.setVisibility(View.GONE);
        String typeName = topicFile.getTypeName();
        // typeName must be non-null. Types other than File, Video and Link leave the thumbnail
        // unset in this bind.
        if (typeName.equalsIgnoreCase("File")) {
            topicViewHolder.thumbnail.setImageResource(R.drawable.file1);
            String file = topicFile.getTopicFilePath();
            // The extension comes from the remote path, split on '/' and '.'. The name follows the
            // same dot rule as openFile.
            PathSplitter pathSplitter = new PathSplitter(file, '/', '.');
            String fileExt = pathSplitter.getExtension();
            String fileNames = topicFile.getTopicFileName();

            if (fileNames.contains(".")) {
                file = Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/" + fileNames;
            } else {
                file = Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/" + fileNames + "." + fileExt;
            }
            File file1 = new File(file);
            if (file1.exists())
                topicViewHolder.downloadIcon.setVisibility(View.GONE);
            else
                topicViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        } else if (typeName.equalsIgnoreCase("Video")) {
            topicViewHolder.thumbnail.setImageResource(R.drawable.video1);
        } else if (typeName.equalsIgnoreCase("Link")) {
            topicViewHolder.thumbnail.setImageResource(R.drawable.link1);
        }

        return convertView;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the folder path so that a sibling such as Learning2 does not count as inside Learning. For
     * example, a name of "../x" resolves outside the folder and returns false.
     */
    private static boolean isInsideFolder(File folder, File target) throws java.io.IOException {
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
    }

    public static class TopicViewHolder {
        public ImageView thumbnail, downloadIcon;
        public TextView examTitle;

        public LinearLayout thumbnailContainer;
        public RelativeLayout contentLayout;
        public ProgressBar progressBar;
        public View separatorView;


    }

    /**
     * Runs off the UI thread. It downloads params[0] into the Learning folder under the name built
     * from fileName and fileExtension. It returns the saved absolute path, or null on failure.
     */
    public class FileDownloadTask extends AsyncTask<String, String, String> {

        public FileDownloadTask() {

        }

        @Override
        public String doInBackground(String... params) {

            // Set once the output file is opened, so a failed download deletes the partial file at
            // the end.
            File partial = null;
            try {
                URL url;
                try {
                    url = new URL(params[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    int fileLength = conection.getContentLength();
                    File file = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/");
                    // mkdirs creates the folder along with any missing parent folders.
                    if (!file.exists())
                        file.mkdirs();
                    String filename = fileName.contains(".") ? fileName : fileName + "." + fileExtension;
                    File target = new File(file, filename);
                    // Returning null ends the task without writing anything, and onPostExecute
                    // then leaves the row unselected.
                    if (!isInsideFolder(file, target)) {
                        return null;
                    }
                    BufferedInputStream input = new BufferedInputStream(url.openStream());
                    FileOutputStream output = new FileOutputStream(target);
                    partial = target;

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    // The progress bar comes from the TopicFile at selectedIndex, as handed over
                    // by getView.
                    ProgressBar progressBar = topics.get(selectedIndex).getProgressBar();
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 does not overflow. For example, 524288
                        // bytes of a 2097152-byte file gives 25, and the secondary bar is set to
                        // 30.
                        int nowPercentage = (int) (total * 100 / fileLength);
                        progressBar.setProgress(nowPercentage);
                        progressBar.setSecondaryProgress(nowPercentage + 5);
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    // On success the file stays in place. Every path that falls through to the end
                    // returns null after removing the partial file.
                    return target.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (partial != null)
                partial.delete();
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread even when the download failed; the row is marked selected
            // only when a file path was returned.
            TopicFile topicFile = topics.get(selectedIndex);
            topicFile.getProgressBar().setVisibility(View.GONE);
            if (result != null)
                topicFile.setSelected(true);
        }

        @Override
        public void onProgressUpdate(String... values) {
        }
    }

}
