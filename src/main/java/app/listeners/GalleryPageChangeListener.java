/*
 * Pager listener that, each time a page is selected, shows the download menu action only when the
 * selected file is not already saved on external storage. The scroll callbacks are not needed and
 * stay empty.
 */
package app.listeners;

import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;

import java.io.File;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryImageViewPagerActivity activity;

    public GalleryPageChangeListener(GalleryImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A null menu item leaves nothing to toggle, so the selection is ignored.
        if (GalleryImageViewPagerActivity.getDownloadMenuItem(activity) != null) {
            // The name is the text after the last slash, e.g. 'a/b/pic.jpg' gives 'pic.jpg'; with
            // no slash, lastIndexOf returns -1 and the whole path is used.
            String imageName = activity.filePathList.get(position).getFilePath();
            imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
            // The saved copy is looked for in a fixed folder under external storage, under the
            // same file name.
            final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/MyClassBoard/" + imageName;
            final File file = new File(DOWNLOAD_PATH);
            if (file.exists()) // File already exists
                GalleryImageViewPagerActivity.getDownloadMenuItem(activity).setVisible(false);
            else
                GalleryImageViewPagerActivity.getDownloadMenuItem(activity).setVisible(true);
        }
    }
}
