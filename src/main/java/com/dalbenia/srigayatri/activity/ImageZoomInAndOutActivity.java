/*
 * Puts the image view in matrix mode and sends every touch to a ScaleGestureDetector whose
 * listener rescales the matrix around the pinch point. The picture is fetched by BitmapLoadTask,
 * which is given the activity and the ImagePath extra. Static getters return the image view and
 * loading dialog of a given activity.
 */
package com.dalbenia.srigayatri.activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BitmapLoadTask;
import app.util.LoadingDialog;

/**
 * An item's picture (extra ImagePath) that pinching zooms in and out of.
 */
public class ImageZoomInAndOutActivity extends AppCompatActivity {
    public ImageView imageView;
    public LoadingDialog loadingDialog;
    public Matrix matrix = new Matrix();
    /**
     * This is the cumulative zoom factor across gestures. 1 is the picture's own size.
     */
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom_in_and_out);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = (ImageView) findViewById(R.id.img_zoom);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        // zoom between the picture's own size and five times it
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The value is clamped to the range 1 to 5. At scale 4, a factor of 1.5 gives 6,
                // which is cut to 5. At scale 1, a factor of 0.8 gives 0.8, which is lifted back
                // to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                // setScale replaces the whole matrix, so each step re-centres the zoom on the
                // current focus point rather than building on the previous transform.
                matrix.setScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes only to the scale detector. There is no separate handling for
                // dragging the picture.
                return scaleDetector.onTouchEvent(event);
            }
        });

        new BitmapLoadTask(this, getIntent().getStringExtra("ImagePath")).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the back key instead of finishing directly.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static ImageView getImageView(ImageZoomInAndOutActivity activity) {
        return activity.imageView;
    }

    public static LoadingDialog getLoadingDialog(ImageZoomInAndOutActivity activity) {
        return activity.loadingDialog;
    }
}
