/*
 * Reads the item index stored on the clicked view under the Glide tag id, finds that item in the
 * activity's file list, and routes it by type and path. Items whose position value is 2 go to a
 * video screen: the web view player for paths containing 'vimeo' and the native player for all
 * others. Other items open through ACTION_VIEW unless the path ends in an image extension. A
 * missing path shows a short toast.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;
import com.dalbenia.srigayatri.activity.LearningVideoActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

// Opens the tapped gallery item: videos in the player, other non-image files in an external app
public class GalleryVideoClickListener implements View.OnClickListener {
    public final GalleryImageViewPagerActivity.GalleryPagerAdapter holder;

    public GalleryVideoClickListener(GalleryImageViewPagerActivity.GalleryPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag for this id must be set to an Integer when the page is built; a missing tag
        // fails on unboxing with NullPointerException.
        int tag = (int) v.getTag(R.id.glide_tag);
        FilePathModelClass filePathModelClass = holder.activity.filePathList.get(tag);
        String path = filePathModelClass.getFilePath();
        // An empty path, or the text 'null' in any letter case, counts as missing.
        if (path != null && path.length() > 0 && !path.equalsIgnoreCase("null")) {

            if (filePathModelClass.getPosition() == 2) {
                if (path.contains("vimeo")) {
                    Intent learningVideoWebView = new Intent(holder.context, LearningVideoWebViewActivity.class);
                    learningVideoWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    learningVideoWebView.putExtra("URL", path);
                    // The title falls back to the file name when the media URL is null.
                    learningVideoWebView.putExtra("Title", filePathModelClass.getMediaUrl() == null ? filePathModelClass.getFileName() : filePathModelClass.getMediaUrl());
                    holder.context.startActivity(learningVideoWebView);

                } else {
                    Intent videoIntent = new Intent(holder.activity.getApplicationContext(), LearningVideoActivity.class);
                    videoIntent.putExtra("VIDEO_URL", path);
                    holder.activity.startActivity(videoIntent);
                }
            } else {
                // The extension check is done on the lower-cased path, so 'PIC.JPG' matches too;
                // such image files get no action.
                if (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".png")) {
                    // images are not opened here
                } else {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The intent is only launched when some app can handle the URI, which
                        // avoids ActivityNotFoundException.
                        if (browserIntent.resolveActivity(holder.activity.getPackageManager()) != null) {
                            holder.context.startActivity(browserIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            Toast.makeText(holder.context, "Image not available", Toast.LENGTH_SHORT).show();
        }
    }
}
