/*
 * Receives barcode detections from a camera detector and, as soon as any barcode is found, hands
 * it back to the caller as the scanner activity's result and closes that activity. The activity
 * reference is set once in the constructor and used only when detections arrive.
 */
package app.listeners;

import android.content.Intent;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.dalbenia.srigayatri.activity.MCBScannerActivity;

public class BarcodeScanResultListener implements Detector.Processor<Barcode> {
    public final MCBScannerActivity activity;

    public BarcodeScanResultListener(MCBScannerActivity _activity) {
        activity = _activity;
    }
    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // The items are keyed by detector tracking id, so valueAt(0) takes the first stored entry,
        // not the entry with key 0.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();

        // Check if at least one barcode was scanned
        if (barcodes.size() > 0) {

            // Return the first scanned barcode to the caller
            Intent data = new Intent();
            // The whole Barcode object goes into the "ScanValue" extra, and "scan_type" is fixed
            // at 0 for this path.
            data.putExtra("ScanValue", barcodes.valueAt(0));
            data.putExtra("scan_type", 0);
            activity.setResult(0,data);

            activity.finish();
        }
    }
}
