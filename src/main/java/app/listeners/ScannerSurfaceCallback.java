package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import com.dalbenia.srigayatri.activity.MCBScannerActivity;

import java.io.IOException;

/**
 * SurfaceHolder.Callback for the scanner activity: starts the camera source on the
 * surface when the camera permission is granted and stops it when the surface is destroyed.
 */
public class ScannerSurfaceCallback implements SurfaceHolder.Callback {

    public final MCBScannerActivity activity;

    public ScannerSurfaceCallback(MCBScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Without camera permission the camera is not started; a surface created later after the
        // grant starts it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            MCBScannerActivity.getCameraSource(activity).start(MCBScannerActivity.getSurfaceView(activity).getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // No-op
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releases the camera when the surface goes so it is not left running.
        MCBScannerActivity.getCameraSource(activity).stop();
    }
}
