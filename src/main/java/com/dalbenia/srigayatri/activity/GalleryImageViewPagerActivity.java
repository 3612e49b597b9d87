/*
 * Pages through the entries passed in the "array" extra, one inflated page per entry, starting at
 * the index in the "position" extra. The inner adapter keeps a reference to the activity's
 * filePathList, so that list must be set before the adapter is built. Share and download act on
 * the entry under the pager's current item. Download runs on a background task that writes the
 * file, then hides the download menu item on success. Static helpers return the menu item and the
 * activity, and turn a bitmap into a content URI.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.listeners.GalleryImageLoadListener;
import app.listeners.GalleryPageChangeListener;
import app.listeners.GalleryVideoClickListener;
import app.listeners.ImageShareTask;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The pictures of a gallery album one per page (a picture tapped in DetailGalleryActivity), with
 * share and download; video entries show their thumbnail and play when tapped.
 */
public class GalleryImageViewPagerActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * The same list object is the adapter's page source. It is never null after onCreate, because
     * a missing extra is replaced by an empty list.
     */
    public ArrayList<FilePathModelClass> filePathList;
    public int position;
    public String title;
    /**
     * Stays null until onCreateOptionsMenu runs. The download task checks for null before hiding
     * it.
     */
    public MenuItem downloadMenuItem;
    public GalleryPagerAdapter pagerAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image_view_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra becomes an empty list, so getCount and the size checks in the menu
        // methods see 0 instead of a null list.
        filePathList = getIntent().getParcelableArrayListExtra("array");
        if (filePathList == null) {
            filePathList = new ArrayList<FilePathModelClass>();
        }
        position = getIntent().getIntExtra("position", 0);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Built only after filePathList is final, since the adapter copies the list reference in
        // its constructor.
        pagerAdapter = new GalleryPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        // Opens the entry that was tapped. For example, position 3 shows the fourth entry.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_image_menu, menu);
        downloadMenuItem = menu.findItem(R.id.action_download);
        // Runs the page-selection handling once for the page already showing, after
        // downloadMenuItem has been assigned. It is skipped when there are no entries.
        if (filePathList.size() > 0) {
            new GalleryPageChangeListener(this).onPageSelected(viewPager.getCurrentItem());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Both actions read the current page's path. With no entries, they fall through to the
        // default handling.
        if (filePathList.size() > 0) {
            String path = filePathList.get(viewPager.getCurrentItem()).getFilePath();
            if (id == R.id.action_share) {
                new ImageShareTask(this, this, path).execute();
                return true;
            }
            if (id == R.id.action_download) {
                new DownloadImageTask(path).execute();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the picture under MyClassBoard on the external storage, named as in its path.
     */
    public class DownloadImageTask extends AsyncTask<String, String, String> {

        /**
         * file is set in doInBackground and read back in onPostExecute for the saved-to message.
         */
        public final String path;
        public File file;

        public DownloadImageTask(String path) {
            this.path = path;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The target folder on external storage is created on first use, including any
                // missing parents.
                File folder = new File(Environment.getExternalStorageDirectory() + "/MyClassBoard/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The file name is the text after the last slash. For example, ".../photos/a1.jpg"
                // saves as "a1.jpg". A path with no slash keeps its whole text, because
                // lastIndexOf gives -1 and substring then starts at 0.
                file = new File(folder, path.substring(path.lastIndexOf("/") + 1));
                InputStream input = new BufferedInputStream(new URL(path).openStream());
                OutputStream output = new FileOutputStream(file);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream. Only
                // count bytes of each chunk are written.
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // Any non-null result means success. An exception anywhere in the copy returns
                // null, and onPostExecute shows the failure dialog.
                return "ok";
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Closes the spinner opened in onPreExecute before either outcome is shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (result != null) {
                Toast.makeText(getApplicationContext(), "Image saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                // After a successful save, the download item is hidden so the same picture is not
                // offered again from this menu.
                if (downloadMenuItem != null) {
                    downloadMenuItem.setVisible(false);
                }
            } else {
                UiUtils.showAlertDialog(GalleryImageViewPagerActivity.this, "Download failed! Check your data connection");
            }
        }
    }

    /**
     * One page per entry: the picture (or a video's thumbnail with a play icon) and a progress bar
     * shown until it has loaded.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        public final GalleryImageViewPagerActivity activity;
        public final Context context;
        /**
         * This is the activity's list, not a copy, so the page count follows that list.
         */
        public final ArrayList<FilePathModelClass> viewHolders;

        public GalleryPagerAdapter(GalleryImageViewPagerActivity activity) {
            this.activity = activity;
            this.context = activity.getApplicationContext();
            this.viewHolders = activity.filePathList;
        }

        @Override
        public int getCount() {
            return viewHolders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the page is added to the container below. The
            // same view is returned as the page key, which isViewFromObject compares by identity.
            View page = LayoutInflater.from(activity).inflate(R.layout.gallery_pager_item, container, false);
            ImageView imageView = (ImageView) page.findViewById(R.id.img_gallery);
            ImageView playView = (ImageView) page.findViewById(R.id.img_play);
            ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.progress_bar);

            FilePathModelClass item = viewHolders.get(position);
            // The entry keeps this page's progress bar. A page rebuilt for the same entry replaces
            // it.
            item.setProgressBar(progressBar);
            // The page index is stored on the image view under glide_tag. Each page gets its own
            // click listener built from the adapter.
            imageView.setTag(R.id.glide_tag, position);
            imageView.setOnClickListener(new GalleryVideoClickListener(this));

            String path = item.getFilePath();
            // An entry whose getPosition is 2 is shown as a video. The play icon appears, and the
            // image loaded is the thumbnail UiUtils derives from the path rather than the path
            // itself.
            if (item.getPosition() == 2) {
                playView.setVisibility(View.VISIBLE);
                path = UiUtils.getYoutubeThumbnail(path);
            } else {
                playView.setVisibility(View.GONE);
            }
            // Glide loads asynchronously. The listener receives the adapter and this page's index.
            Glide.with(activity).load(path).listener(new GalleryImageLoadListener(this, position)).into(imageView);

            // The page must be added to the container here, because instantiateItem is responsible
            // for attaching it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    // Static accessors
    public static MenuItem getDownloadMenuItem(GalleryImageViewPagerActivity activity) {
        return activity.downloadMenuItem;
    }

    public static Activity getActivityContext(GalleryImageViewPagerActivity activity) {
        return activity;
    }

    /**
     * Stores the bitmap in the picture store, so it can be shared as a content URI.
     */
    public static Uri getImageUri(Bitmap bitmap, Context context) {
        // insertImage returns the new entry's URI as a string, or null when the insert fails. That
        // null is passed on to the caller instead of a URI.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Gallery", null);
        return path == null ? null : Uri.parse(path);
    }
}
