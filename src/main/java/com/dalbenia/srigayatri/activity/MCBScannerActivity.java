package com.dalbenia.srigayatri.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.j.a.c.q.b_2;
import app.listeners.BarcodeScanResultListener;
import com.school.app.listeners.ScannerLayoutListener;
import app.listeners.ScannerSurfaceCallback;

public class MCBScannerActivity extends AppCompatActivity {
	public SurfaceView			surfaceView;
	public c.j.a.c.q.a_2		cameraSource;
    public View					scannerBar;
	public RelativeLayout			scannerLayout;
	public	ObjectAnimator			scanAnimator;

	/**
	 * Looks up the scanner views and parks the bar above the layout before the layout listener is
	 * attached, so the listener sees the bar already offset.
	 */
	public final void setupScannerViews() {
		scannerLayout = (RelativeLayout) findViewById(R.id.scannerLayout);
		scannerBar = findViewById(R.id.scannerBar);
		scanAnimator = null;

		final RelativeLayout.LayoutParams scannerBarLayout = (RelativeLayout.LayoutParams) scannerBar
				.getLayoutParams();
		// A top margin of -280 pixels moves the bar off its resting place; pixels, not dp, so the
		// visible offset differs between screen densities.
		scannerBarLayout.setMargins(0, -280, 0, 0);
		scannerBar.setLayoutParams(scannerBarLayout);
		addLayoutListener();
	}
	public final void addLayoutListener() {
		ViewTreeObserver vto = scannerLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ScannerLayoutListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed(), which has already begun finishing the activity; onStop
		// later calls cameraSource.a() again.
		cameraSource.a();
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_or_barcode_scan);
		getSupportActionBar().d(true);
		setupScannerViews();

		final b_2 barcodeDetector =
		        new c.j.a.c.q.a.a_2.a_3(this).a();

		surfaceView = (SurfaceView) findViewById(R.id.surface);

		// cameraSource is assigned here, before any surface callback or back press can reach it.
		c.j.a.c.q.a_2.a_3 cameraSourceBuilder = new c.j.a.c.q.a_2.a_3(this, barcodeDetector);
		cameraSourceBuilder.a(true);
		cameraSourceBuilder.a(1600, 1024);
		cameraSource = cameraSourceBuilder.a();

		// The callback and result listener receive this activity, so they can read surfaceView and
		// cameraSource, which are set just above.
		surfaceView.getHolder().addCallback(new ScannerSurfaceCallback(this));

		barcodeDetector.a(new BarcodeScanResultListener(this));
	}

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
		cameraSource.a();
	};


}
