/*
 * Loads the image path from the "ImageView" extra into a full-screen image view with Glide and
 * titles the action bar from the "ImageTitle" extra.
 */
package com.dalbenia.srigayatri.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * A kit item's picture over the whole screen, titled with the item's name.
 */
public class SchoolStoreItemViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_item_viewer);
        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle(extras.getString("ImageTitle", ""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = (ImageView) findViewById(R.id.img_item);
        Glide.with(getApplicationContext()).load(extras.getString("ImageView", "")).into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen the same way as the Back key; other menu items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
