/*
 * Lists the device's image albums as a grid, one tile per album showing its newest image, as the
 * first step of a photo picker. Tapping a tile opens GalleryAlbumImagesActivity for that album
 * with request code 100 and passes on the ALLOW_MULTIPLE flag this screen received. When that
 * screen returns result 100 with data, this screen forwards the same FilePaths list with result
 * 100 and finishes, so its caller receives the chosen paths directly.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FolderAdapter;
import app.model.GalleryItem;

import java.util.ArrayList;

public class GalleryAlbumsActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    public GridView gridView;
    public ArrayList<GalleryItem> albums = null;
    public FolderAdapter adapter;
    public static Activity activity;
    public boolean allowMultiple;

    public final void loadAlbums() {
        Cursor imageCursor;
        GalleryItem imageObj;
        ArrayList<String> uniqueNames;
        String[] columns;
        String bucketName,
                thumbDate,
                albumBucketId;
        String thumbPath;

        // Only the columns needed for grouping and for the thumbnail are fetched. The newest-first
        // ordering means the first row seen for each album is its newest image.
        columns = new String[]{
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA
        };
        imageCursor =
                this.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns,
                        null, null,
                        MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
                );
        this.albums = new ArrayList<GalleryItem>();
        uniqueNames = new ArrayList<String>();

        if (imageCursor.moveToFirst()) {
            int bucketNameIndex,
                    bucketIdIndex,
                    thumbDateIndex,
                    fullFilePathIndex;

            bucketNameIndex = imageCursor.
                    getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            thumbDateIndex = imageCursor.
                    getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            bucketIdIndex = imageCursor.
                    getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            fullFilePathIndex = imageCursor.
                    getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            do {
                bucketName = imageCursor.getString(bucketNameIndex);

                // Rows with no album name, or whose name is the text "null" in any letter case,
                // are skipped.
                if (bucketName != null && bucketName.length() > 0 &&
                        !bucketName.equalsIgnoreCase("null")) {
                    thumbDate = imageCursor.getString(thumbDateIndex);
                    thumbPath = imageCursor.getString(fullFilePathIndex);
                    // albumBucketId is recorded, but uniqueness below is decided by display name.
                    // Two folders sharing a name therefore yield a single tile carrying the id of
                    // whichever folder holds the newest image.
                    albumBucketId = imageCursor.getString(bucketIdIndex);

                    // One entry per album, taken from its newest image
                    if (!uniqueNames.contains(bucketName)) {
                        uniqueNames.add(bucketName);

                        imageObj = new GalleryItem();
                        imageObj.setBucketName(bucketName);
                        imageObj.setBucketId(albumBucketId);
                        imageObj.setPath(thumbPath);
                        imageObj.setDateTaken(thumbDate);

                        this.albums.add(imageObj);
                    }
                }
            } while (imageCursor.moveToNext());
        }
        imageCursor.close();

        // The grid positions match the indexes in albums, which onItemClick relies on to find the
        // tapped album.
        this.adapter = new FolderAdapter(
                this.getApplicationContext(),
                R.layout.activity_gridview,
                this.albums
        );
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> imageUrls;
        Intent returnIntent;

        // Both codes must be 100 and data must be present. Any other result leaves this screen
        // open so another album can be chosen.
        if (requestCode == 100) {
            if (resultCode == 100) {
                if (data != null) {
                    imageUrls = data.getStringArrayListExtra("FilePaths");
                    returnIntent = new Intent();
                    returnIntent.putStringArrayListExtra("FilePaths", imageUrls);

                    this.setResult(100, returnIntent);
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview);
        this.gridView = findViewById(R.id.gridView);
        this.gridView.setOnItemClickListener(this);
        this.activity = this;

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Mobile Gallery");

        // Read once here and passed on unchanged to each album screen.
        this.allowMultiple = this.getIntent().getBooleanExtra("ALLOW_MULTIPLE", false);

        this.loadAlbums();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent;
        GalleryItem albumObj;
        String bucketName,
                bucketId;

        // BUCKET_NAME is what the album screen filters on; BUCKET_ID is sent along with it.
        intent = new Intent(this, GalleryAlbumImagesActivity.class);
        albumObj = this.albums.get(position);
        bucketName = albumObj.getBucketName();
        bucketId = albumObj.getBucketId();

        intent.putExtra("BUCKET_NAME", bucketName);
        intent.putExtra("BUCKET_ID", bucketId);
        intent.putExtra("ALLOW_MULTIPLE", this.allowMultiple);

        startActivityForResult(intent, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
