/*
 * Opens the gallery item chosen on the detail gallery screen in a viewer suited to its file path.
 * The clicked view's glide_tag index picks the item from the list. Items whose position value is 2
 * go to a video screen, .jpg, .jpeg and .png paths go to a swipeable image pager over the whole
 * list, and any other path goes to the system as a view intent. Empty or "null" paths only show a
 * toast.
 */
package app.listeners;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.DetailGalleryActivity;
import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;
import com.dalbenia.srigayatri.activity.LearningVideoActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;

/**
 * Click listener for Gallery items
 */
public class GalleryItemClickListener implements View.OnClickListener {
    public final DetailGalleryActivity activity;
    public final ArrayList list;
    /**
     * This index goes to the image pager as its starting page; the item itself is looked up by the
     * view's tag.
     */
    public final int position;

    public GalleryItemClickListener(DetailGalleryActivity activity, ArrayList list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer stored under R.id.glide_tag, and it indexes list, so the
        // entry at that index must be a FilePathModelClass.
        int tagPosition = (Integer) v.getTag(R.id.glide_tag);
        FilePathModelClass fpmc = (FilePathModelClass) list.get(tagPosition);
        String filePath = fpmc.getFilePath();
        if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
            if (fpmc.getPosition() == 2) {
                if (!filePath.contains("vimeo")) {
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    Fragment prev = activity.getFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    Intent intent = new Intent(activity, LearningVideoActivity.class);
                    intent.putExtra("VIDEO_URL", filePath);
                    activity.startActivity(intent);
                } else {
                    // Vimeo links are played in a web view
                    Intent webview = new Intent(DetailGalleryActivity.getContext(activity), LearningVideoWebViewActivity.class);
                    webview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webview.putExtra("URL", filePath);
                    // The title falls back to the file name when the media URL is null.
                    webview.putExtra("Title", fpmc.getMediaUrl() == null ? fpmc.getFileName() : fpmc.getMediaUrl());
                    DetailGalleryActivity.getContext(activity).startActivity(webview);
                }

            } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                Intent intent = new Intent(activity.getApplicationContext(), GalleryImageViewPagerActivity.class);
                intent.putParcelableArrayListExtra("array", list);
                intent.putExtra("position", position);
                intent.putExtra("title", DetailGalleryActivity.getHeading(activity));
                activity.startActivity(intent);
            } else {
                // Any exception while building or starting the intent is printed and otherwise
                // ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Nothing opens when no installed app can handle the path.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        DetailGalleryActivity.getContext(activity).startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            Toast.makeText(DetailGalleryActivity.getContext(activity), "Image not available", Toast.LENGTH_SHORT).show();
        }
    }
}
