/*
 * Shows every image of one gallery album, chosen by the BUCKET_NAME extra, in a grid ordered
 * newest first. The user can tick up to maxSelection images as long as their combined size stays
 * within 50 MB. Each tap keeps the item's selected flag, its tick overlay and the selectedPaths
 * list in step, and refreshes the title and the send menu item. The send item returns the paths as
 * FilePaths with result code 100 and finishes, and the ALLOW_MULTIPLE extra decides whether one or
 * five images may be picked.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import app.adapter.GalleryImageAdapter;
import app.listeners.GalleryAlbumDismissListener;
import app.model.GalleryItem;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryAlbumImagesActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    public String bucketName;
    public GridView gridView;
    public ArrayList<GalleryItem> images;
    public GalleryImageAdapter adapter;
    public ArrayList<String> selectedPaths;
    public MenuItem sendMenuItem;
    public static Activity activity;
    public boolean allowMultiple;
    /**
     * Set to 1 or 5 in onCreate from ALLOW_MULTIPLE; onItemClick checks it when adding
     * a selection.
     */
    public int maxSelection = 0;

    // Adds the sizes (in KB) of all selected files to the given size
    public final long calculateTotalSize(int size) {
        // Sizes are counted in whole KB, truncated by integer division, so a 1500-byte file counts
        // as 1. For example, selections of 20000 KB and 15000 KB plus a new 17000 KB file total
        // 52000, which exceeds the 51200 limit checked in onItemClick.
        long totalSize = size;

        for (String path : this.selectedPaths)
            totalSize = totalSize + Integer.parseInt(
                    String.valueOf(new File(path).length() / 1024)
            );

        return totalSize;
    }

    public final void loadImages() {
        Cursor imageCursor;
        GalleryItem imageObj;
        String whereClause;

        // Selects rows whose album display name equals bucketName, passed as a bound argument,
        // ordered newest first by DATE_TAKEN.
        whereClause = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        imageCursor =
                this.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        whereClause,
                        new String[]{String.valueOf(this.bucketName)},
                        MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
                );
        this.images = new ArrayList<GalleryItem>();

        // An empty album leaves images empty and the grid blank; the cursor is closed either way.
        if (imageCursor.moveToFirst()) {
            // Only the DATA column, the file path, is stored on each item.
            int data = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            do {
                imageObj = new GalleryItem();
                imageObj.setPath(imageCursor.getString(data));

                this.images.add(imageObj);
            } while (imageCursor.moveToNext());
        }

        imageCursor.close();

        this.adapter = new GalleryImageAdapter(
                this.getApplicationContext(),
                this.images
        );
        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_gallery_more_images);

        this.bucketName =
                this.getIntent().
                        getStringExtra("BUCKET_NAME");
        this.gridView = findViewById(R.id.gridView);
        this.gridView.setOnItemClickListener(this);
        this.activity = this;

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Tap Picture to Select");

        this.selectedPaths = new ArrayList<String>();

        this.allowMultiple = this.getIntent().getBooleanExtra("ALLOW_MULTIPLE", false);
        this.maxSelection = 1;

        if (this.allowMultiple)
            this.maxSelection = 5;

        this.loadImages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.send_ok, menu);

        if (menu != null) {
            sendMenuItem = menu.findItem(R.id.send_ok);

            // The send item is shown only while at least one image is selected. onItemClick keeps
            // this current afterwards and relies on sendMenuItem having been set here.
            if (sendMenuItem != null && this.selectedPaths.size() >= 1)
                sendMenuItem.setVisible(true);
            else
                sendMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        View layerView;
        String path;

        // tick_mark_layout is the overlay inside the tapped cell; its visibility and padding
        // mirror the item's selected flag.
        layerView = v.findViewById(R.id.tick_mark_layout);

        // Tapping a selected image deselects it and removes its path; the limits apply only when
        // adding.
        if (this.images.get(position).isSelected()) {
            layerView.setVisibility(View.GONE);

            this.images.get(position).setSelected(false);
            layerView.setPadding(0, 0, 0, 0);

            this.selectedPaths.remove(
                    this.images.get(position).getPath()
            );
        } else {
            // The count limit is checked before the size limit, so a full selection never reaches
            // the size dialog.
            if (this.selectedPaths.size() >= this.maxSelection) {
                Toast.makeText(
                        this.getApplicationContext(),
                        "You can select up to " + this.maxSelection + " photos",
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }

            path =
                    this.images.
                            get(position).
                            getPath();

            // The size is measured on the path resolved by AppUtils.getPath, while selectedPaths
            // stores the raw DATA path.
            path = AppUtils.getPath(this, Uri.parse(path));

            // Combined selection may not exceed 51200 KB (50 MB)
            if (this.calculateTotalSize(
                    Integer.parseInt(String.valueOf(new File(path).length() / 1024))
            ) > 51200) {
                // The rejected image stays unselected, and the dialog's only button uses
                // GalleryAlbumDismissListener.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Error");
                builder.setMessage(this.getApplicationContext().getResources().getString(R.string.size_limit));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new GalleryAlbumDismissListener(this));

                builder.create().show();
            } else {
                layerView.setVisibility(View.VISIBLE);

                this.images.get(position).setSelected(true);
                layerView.setPadding(80, 80, 80, 80);

                this.selectedPaths.add(this.images.get(position).getPath());
            }
        }

        // The title shows the count, such as "3 Selected", whenever anything is picked.
        if (this.selectedPaths.size() >= 1) {
            this.getSupportActionBar().setTitle(this.selectedPaths.size() + " Selected");
            this.sendMenuItem.setVisible(true);
        } else {
            this.getSupportActionBar().setTitle("Tap Picture to Select");
            this.sendMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else if (id == R.id.send_ok) {
            // Result code 100 is what GalleryAlbumsActivity checks before it passes the paths on.
            if (this.selectedPaths.size() > 0) {
                intent = new Intent();
                intent.putStringArrayListExtra("FilePaths", this.selectedPaths);

                this.setResult(100, intent);
                this.finish();
            } else {
                Toast.makeText(
                        this.getApplicationContext(),
                        "Add at least one photo",
                        Toast.LENGTH_LONG
                ).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
