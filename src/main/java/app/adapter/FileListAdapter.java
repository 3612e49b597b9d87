/*
 * Builds one list row per downloadable attachment and lets the user open or fetch it, keeping each
 * file under a local folder named by folderName inside external storage. getView sorts each
 * FilePathModelClass by its extension into a video, image or generic file card, and stores that
 * row's views on the model. Clicks go through openFile, which uses the row index held in the
 * clicked view's tag. A file already on disk opens in FolioReader, in the built-in audio dialog or
 * in another app through FileProvider; otherwise a DownloadTask copies it locally and its
 * onPostExecute swaps in the right icon. The audio dialog, the MediaPlayer and progressRunnable
 * share the seek bar and the currentPosition field.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.folioreader.FolioReader;
import app.util.ConvolutionKernel;
import app.util.PathSplitter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Backs a list of attachment rows; getItem and getItemId return fixed values, so callers reach
 * data through the files field by index.
 */
public class FileListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Needed to build audioDialog, because a Dialog takes the Activity here, while context serves
     * the inflater, Glide, intents and toasts.
     */
    public Activity activity;
    public Context context;
    /**
     * Replaced by the list passed to the constructor; openFile indexes into it with the tag stored
     * on each clicked view, so it must keep the same order as the rows on screen.
     */
    public ArrayList<FilePathModelClass> files =new ArrayList<>();
    /**
     * Overwritten on each getView call, so it holds the row bound most recently, not the row that
     * was clicked; click handling reads view tags instead.
     */
    public int position;
    /**
     * Sub-folder name that is put into every local path the adapter builds, in getView,
     * openWithExternalApp, openFile and DownloadTask.
     */
    public String folderName;

    public FileListAdapter(Context context, Activity activity, ArrayList<FilePathModelClass> files, String folderName ) {
        this.context = context;
        this.activity = activity;
        this.folderName = folderName;

        this.files = files;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface = Typeface.createFromAsset(context.getAssets(),"myriadpro.ttf");

        // Must come after activity is assigned above, since initDialog builds the Dialog from
        // activity.
        initDialog();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than throwing.
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Typeface typeface;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The row index is also written into the tags below; the click handlers rely on those
        // tags, not on this field.
        this.position = position;

        ViewHolder holder;

        // Inflate and wire listeners only for a new row; a recycled row reuses the holder kept in
        // its tag, and the listeners still work because they read the tag set on each bind.
        if(convertView == null){

            holder =  new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_detail_diary,null);

            holder.filesCard = (CardView) convertView.findViewById(R.id.cv_files);
            holder.imagesCard = (CardView) convertView.findViewById(R.id.cv_images);
            holder.videosCard = (CardView) convertView.findViewById(R.id.cv_videos);

            holder.fileIconView = (ImageView) convertView.findViewById(R.id.img_file_icon);
            holder.fileDownloadView = (ImageView) convertView.findViewById(R.id.img_file_download);

            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.imageDownloadView = (ImageView) convertView.findViewById(R.id.img_download);

            holder.videoThumbView = (ImageView) convertView.findViewById(R.id.img_video);
            holder.videoPlayView = (ImageView) convertView.findViewById(R.id.img_play);

            holder.filePendingBar = (ProgressBar) convertView.findViewById(R.id.pb_file);
            holder.imagePendingBar = (ProgressBar) convertView.findViewById(R.id.pb_img);

            holder.fileNameText = (TextView) convertView.findViewById(R.id.txv_file_name);

            holder.videoView = (VideoView) convertView.findViewById(R.id.vv);
            holder.exoPlayerView = (SimpleExoPlayerView) convertView.findViewById(R.id.exoplayer);

            // Every clickable part of a row sends the same openFile call, which decides by itself
            // whether to open or download.
            holder.imagesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(v);
                }
            });

            holder.fileDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(v);
                }
            });

            holder.imageDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(v);
                }
            });

            holder.filesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(v);
                }
            });

            holder.videoPlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(v);
                }
            });

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }


        // Tags are refreshed on every bind because recycled rows move to new positions; openFile
        // turns the tag back into an index into files.
        holder.imagesCard.setTag(position);
        holder.fileDownloadView.setTag(position);
        holder.imageDownloadView.setTag(position);
        holder.filesCard.setTag(position);
        holder.videoPlayView.setTag(position);
        holder.videoView.setTag(position);
        holder.videosCard.setTag(position);


        final FilePathModelClass urlFile = files.get(position);


        String urlFileName = urlFile.getFilePath();
        // The extension taken from the remote path decides which card is shown and which icon is
        // used.
        String extension = new PathSplitter(urlFileName,'/','.').getExtension();

        String fileName = urlFile.getFileName();

        // A display name with no dot gets the remote extension, so "notes" with a path ending
        // "notes.pdf" becomes "notes.pdf"; openFile and DownloadTask build the same name, so all
        // three agree on the local file.
        if(!fileName.contains(".")){
            fileName = (fileName+"."+extension);
        }

        // Existence of this local copy decides whether the row shows a download button or is ready
        // to open.
        File imgFile = new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/" +
                this.folderName + "/"+fileName);

        // Recycled rows may still hold the last item's image, so both image views are cleared
        // before the new item is bound.
        holder.imageView.setImageResource(android.R.color.transparent);
        holder.fileIconView.setImageResource(android.R.color.transparent);

        // All three cards start hidden, and exactly one is shown by the branch below.
        holder.filesCard.setVisibility(View.GONE);
        holder.imagesCard.setVisibility(View.GONE);
        holder.videosCard.setVisibility(View.GONE);

        // AVI, M4P, FLV and 3G2 are not in this list, so they fall through to the files card and
        // get the video icon there, while openWithExternalApp still opens them as video.
        if( extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4V") ||
                extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") ||
                extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") ||
                extension.equalsIgnoreCase("OGG")|| extension.equalsIgnoreCase("MKV")){

            holder.videosCard.setVisibility(View.VISIBLE);

            // The model keeps references to this row's views so openFile and DownloadTask can
            // change the row later without looking it up again.
            urlFile.setThumbnailView(holder.videoPlayView);

            urlFile.setSecondaryImage(holder.videoThumbView);

            urlFile.setVideoView(holder.videoView);
            urlFile.setPlayerView(holder.exoPlayerView);

            // The row always starts on the thumbnail with the play button; the two player views
            // stay hidden here.
            holder.videoThumbView.setVisibility(View.VISIBLE);
            holder.videoView.setVisibility(View.GONE);
            holder.exoPlayerView.setVisibility(View.GONE);
            holder.videoPlayView.setVisibility(View.VISIBLE);


            try {

                // thumbnail taken from the frame at 5 seconds (time in microseconds)
                RequestOptions options = new RequestOptions().frame(5000000);

                // The thumbnail is loaded from the remote path, not from the local copy; any
                // Throwable is caught so a failed thumbnail request cannot break the row.
                Glide.with(context).load(urlFileName).apply(options).into(holder.videoThumbView);

            } catch (Throwable e) {

                e.printStackTrace();

            }

        }
        else if ( extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("heic") ||
                extension.equalsIgnoreCase("heif")){

            holder.imagesCard.setVisibility(View.VISIBLE);

            // The image row uses its own progress bar and download button, which openFile shows
            // and hides during a download.
            urlFile.setProgressBar(holder.imagePendingBar);

            urlFile.setThumbnailView(holder.imageDownloadView);
            urlFile.setSecondaryImage(holder.imageView);


            // In both cases the preview is loaded from the remote path; whether the file is on
            // disk only sets whether the download button shows.
            if (imgFile.exists()) {

                holder.imagePendingBar.setVisibility(View.GONE);
                holder.imageDownloadView.setVisibility(View.GONE);

                RequestBuilder<Drawable> br = Glide.with(context).load(urlFileName);

                br.into(holder.imageView);
            }

            else {

                holder.imagePendingBar.setVisibility(View.GONE);
                holder.imageDownloadView.setVisibility(View.VISIBLE);

                RequestBuilder<Drawable> br = Glide.with(context).load(urlFileName);
                // A ThumbnailLoadListener built from this adapter and holder is attached only when
                // no local copy exists.
                RequestBuilder<Drawable> request= br.listener(new ThumbnailLoadListener(this, holder));

                request.into(holder.imageView);

            }


        }
        else{

            // Everything that is neither a listed video nor an image ends up here, including
            // audio, documents and unknown types.
            holder.filesCard.setVisibility(View.VISIBLE);

            urlFile.setProgressBar(holder.filePendingBar);
            urlFile.setThumbnailView(holder.fileDownloadView);
            urlFile.setSecondaryImage(holder.fileIconView);

            // The media URL field is shown as the title only when it is non-null, non-empty and
            // not the literal text "null"; otherwise the derived file name is shown.
            if(urlFile.getMediaUrl()!=null && !urlFile.getMediaUrl().equalsIgnoreCase("null") &&
                    urlFile.getMediaUrl().length()>0){

                holder.fileNameText.setText(urlFile.getMediaUrl());
            } else {

                holder.fileNameText.setText(fileName);
            }


            if (imgFile.exists()) {

                holder.filePendingBar.setVisibility(View.GONE);
                holder.fileDownloadView.setVisibility(View.GONE);

                // A downloaded file gets a sharp icon set as background; an extension matching
                // none of these leaves the icon view transparent.
                if (extension.equalsIgnoreCase("pdf")) {

                    holder.fileIconView.setBackgroundResource(R.drawable.pdf_icon);
                } else if (extension.equalsIgnoreCase("epub")) {

                    holder.fileIconView.setBackgroundResource(R.drawable.epub);
                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {

                    holder.fileIconView.setBackgroundResource(R.drawable.excel_icon);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {

                    holder.fileIconView.setBackgroundResource(R.drawable.doc_icon);
                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    holder.fileIconView.setBackgroundResource(R.drawable.ppt_icon);

                } else if(extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("FLV")
                        || extension.equalsIgnoreCase("3G2")) {

                    holder.fileIconView.setBackgroundResource(R.drawable.video_icon);
                } else if(extension.equalsIgnoreCase("MP3") || extension.equalsIgnoreCase("WMA") || extension.equalsIgnoreCase("AAC")||
                        extension.equalsIgnoreCase("WAV")|| extension.equalsIgnoreCase("FLAC")){

                    holder.fileIconView.setBackgroundResource(R.drawable.audio_icon);

                }

            }

            else {

                // Not yet downloaded: the download button shows, and the icon is a blurred copy of
                // the same drawable the downloaded case uses.
                holder.filePendingBar.setVisibility(View.GONE);
                holder.fileDownloadView.setVisibility(View.VISIBLE);

                // Stays null for an extension not listed below, and then no bitmap is set, leaving
                // the transparent image from the reset above.
                Bitmap b = null;
                if(extension.equalsIgnoreCase("pdf")){

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf_icon);
                }
                else if(extension.equalsIgnoreCase("epub")){

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.epub);
                }
                else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel_icon);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc_icon);
                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt_icon);

                } else if(extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("FLV")
                        || extension.equalsIgnoreCase("3G2")) {

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_icon);
                } else if(extension.equalsIgnoreCase("MP3") || extension.equalsIgnoreCase("WMA") || extension.equalsIgnoreCase("AAC")||
                        extension.equalsIgnoreCase("WAV")|| extension.equalsIgnoreCase("FLAC")){

                    b = BitmapFactory.decodeResource(context.getResources(), R.drawable.audio_icon);

                }

                // applyBlur returns a new bitmap from ConvolutionKernel.convolve, and that result
                // is what the row shows.
                if(b!=null) {
                    Bitmap b1 = applyBlur(b);
                    holder.fileIconView.setImageBitmap(b1);
                }

            }
        }

        return convertView;
    }

    /**
     * Opens a local copy through a content URI from FileProvider; the authority is the package
     * name plus ".fileprovider", which has to match a provider declared under that authority or
     * getUriForFile throws.
     */
    public void openWithExternalApp(FilePathModelClass url) {
        String extension = "";
        try {
            File toOpen = null;

            String fileName = "";
            String urlFileName = url.getFilePath();

            extension = new PathSplitter(urlFileName,'/','.').getExtension();

            fileName = url.getFileName();

            // Builds the same local name as getView and openFile, so it points at the file
            // DownloadTask wrote.
            if(!fileName.contains(".")){

                fileName = (fileName+"."+extension);
            }

            toOpen = new File(Environment
                    .getExternalStorageDirectory() + "/MyClassBoard/" + folderName + "/"
                    + fileName);

            // Matches every video extension used anywhere in this adapter, including the four the
            // row layout shows as plain files.
            if( extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") ||
                    extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") ||
                    extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                    extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") ||
                    extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                    extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") ||
                    extension.equalsIgnoreCase("OGG")|| extension.equalsIgnoreCase("FLV") ||
                    extension.equalsIgnoreCase("3G2")) {



                Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName()
                                + ".fileprovider", toOpen);
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, videoUri);
                // NEW_TASK allows starting from a context that is not an Activity, and the read
                // grant lets the receiving app open the content URI.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Sends the generic video type, so any installed video player can accept the
                // intent.
                i.setDataAndType(videoUri, "video/*");
                context.startActivity(i);

            }else {
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                Intent newIntent = new Intent(android.content.Intent.ACTION_VIEW);

                // MimeTypeMap returns null for an extension it does not know, in which case the
                // intent carries no concrete type.
                String mimeType = myMime.getMimeTypeFromExtension(extension);

                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName()
                                + ".fileprovider",
                        toOpen);
                context.grantUriPermission(context.getPackageName() + ".fileprovider", fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.setDataAndType(fileUri, mimeType);
                // A missing handler raises an exception here and two toasts are shown instead of a
                // crash.
                try {
                    context.startActivity(newIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "Please download the file support App from Play store to view the file", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Catches failures from the steps above, such as getUriForFile or starting the video
            // intent, and shows one combined toast.
            Toast.makeText(context, "Please download the file support App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies the file at the model's remote path into the local folder in the background, then
     * updates that model's row views on completion.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        public FilePathModelClass model;

        public DownloadTask(FilePathModelClass model) {

            this.model = model;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The varargs are not read; the URL and the file name both come from the model passed to
         * the constructor.
         */
        @Override
        public String doInBackground(String... f_url) {

            File partial = null;
            try {

                // The content length comes from this connection, while the bytes are read from a
                // second stream opened with url.openStream below.
                URL url= new URL(model.getFilePath());
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();
                // download the file

                File file = new File(Environment.getExternalStorageDirectory() +  "/MyClassBoard/" + folderName + "/");

                // mkdirs creates the whole folder chain on the first download into this folder.
                if(!file.exists()){

                    file.mkdirs();

                }

                String extension = new PathSplitter(model.getFilePath(), '/', '.').getExtension();

                String fileName = model.getFileName();

                if(!fileName.contains(".")){
                    fileName = (fileName+"."+extension);
                }

                // The name comes from the model, so it is resolved and checked before any file is
                // opened for writing.
                File target = new File(file, fileName);
                // The canonical target must lie inside the canonical folder; for example
                // "../a.pdf" resolves outside it and is rejected, and the added separator means a
                // sibling folder whose name merely begins with the same text does not pass.
                if (!target.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new FileNotFoundException(fileName);
                }

                BufferedInputStream input = new BufferedInputStream(url.openStream());
                FileOutputStream output = new FileOutputStream(target);
                // Set only once the output file is open, so the catch blocks delete only a file
                // this task created or truncated, never one rejected by the check above.
                partial = target;

                // Copies in 1024-byte chunks and keeps a running byte count used to work out the
                // percentage.
                byte data[] = new byte[1024];

                long total = 0;
                int count = 0;

                // This is the bar that getView stored for the row, possibly null, which is why
                // every use checks it.
                ProgressBar progressBar = model.getProgressBar();

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // updating the progress bar
                    int percentProgress = (int) ((total * 100) / fileLength);
                    // Percent is bytes so far times 100 over the content length; 512 of 2048 bytes
                    // gives 25, and the secondary bar leads it by 5, reaching 30.
                    if (progressBar != null) {
                        progressBar.setProgress(percentProgress);
                        progressBar.setSecondaryProgress(percentProgress + 5);
                    }
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                // On a failure a partly written file is removed, so a later exists() check in
                // getView or openFile does not treat it as complete.
                e.printStackTrace();
                if (partial != null) {
                    partial.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (partial != null) {
                    partial.delete();
                }
            }

            // The result is always null; onPostExecute does not depend on it.
            return null;
        }

        /**
         * Logs the published progress
         * */
        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

        }

        /**
         * Runs on the UI thread after every attempt, successful or not, hiding the bar, marking
         * the model selected and swapping the row's icon.
         */
        @Override
        public void onPostExecute(String url) {

            if (model.getProgressBar() != null) {
                model.getProgressBar().setVisibility(View.GONE);
            }
            model.setSelected(true);

            String urlFileName = model.getFilePath();
            String extension = new PathSplitter(urlFileName,'/','.').getExtension();

            if(urlFileName != null) {

                // Clears the row's main image first, so an extension matching no branch below
                // leaves it empty.
                model.getSecondaryImage().setImageResource(android.R.color.transparent);

                if (extension.equalsIgnoreCase("pdf")) {

                    model.getSecondaryImage().setImageResource(R.drawable.pdf_icon);
                } else if (extension.equalsIgnoreCase("epub")) {
                    model.getSecondaryImage().setImageResource(R.drawable.epub);
                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    model.getSecondaryImage().setImageResource(R.drawable.excel_icon);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    model.getSecondaryImage().setImageResource(R.drawable.doc_icon);
                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    model.getSecondaryImage().setImageResource(R.drawable.ppt_icon);

                } else if(extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") ||
                        extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") ||
                        extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                        extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") ||
                        extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                        extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") ||
                        extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV")
                        || extension.equalsIgnoreCase("3G2")){

                    model.getSecondaryImage().setImageResource(R.drawable.video_icon);
                } else if ( extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") ||
                        extension.equalsIgnoreCase("jpeg")|| extension.equalsIgnoreCase("heic") ||
                        extension.equalsIgnoreCase("heif") ) {

                    // Image rows reload the picture from the remote path into the stored image
                    // view.
                    Glide.with(context).load(urlFileName).into(model.getSecondaryImage());

                } else if(extension.equalsIgnoreCase("MP3") || extension.equalsIgnoreCase("WMA") || extension.equalsIgnoreCase("AAC")||
                        extension.equalsIgnoreCase("WAV")|| extension.equalsIgnoreCase("FLAC")){

                    model.getSecondaryImage().setImageResource(R.drawable.audio_icon);

                }
            }

        }

    }

    /**
     * Holds the row's looked-up views so a recycled row skips the findViewById calls; it is kept
     * in the row's tag.
     */
    public static class ViewHolder {

        public ProgressBar filePendingBar, imagePendingBar;
        public TextView fileNameText;
        public ImageView fileIconView, fileDownloadView, imageView, imageDownloadView, videoThumbView, videoPlayView;

        public CardView filesCard, imagesCard, videosCard;

        public VideoView videoView;
        public SimpleExoPlayerView exoPlayerView;
    }

    // 3x3 Gaussian kernel, normalised by the sum of its weights (64)
    public static Bitmap applyBlur(Bitmap bm) {

        // Weights fall off from the centre, with 8 at the centre, 4 at edges and 2 at corners, so
        // the centre pixel counts four times as much as a corner.
        double[][] gaussianBlur = new double[][]{{2, 4, 2}, {4, 8, 4}, {2, 4, 2}};

        // The size of 3 matches the 3x3 weight array passed to setMatrix.
        ConvolutionKernel convMatrix = new ConvolutionKernel(3);
        convMatrix.setMatrix(gaussianBlur);
        convMatrix.divisor = 64;
        convMatrix.offset = 0;

        return ConvolutionKernel.convolve(bm, convMatrix);
    }


    /**
     * Built once in the constructor and reused for every audio file; openFile only changes its
     * title and shows it.
     */
    public Dialog audioDialog;


    public final void initDialog(){
        audioDialog = new Dialog(activity);
        audioDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        audioDialog.setContentView(R.layout.dialog_audio_play);
        // Not cancelable, so the back button does not close it; only the close button dismisses
        // it.
        audioDialog.setCancelable(false);

         fileNameView = (TextView) audioDialog.findViewById(R.id.txv_file_name);
         playButton = (ImageView) audioDialog.findViewById(R.id.btn_play);
         pauseButton = (ImageView) audioDialog.findViewById(R.id.btn_pause);
         closeButton = (ImageView) audioDialog.findViewById(R.id.img_close);
         seekBar = (SeekBar) audioDialog.findViewById(R.id.sbar);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioDialog.dismiss();

                // Closing while audio plays presses pause, so the player is paused and the seek
                // position saved through the same code as a manual pause.
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){

                    pauseButton.performClick();
                }
            }
        });

        // Play resumes the current mediaPlayer through updatePlayback, from the spot where pause
        // last seeked it.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updatePlayback();
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                // Seeks to the bar's value, so a position dragged while playing takes effect here
                // and is kept for the next play.
                mediaPlayer.seekTo(seekBar.getProgress());
                currentPosition = seekBar.getProgress();
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Only records the value; the player itself moves to it when pause is pressed.
                currentPosition = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Entry point for every row click; v must carry the Integer tag set in getView for its row.
     */
    public final void openFile(View v){

        Object tag = v.getTag();
        // The tag holds the row index, so toString then parseInt turns 3 back into the int 3.
        int index = Integer.parseInt(tag.toString().trim());

        FilePathModelClass url = files.get(index);

        String fileName = url.getFileName();

        String urlFileName = url.getFilePath();
        String extension = new PathSplitter(urlFileName,'/','.').getExtension();

        if(!fileName.contains(".")){

            fileName = (fileName+"."+extension);
        }

        File imgFile = new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/" +
                this.folderName + "/"+fileName);

        // A file on disk is opened by type; a missing file starts a download instead.
        if (imgFile.exists()) {

            if(extension.equalsIgnoreCase("epub")){

                // EPUB files open in FolioReader's reader at the local absolute path.
                FolioReader.getInstance(context).openBook(imgFile.getAbsolutePath());

            }
            else if (extension.equalsIgnoreCase("MP3") || extension.equalsIgnoreCase("WMA") || extension.equalsIgnoreCase("AAC")||
                    extension.equalsIgnoreCase("WAV")|| extension.equalsIgnoreCase("FLAC"))
            {

                // Same title rule as the files card: the media URL when usable, otherwise the
                // derived file name.
                if(url.getMediaUrl()!=null && !url.getMediaUrl().equalsIgnoreCase("null") &&
                        url.getMediaUrl().length()>0){

                    fileNameView.setText(url.getMediaUrl());
                } else {

                    fileNameView.setText(fileName);
                }

                if(audioDialog!=null && !audioDialog.isShowing()){

                    audioDialog.show();
                }

                // A new MediaPlayer is made for each audio click and replaces the field the dialog
                // buttons and progressRunnable use; prepare is synchronous, so playback starts
                // only once the file is ready.
                try {
                    // create a media player
                    mediaPlayer = new MediaPlayer();
                    // try to set path to it
                    mediaPlayer.setDataSource(imgFile.getAbsolutePath());

                    // try to prepare it
                    mediaPlayer.prepare();
                    // Resetting this flag lets updatePlayback set the seek bar maximum for the new
                    // track.
                    durationSet = 0;
                    updatePlayback();


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {

                // Every other type, including all video files, goes to another app through a
                // FileProvider URI.
                openWithExternalApp(url);
            }


        }  else {

            // Swaps the download button for the progress bar before the task starts. If there is
            // no network, the toast shows and the download button comes back.
            ProgressBar progressBar = url.getProgressBar();

            url.getThumbnailView().setVisibility(View.GONE);

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            // getActiveNetworkInfo returns null when there is no active network, so it is checked
            // before its other methods are called.
            ConnectivityManager connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectionManager.getActiveNetworkInfo() != null
                    && connectionManager.getActiveNetworkInfo().isAvailable()
                    && connectionManager.getActiveNetworkInfo().isConnected()) {

                // The task gets the model, which carries the row's progress bar and image views
                // for updates while it runs and when it finishes.
                new DownloadTask(url).execute();
            }
            else {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                url.getThumbnailView().setVisibility(View.VISIBLE);
                Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Shared by openFile, updatePlayback, the dialog buttons and progressRunnable; it stays null
     * until the first audio file is opened.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Times are in milliseconds from MediaPlayer; durationSet is a 0 or 1 flag for whether the
     * seek bar maximum has been set.
     */
    public int currentPosition = 0, durationSet=0, duration;
    public SeekBar seekBar;
    public TextView fileNameView;
    public ImageView playButton,pauseButton,closeButton;

    /**
     * A no-argument Handler uses the Looper of the thread that built the adapter, so
     * progressRunnable runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Starts or resumes mediaPlayer, syncs the seek bar to its current position and starts the
     * polling loop; mediaPlayer must already be prepared.
     */
    public final void updatePlayback(){

        mediaPlayer.start();
        duration = mediaPlayer.getDuration();
        currentPosition = mediaPlayer.getCurrentPosition();
        // The bar's maximum is set once per track, because openFile resets durationSet to 0 for
        // each new file.
        if (durationSet==0){

            seekBar.setMax(duration);
            durationSet=1;
        }
        // With the maximum equal to the duration, progress can use the same millisecond value;
        // 30000 of a 120000 ms track puts the thumb a quarter along.
        seekBar.setProgress(currentPosition);
        // Starts the polling loop; it ends on its own once the player is no longer playing.
        handler.postDelayed(progressRunnable, 100L);

        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    /**
     * Keeps currentPosition and the seek bar in step with mediaPlayer while audio plays.
     */
    public Runnable progressRunnable = new Runnable() {
        // re-posts itself every 100 ms to move the seek bar along while playback runs
        @Override
        public void run() {

            if( mediaPlayer != null && mediaPlayer.isPlaying()) {

                handler.postDelayed(this, 100L);
                currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);
            }
            else {
                // Any still-queued copy is removed as well, so the loop fully stops once playback
                // pauses or ends.
                handler.removeCallbacks(this);
            }

        }

    };



}
