// Stand-in for RxImagePicker's HiddenActivity: asks the camera app for a photo and hands its Uri back to RxImagePicker.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class HiddenActivity extends Activity {
    static final String IMAGE_SOURCE = "image_source";
    private static final int CAMERA_REQUEST_CODE = 100;
    private Uri cameraPictureUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPictureUrl = savedInstanceState.getParcelable("camera_picture_url");
            return;
        }
        // The image_source extra is never read, so every launch goes to the camera, whereas the
        // library's activity can also open the gallery.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraPictureUrl = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUrl);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException | IllegalArgumentException | UnsupportedOperationException e) {
            RxImagePicker.with(this).onImagePicked(null);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_picture_url", cameraPictureUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean taken = requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK;
        RxImagePicker.with(this).onImagePicked(taken ? cameraPictureUrl : null);
        finish();
    }
}
