/*
 * Shows a camera preview that scans barcodes. onCreate inflates the layout, places the scanner bar
 * and registers a layout listener, then builds a BarcodeDetector and a CameraSource that feeds it
 * camera frames. The preview surface reports to a ScannerSurfaceCallback, and detections go to a
 * BarcodeScanResultListener; both are given this activity. The static accessors expose the views,
 * camera source and animator to code that holds the activity. The camera source is stopped in
 * onStop and released in onDestroy.
 */
package com.dalbenia.srigayatri.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import app.listeners.BarcodeScanResultListener;
import app.listeners.MCBScannerLayoutListener;
import app.listeners.ScannerSurfaceCallback;

public class MCBScannerActivity extends AppCompatActivity {
	public SurfaceView			surfaceView;
	public CameraSource		cameraSource;
    public View					scannerBar;
	public RelativeLayout			scannerLayout;
	public	ObjectAnimator			scanAnimator;

	/**
	 * Static accessors and one setter let code that holds this activity read its views, camera
	 * source and animator, and replace the animator.
	 */
	public static RelativeLayout getScannerLayout(MCBScannerActivity activity) {
		return activity.scannerLayout;
	}

	public static View getScannerBar(MCBScannerActivity activity) {
		return activity.scannerBar;
	}

	public static ObjectAnimator getScanAnimator(MCBScannerActivity activity) {
		return activity.scanAnimator;
	}

	public static void setScanAnimator(MCBScannerActivity activity, ObjectAnimator animator) {
		activity.scanAnimator = animator;
	}

	public static CameraSource getCameraSource(MCBScannerActivity activity) {
		return activity.cameraSource;
	}

	public static SurfaceView getSurfaceView(MCBScannerActivity activity) {
		return activity.surfaceView;
	}

	/**
	 * Must run after setContentView, because it looks up views in the inflated layout; onCreate
	 * calls it right after.
	 */
	public final void setupScannerViews() {
		scannerLayout = (RelativeLayout) findViewById(R.id.scannerLayout);
		scannerBar = findViewById(R.id.scannerBar);
		// Starts with no animator; one can be stored later through setScanAnimator.
		scanAnimator = null;

		final RelativeLayout.LayoutParams scannerBarLayout = (RelativeLayout.LayoutParams) scannerBar
				.getLayoutParams();
		// A top margin of -280 pixels moves the scanner bar 280 pixels above the top edge of its
		// RelativeLayout before any layout pass.
		scannerBarLayout.setMargins(0, -280, 0, 0);
		scannerBar.setLayoutParams(scannerBarLayout);
		addLayoutListener();
	}
	/**
	 * Needs scannerLayout to be assigned already; the listener is given this activity and is
	 * called on layout passes of the view tree.
	 */
	public final void addLayoutListener() {
		ViewTreeObserver vto = scannerLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new MCBScannerLayoutListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed(), which has already begun finishing the activity; onStop
		// later calls cameraSource.stop() again.
		cameraSource.stop();
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_or_barcode_scan);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setupScannerViews();

		// The detector is built first because CameraSource.Builder takes it and passes camera
		// frames to it.
		final Detector<Barcode> barcodeDetector =
		        new BarcodeDetector.Builder(this).build();

		surfaceView = (SurfaceView) findViewById(R.id.surface);

		CameraSource.Builder cameraSourceBuilder = new CameraSource.Builder(this, barcodeDetector);
		cameraSourceBuilder.setAutoFocusEnabled(true);
		// 1600x1024 is only a request; the camera picks the closest preview size it supports.
		cameraSourceBuilder.setRequestedPreviewSize(1600, 1024);
		cameraSource = cameraSourceBuilder.build();

		// The surface holder reports the creation, change and destruction of the preview surface
		// to this callback.
		surfaceView.getHolder().addCallback(new ScannerSurfaceCallback(this));

		// Detections from processed frames go to this processor.
		barcodeDetector.setProcessor(new BarcodeScanResultListener(this));
	}

	/**
	 * The up arrow, enabled in onCreate, closes the scanner; the superclass still runs for every
	 * item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();      
		// Stopping here frees the camera while the activity is hidden; onDestroy then releases the
		// camera source.
		cameraSource.stop();
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		cameraSource.release();
	}


}
