/*
 * Shows diary entries with an HTML title, date and description, each followed by attachment rows
 * that can be opened or downloaded. onBindViewHolder inflates one row per file and calls
 * bindFileView, which picks a video, image or generic file card by extension, tags the clickable
 * views with the row index and stores the row's views on its FilePathModelClass entry.
 * onFileClicked takes a clicked view and either opens a copy already in the external-storage
 * HandBook folder or starts a DownloadTask whose onPostExecute updates those stored views. The
 * fields position, downloadPosition, fileName and fileExtension are shared across rows and
 * rewritten by bindFileView, onFileClicked and DownloadTask.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import app.model.FileGroup;
import app.util.AppUtils;
import app.util.PathSplitter;
import app.util.PicassoImageGetter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DiaryAdapter2 extends RecyclerView.Adapter<DiaryAdapter2.DiaryViewHolder> {
    /**
     * Backing list; the constructor replaces this empty list with the caller's list reference, and
     * getItemCount reads its size directly.
     */
    public ArrayList<FileGroup> diaryEntries = new ArrayList<>();
    public Context context;
    public Activity activity;
    /**
     * Loaded once per adapter and applied by every DiaryViewHolder when it is created, with the
     * subject line in its bold style.
     */
    public Typeface typeface;

    public DiaryAdapter2(Context context, Activity activity, ArrayList<FileGroup> diaryEntries) {
        this.context = context;
        this.activity = activity;
        this.diaryEntries = diaryEntries;
        // The font is read from the app's assets on each construction, so the Roboto file must be
        // present there or construction fails.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_full_announcements, parent, false);

        DiaryViewHolder viewHolder = new DiaryViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills a possibly recycled holder: title and description go through Html.fromHtml, the
     * subtitle becomes the description body, and both attachment containers are emptied and
     * refilled with one inflated row per file so rows from a previous entry never remain.
     */
    @Override
    public void onBindViewHolder(final DiaryViewHolder holder, int position) {
        FileGroup fileGroup = diaryEntries.get(position);
        String subject = fileGroup.getTitle();
        holder.subjectText.setText(Html.fromHtml(subject));

        String date = fileGroup.getDescription();
        holder.dateText.setText(Html.fromHtml(date));

        String desc = fileGroup.getSubtitle();
        // Set before the text so that links inside the HTML description respond to taps.
        holder.descText.setMovementMethod(LinkMovementMethod.getInstance());
        // A non-empty subtitle wins over attachments, so the heading reads Description even when
        // files are also present.
        if(desc != null && desc.length() > 0){
            holder.descLayout.setVisibility(View.VISIBLE);

            holder.descHeadingText.setText("Description");
            Spannable spannable;
            // The getter is given the target TextView so images embedded in the HTML are fetched
            // for that view.
            Html.ImageGetter imageGetter = new PicassoImageGetter(context, holder.descText);
            // API 24 and later use the flags overload in legacy mode; older releases use the
            // three-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannable = (Spannable) Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
            } else {
                spannable = (Spannable) Html.fromHtml(desc, imageGetter, null);
            }

            holder.descText.setText(spannable);
        }
        else if((fileGroup.getFiles() != null && fileGroup.getFiles().size() > 0)
                || (fileGroup.getAttachments() != null && fileGroup.getAttachments().size() > 0)){
            holder.descText.setText("");
            holder.descHeadingText.setText("Attachments");
            holder.descLayout.setVisibility(View.VISIBLE);
        }
        else{
            // Nothing to show, so the whole description section collapses.
            holder.descLayout.setVisibility(View.GONE);
        }
        // Cleared first because the holder may be reused from another entry; without this the
        // previous entry's rows would stay and new ones would be appended after them.
        holder.attachmentsLayout.removeAllViews();
        // Rows for getFiles go into attachmentsLayout; bindFileView receives the whole list plus
        // the index j and picks the card type itself.
        for (int j = 0; j < fileGroup.getFiles().size(); j++) {
            // Inflated with a null parent, so the row's XML layout params are not applied and
            // addView uses the container's defaults.
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_detail_diary, null);
            holder.attachmentsLayout.addView(bindFileView(view, fileGroup.getFiles(), j));
        }
        holder.videoAttachmentsLayout.removeAllViews();
        // Rows for getAttachments go into videoAttachmentsLayout; the same bindFileView chooses
        // each row's card, so this container can still hold image or file cards.
        for (int j = 0; j < fileGroup.getAttachments().size(); j++) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_detail_diary, null);
            holder.videoAttachmentsLayout.addView(bindFileView(view, fileGroup.getAttachments(), j));
        }
    }

    @Override
    public int getItemCount() {
        return diaryEntries.size();
    }

    /**
     * An inner, non-static class so it can read the adapter's typeface while the holder is built.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText, dateText, descHeadingText, descText;
        public LinearLayout attachmentsLayout, videoAttachmentsLayout;
        public RelativeLayout descLayout;

        public DiaryViewHolder(View itemView) {
            super(itemView);
            subjectText = (TextView) itemView.findViewById(R.id.txv_subject);
            dateText = (TextView) itemView.findViewById(R.id.txv_date);
            descHeadingText = (TextView) itemView.findViewById(R.id.txv_desc_heading);
            descText = (TextView) itemView.findViewById(R.id.txv_desc);
            descLayout = (RelativeLayout) itemView.findViewById(R.id.ll_desc);
            attachmentsLayout = (LinearLayout) itemView.findViewById(R.id.lst_dairy_attachments);
            videoAttachmentsLayout = (LinearLayout) itemView.findViewById(R.id.lst_dairy_video_attachments);

            // Applying the font here rather than in onBindViewHolder sets it once per created
            // holder instead of on every bind.
            subjectText.setTypeface(typeface, Typeface.BOLD);
            descHeadingText.setTypeface(typeface);
            descText.setTypeface(typeface);
            dateText.setTypeface(typeface);
        }
    }

    /**
     * Fills one inflated attachment row for attachments[position] and returns it. It shows exactly
     * one of the three cards, chosen by the extension parsed from the file path, and records on
     * the model entry the views that onFileClicked and DownloadTask later toggle: a progress bar,
     * a thumbnail (the download or play button) and a secondary image. The inflated view must
     * contain every id looked up below and position must be a valid index.
     */
    public final View bindFileView(View convertView, ArrayList<FilePathModelClass> attachments, int position) {
        // Written to the shared field and read back below; the next bind overwrites it, so after
        // this call only the view tags still hold this row's index.
        this.position = position;
        final CardView cv_files =  convertView.findViewById(R.id.cv_files);
        final CardView cv_images =  convertView.findViewById(R.id.cv_images);
        final CardView cv_videos =  convertView.findViewById(R.id.cv_videos);
        final ImageView img_file_icon =  convertView.findViewById(R.id.img_file_icon);
        final ImageView img_file_download =  convertView.findViewById(R.id.img_file_download);
        final ImageView img_big =  convertView.findViewById(R.id.img);
        final ImageView img_download =  convertView.findViewById(R.id.img_download);
        final ImageView img_video =  convertView.findViewById(R.id.img_video);
        final ImageView img_play =  convertView.findViewById(R.id.img_play);
        final ProgressBar pb_file =  convertView.findViewById(R.id.pb_file);
        final ProgressBar pb_img =  convertView.findViewById(R.id.pb_img);
        final TextView txv_file_name =  convertView.findViewById(R.id.txv_file_name);
        final VideoView videoView =  convertView.findViewById(R.id.vv);
        final SimpleExoPlayerView simpleExoPlayerView =  convertView.findViewById(R.id.exoplayer);

        // Each listener is built with this adapter and the same list; the tags below carry the row
        // index as an Integer, which onFileClicked reads back with toString and parseInt.
        cv_images.setOnClickListener(new ItemClickListener2(this, attachments));
        img_file_download.setOnClickListener(new FileDownloadClickListener(this, attachments));
        img_download.setOnClickListener(new ImageDownloadClickListener(this, attachments));
        cv_files.setOnClickListener(new FileCardClickListener(this, attachments));
        img_play.setOnClickListener(new VideoPlayClickListener(this, attachments));

        cv_images.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        img_file_download.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        img_download.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        cv_files.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        img_play.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        videoView.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener
        cv_videos.setTag(DiaryAdapter2.this.position); //using this in ItemClickListener

        // An index outside the list throws here, after the listeners and tags are already set.
        FilePathModelClass obj = attachments.get(DiaryAdapter2.this.position);

        String fileFullPath = obj.getFilePath();
        // The path is split with '/' and '.' as separators; the extension drives every branch
        // below and is also kept in the shared fileExtension field.
        PathSplitter pathSplitter = new PathSplitter(fileFullPath, '/', '.');
        fileExtension = pathSplitter.getExtension();

        fileName = obj.getFileName();
        //check whether file name contains extension or not
        if(!fileName.contains(".")){
            fileName = fileName + "." + fileExtension;
        }

        // The local copy's presence decides between the opened state and the download state;
        // onFileClicked and DownloadTask use the same folder and naming rule.
        File file = new File(Environment.getExternalStorageDirectory()
                + "/MyClassBoard/HandBook/" + fileName);

        // Reset to transparent so nothing shows until the chosen branch sets an image.
        img_big.setImageResource(android.R.color.transparent);
        img_file_icon.setImageResource(android.R.color.transparent);

        // All three cards start hidden; exactly one branch below makes its own card visible.
        cv_files.setVisibility(View.GONE);
        cv_images.setVisibility(View.GONE);
        cv_videos.setVisibility(View.GONE);

        // Extensions shown in the video card. AVI, M4P, FLV and 3G2 are not in this list, so they
        // fall to the generic file card with a video icon, while openFileIntent treats them as
        // video.
        if (fileExtension.equalsIgnoreCase("MP4")
                || fileExtension.equalsIgnoreCase("M4V")
                || fileExtension.equalsIgnoreCase("WMV")
                || fileExtension.equalsIgnoreCase("MOV")
                || fileExtension.equalsIgnoreCase("WEBM")
                || fileExtension.equalsIgnoreCase("MPG")
                || fileExtension.equalsIgnoreCase("MP2")
                || fileExtension.equalsIgnoreCase("MPEG")
                || fileExtension.equalsIgnoreCase("MPE")
                || fileExtension.equalsIgnoreCase("MPV")
                || fileExtension.equalsIgnoreCase("OGG")
                || fileExtension.equalsIgnoreCase("MKV")){
            //Video file

            cv_videos.setVisibility(View.VISIBLE);

            // The play button is stored as the thumbnail and the still frame as the secondary
            // image; no progress bar is stored in this branch.
            obj.setThumbnailView(img_play);
            obj.setSecondaryImage(img_video);
            obj.setVideoView(videoView);
            obj.setPlayerView(simpleExoPlayerView);

            // Initial state shows the still frame under the play button, with both player views
            // hidden.
            img_video.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            simpleExoPlayerView.setVisibility(View.GONE);
            img_play.setVisibility(View.VISIBLE);

            try {
                // Glide's frame option takes microseconds, so 5000000L asks for the frame 5
                // seconds into the video.
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                        .frame(5000000L);

                com.bumptech.glide.Glide.with(context)
                        .load(fileFullPath)
                        .apply(requestOptions)
                        .into(img_video);
            } catch (Throwable e) {
                // Any failure, errors included, is only printed; the row still shows the play
                // button over an empty frame.
                e.printStackTrace();
            }
        }
        else if(fileExtension.equalsIgnoreCase("png")
                || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")){
            //Image file

            cv_images.setVisibility(View.VISIBLE);

            // For images the download button is the thumbnail and the full picture is the
            // secondary image.
            obj.setProgressBar(pb_img);
            obj.setThumbnailView(img_download);
            obj.setSecondaryImage(img_big);

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder;
            // Both branches load fileFullPath from the model, not the local copy; the existence
            // check only decides whether the download button shows.
            if (file.exists()) {
                pb_img.setVisibility(View.GONE);
                img_download.setVisibility(View.GONE);

                requestBuilder = com.bumptech.glide.Glide.with(context)
                        .load(fileFullPath);
            } else {
                pb_img.setVisibility(View.GONE);
                img_download.setVisibility(View.VISIBLE);

                // Only when no local copy exists is an ImageLoadListener attached, and it is
                // handed the download button.
                requestBuilder = com.bumptech.glide.Glide.with(context)
                        .load(fileFullPath)
                        .listener(new ImageLoadListener(this, img_download));
            }

            requestBuilder.into(img_big);
        }
        else{
            //File

            cv_files.setVisibility(View.VISIBLE);

            // Generic files store their own progress bar, download button and type icon on the
            // model for onFileClicked and DownloadTask.
            obj.setProgressBar(pb_file);
            obj.setThumbnailView(img_file_download);
            obj.setSecondaryImage(img_file_icon);

            String fileNameFromURL = obj.getMediaUrl();
            // The media URL text is the label unless it is null, empty or the literal string null,
            // in which case the computed fileName is shown.
            if(fileNameFromURL == null || fileNameFromURL.length() <= 0 || fileNameFromURL.equalsIgnoreCase("null"))
                txv_file_name.setText(fileName);
            else
                txv_file_name.setText(fileNameFromURL);

            Bitmap bitmap;
            // Downloaded: the download button hides and the type icon is set as the background;
            // extensions not listed below get no icon.
            if (file.exists()) {
                pb_file.setVisibility(View.GONE);
                img_file_download.setVisibility(View.GONE);

                if(fileExtension.equalsIgnoreCase("pdf")){
                    img_file_icon.setBackgroundResource(R.drawable.pdf_icon);
                }
                else if(fileExtension.equalsIgnoreCase("epub")){
                    img_file_icon.setBackgroundResource(R.drawable.epub);
                }
                else if(fileExtension.equalsIgnoreCase("xls")
                        || fileExtension.equalsIgnoreCase("xlsx")){
                    //excel file
                    img_file_icon.setBackgroundResource(R.drawable.excel_icon);
                }
                else if(fileExtension.equalsIgnoreCase("doc")
                        || fileExtension.equalsIgnoreCase("docx")){
                    //word file
                    img_file_icon.setBackgroundResource(R.drawable.doc_icon);
                }
                else if(fileExtension.equalsIgnoreCase("ppt")
                        || fileExtension.equalsIgnoreCase("pptx")){
                    //powerpoint file
                    img_file_icon.setBackgroundResource(R.drawable.ppt_icon);
                }
                else if(fileExtension.equalsIgnoreCase("AVI")
                        || fileExtension.equalsIgnoreCase("M4P")
                        || fileExtension.equalsIgnoreCase("FLV")
                        || fileExtension.equalsIgnoreCase("3G2")){
                    img_file_icon.setBackgroundResource(R.drawable.video_icon);
                }
            }
            else{
                // Not downloaded: the download button shows and the type icon is set as a blurred
                // image rather than a background, so the two states look different.
                pb_file.setVisibility(View.GONE);
                img_file_download.setVisibility(View.VISIBLE);

                // Stays null for extensions not listed, which leaves the icon transparent.
                bitmap = null;
                if(fileExtension.equalsIgnoreCase("pdf")){
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.pdf_icon);
                }
                else if(fileExtension.equalsIgnoreCase("epub")){
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.epub);
                }
                else if(fileExtension.equalsIgnoreCase("xls")
                        || fileExtension.equalsIgnoreCase("xlsx")){
                    //excel file
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.excel_icon);
                }
                else if(fileExtension.equalsIgnoreCase("doc")
                        || fileExtension.equalsIgnoreCase("docx")){
                    //word file
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.doc_icon);
                }
                else if(fileExtension.equalsIgnoreCase("ppt")
                        || fileExtension.equalsIgnoreCase("pptx")){
                    //powerpoint file
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ppt_icon);
                }
                else if(fileExtension.equalsIgnoreCase("AVI")
                        || fileExtension.equalsIgnoreCase("M4P")
                        || fileExtension.equalsIgnoreCase("FLV")
                        || fileExtension.equalsIgnoreCase("3G2")){
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.video_icon);
                }

                if(bitmap != null) {
                    bitmap = AppUtils.blurBitmap(bitmap);
                    img_file_icon.setImageBitmap(bitmap);
                }
            }
        }

        return convertView;
    }

    /**
     * Handles a tap on an attachment view whose tag holds the row index. It rebuilds fileName and
     * fileExtension for that row, then opens the local copy if present or starts a download. The
     * download branch uses the progress bar and thumbnail that bindFileView stored on the entry.
     */
    public final void onFileClicked(View v, ArrayList<FilePathModelClass> attachments) {
        // Example: a tag of Integer 3 becomes the string 3 and then index 3; a tag that is not a
        // number makes parseInt throw.
        String tag = v.getTag().toString().trim();
        // downloadPosition is shared by the whole adapter. Each DownloadTask keeps its own copy of
        // the position taken when it is created.
        DiaryAdapter2.this.downloadPosition = Integer.parseInt(tag);

        FilePathModelClass obj = attachments.get(DiaryAdapter2.this.downloadPosition);

        // Same naming rule as bindFileView, so the local path checked here matches the one the row
        // was bound with.
        fileName = obj.getFileName();
        String fileFullPath = obj.getFilePath();
        PathSplitter pathSplitter = new PathSplitter(fileFullPath, '/', '.');
        fileExtension = pathSplitter.getExtension();

        //check whether file name contains extension or not
        if(!fileName.contains(".")){
            fileName = fileName + "." + fileExtension;
        }

        File file = new File(Environment.getExternalStorageDirectory()
                + "/MyClassBoard/HandBook/" + fileName);

        if (file.exists()) {
            //file already exists in local drive and opening it in an app
            if(fileExtension.equalsIgnoreCase("epub")){
                //open epub file
                com.folioreader.FolioReader.getInstance(context).openBook(file.getAbsolutePath());
            }
            else {
                //open pdf and some other file formats in external app
                openFileIntent();
            }
        } else {
            //file not exists in local storage and downloading it first
            ProgressBar tempPb;
            // The progress bar takes the download button's place until the task finishes or the
            // network check below fails.
            tempPb = attachments.get(downloadPosition).getProgressBar();
            attachments.get(downloadPosition).getThumbnailView().setVisibility(View.GONE);
            tempPb.setVisibility(View.VISIBLE);

            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A download starts only when an active network is both available and connected.
            // Otherwise the thumbnail comes back in place of the progress bar and a toast is shown.
            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                // Built only after downloadPosition and fileName are set, because the task copies
                // both into its own fields when constructed; downloadTask keeps only the most
                // recent task.
                downloadTask = new DownloadTask(attachments);
                // The model's file path is handed to the task as the URL to fetch.
                downloadTask.execute(fileFullPath);
            } else {
                tempPb.setVisibility(View.GONE);
                attachments.get(downloadPosition).getThumbnailView().setVisibility(View.VISIBLE);
                Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openFileIntent(){
        try {
            //check whether file name contains extension or not
            if(!fileName.contains(".")){
                fileName = fileName + "." + fileExtension;
            }

            File file = new File(Environment.getExternalStorageDirectory()
                    + "/MyClassBoard/HandBook/" + fileName);

            // This video list includes AVI, M4P, FLV and 3G2 but not MKV, unlike the card list in
            // bindFileView.
            if (fileExtension.equalsIgnoreCase("AVI")
                    || fileExtension.equalsIgnoreCase("MP4")
                    || fileExtension.equalsIgnoreCase("M4P")
                    || fileExtension.equalsIgnoreCase("M4V")
                    || fileExtension.equalsIgnoreCase("WMV")
                    || fileExtension.equalsIgnoreCase("MOV")
                    || fileExtension.equalsIgnoreCase("WEBM")
                    || fileExtension.equalsIgnoreCase("MPG")
                    || fileExtension.equalsIgnoreCase("MP2")
                    || fileExtension.equalsIgnoreCase("MPEG")
                    || fileExtension.equalsIgnoreCase("MPE")
                    || fileExtension.equalsIgnoreCase("MPV")
                    || fileExtension.equalsIgnoreCase("OGG")
                    || fileExtension.equalsIgnoreCase("FLV")
                    || fileExtension.equalsIgnoreCase("3G2")){

                    // Video files are passed through the FileProvider with a generic video type.
                    Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
                    // The read grant lets the receiving player open the content URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(videoUri, "video/*");
                    context.startActivity(intent);
            } else {
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                String mimeType = myMime.getMimeTypeFromExtension(fileExtension);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                context.grantUriPermission(context.getPackageName() + ".fileprovider", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                openFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                openFileIntent.setDataAndType(uri, mimeType);
                // When no installed app accepts the intent, startActivity throws and two toasts
                // are shown instead.
                try {
                    context.startActivity(openFileIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "Please download the file support App from Play store to view the file", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // The outer catch covers failures while building the URI, such as a file outside the
            // paths the FileProvider is configured to share.
            Toast.makeText(context, "Please download the file support App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetched again on each download attempt in onFileClicked.
     */
    public ConnectivityManager connectivityManager;

    /**
     * Only the latest task is referenced; starting another replaces the reference while the
     * earlier one runs on.
     */
    public DownloadTask downloadTask;
    /**
     * position is written by bindFileView for the row being bound; downloadPosition is written by
     * onFileClicked and reset by each DownloadTask in onPostExecute to that task's own index.
     */
    public int position, downloadPosition;
    /**
     * fileName and fileExtension are recomputed by bindFileView, onFileClicked and onPostExecute,
     * so they describe whichever row was handled last.
     */
    public String fileName, fileExtension, downloadMessage;

    /**
     * Downloads one attachment on a background thread into the HandBook folder and updates that
     * row's views on the UI thread. The target name and index are copied from the adapter when the
     * task is constructed, so later clicks that change the shared fields do not redirect a running
     * download.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        public ArrayList<FilePathModelClass> files = new ArrayList<>();
        /**
         * Field initializers run at construction, before the constructor body, capturing the
         * current fileName and downloadPosition.
         */
        private final String targetName = getFileName();
        private final int targetPosition = DiaryAdapter2.this.downloadPosition;

        public DownloadTask(ArrayList<FilePathModelClass> files) {
            this.files = files;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                // This connection supplies only the content length; the bytes are read from a
                // second stream opened by url.openStream below.
                URLConnection conection = url.openConnection();
                conection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                File directory = new File(Environment.getExternalStorageDirectory()
                        + "/MyClassBoard/HandBook/");

                //If the directory not exists then create new directory
                if (!directory.exists()) {
                    // mkdirs also creates any missing parent folders.
                    directory.mkdirs();
                }

                File outputFile = new File(directory, targetName);
                // Rejects a name that resolves outside the folder, such as one containing ../; the
                // FileNotFoundException leads to the File not found message and a null result.
                if (!outputFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                    throw new FileNotFoundException(targetName);
                }

                BufferedInputStream input = new BufferedInputStream(url.openStream());

                FileOutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long total = 0;
                int progress = 0;

                ProgressBar tempPb;
                tempPb = files.get(targetPosition).getProgressBar();

                while ((progress = input.read(data)) != -1) {
                    total += progress;
                    // Percent done from the bytes read so far. Example: a 4096-byte file after the
                    // first 1024-byte chunk gives 1024*100/4096 = 25, with secondary progress 30.
                    // total is a long, so total*100 stays in range for large files.
                    int tempProgress = (int) ((total * 100) / lenghtOfFile);
                    tempPb.setProgress(tempProgress);
                    tempPb.setSecondaryProgress(tempProgress + 5);
                    output.write(data, 0, progress);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // The message is stored only and is not read in the shown code. doInBackground
                // returns the URL only when the download completes, and null otherwise.
                setDownloadMessage("Download has completed");
                return params[0];
            } catch (FileNotFoundException je) {
                je.printStackTrace();
                setDownloadMessage("File not found");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after any caught exception; the null tells onPostExecute to restore the
            // download button.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        /**
         * On success it hides the progress bar, marks the entry selected and swaps the secondary
         * image to a type icon, or to the picture itself for png, jpg and jpeg. The download
         * button is not shown again after a successful download.
         */
        @Override
        public void onPostExecute(String file_url) {
            ProgressBar tempPb;
            // This runs on the UI thread after the download, using the position this task was
            // created for.
            DiaryAdapter2.this.downloadPosition = targetPosition;
            // Failure: bring back the download button in place of the progress bar so the user can
            // tap again.
            if (file_url == null) {
                files.get(targetPosition).getProgressBar().setVisibility(View.GONE);
                files.get(targetPosition).getThumbnailView().setVisibility(View.VISIBLE);
                return;
            }
            tempPb = files.get(DiaryAdapter2.this.downloadPosition).getProgressBar();
            tempPb.setVisibility(View.GONE);

            files.get(DiaryAdapter2.this.downloadPosition).setSelected(true);

            String fileFullPath = files.get(DiaryAdapter2.this.downloadPosition).getFilePath();
            PathSplitter pathSplitter = new PathSplitter(fileFullPath, '/', '.');
            // Overwrites the shared fileExtension with this entry's extension.
            fileExtension = pathSplitter.getExtension();

            if (fileFullPath != null) {
                // Cleared before the type-specific image is set; extensions not listed below stay
                // transparent.
                files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(android.R.color.transparent);

                if(fileExtension.equalsIgnoreCase("pdf")){
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.pdf_icon);
                }
                else if(fileExtension.equalsIgnoreCase("epub")){
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.epub);
                }
                else if(fileExtension.equalsIgnoreCase("xls")
                        || fileExtension.equalsIgnoreCase("xlsx")){
                    //excel file
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.excel_icon);
                }
                else if(fileExtension.equalsIgnoreCase("doc")
                        || fileExtension.equalsIgnoreCase("docx")){
                    //word file
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.doc_icon);
                }
                else if(fileExtension.equalsIgnoreCase("ppt")
                        || fileExtension.equalsIgnoreCase("pptx")){
                    //powerpoint file
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.ppt_icon);
                }
                else if(fileExtension.equalsIgnoreCase("AVI")
                        || fileExtension.equalsIgnoreCase("MP4")
                        || fileExtension.equalsIgnoreCase("M4P")
                        || fileExtension.equalsIgnoreCase("M4V")
                        || fileExtension.equalsIgnoreCase("WMV")
                        || fileExtension.equalsIgnoreCase("MOV")
                        || fileExtension.equalsIgnoreCase("WEBM")
                        || fileExtension.equalsIgnoreCase("MPG")
                        || fileExtension.equalsIgnoreCase("MP2")
                        || fileExtension.equalsIgnoreCase("MPEG")
                        || fileExtension.equalsIgnoreCase("MPE")
                        || fileExtension.equalsIgnoreCase("MPV")
                        || fileExtension.equalsIgnoreCase("OGG")
                        || fileExtension.equalsIgnoreCase("FLV")
                        || fileExtension.equalsIgnoreCase("3G2")){
                    files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage().setImageResource(R.drawable.video_icon);
                }
                else if(fileExtension.equalsIgnoreCase("png")
                        || fileExtension.equalsIgnoreCase("jpg")
                        || fileExtension.equalsIgnoreCase("jpeg")){
                    // Image files get the picture loaded from fileFullPath rather than a type
                    // icon.
                    com.bumptech.glide.Glide.with(context)
                            .load(fileFullPath)
                            .into(files.get(DiaryAdapter2.this.downloadPosition).getSecondaryImage());
                }
           }
        }
    }

    private void setDownloadMessage(String text) {
        downloadMessage = text;
    }

    /**
     * Private accessor used by DownloadTask's field initializer to capture the name at
     * construction.
     */
    private String getFileName() {
        return fileName;
    }

    /**
     * Static entry point that forwards the clicked view and the list to the given adapter's
     * onFileClicked.
     */
    public static void attachFileClick(DiaryAdapter2 adapter, View v, ArrayList<FilePathModelClass> attachments) {
        adapter.onFileClicked(v, attachments);
    }
}
