/*
 * Starts the scan-line animation on the barcode scanner screen once its layout has been measured.
 * On its first call it removes itself, so the animator is built only once. It then moves the
 * scanner bar from the top edge of the scanner layout to its bottom edge and back, with no end.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalbenia.srigayatri.activity.MCBScannerActivity;

public class MCBScannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MCBScannerActivity activity;

    public MCBScannerLayoutListener(MCBScannerActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onGlobalLayout() {
        // Later layout passes would otherwise call this again, and each call would create and
        // start another animator.
        MCBScannerActivity.getScannerLayout(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        //Android Version < 16
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
            //noinspection deprecation
            MCBScannerActivity.getScannerLayout(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else {
            //Android Version >= 16
            MCBScannerActivity.getScannerLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Set up the animation
        float top = MCBScannerActivity.getScannerLayout(activity).getY() + MCBScannerActivity.getScannerLayout(activity).getHeight();
        // The end value is the layout's Y plus its height, which is its bottom edge; for example,
        // a layout at y=200 with height 600 moves the bar's translationY from 200 to 800.
        MCBScannerActivity.setScanAnimator(activity, ObjectAnimator.ofFloat(MCBScannerActivity.getScannerBar(activity), "translationY", MCBScannerActivity.getScannerLayout(activity).getY(), top));

        // With REVERSE and INFINITE, the bar sweeps down and then up in turn, each sweep taking
        // 3000 ms and easing at both ends.
        MCBScannerActivity.getScanAnimator(activity).setRepeatMode(ValueAnimator.REVERSE);
        MCBScannerActivity.getScanAnimator(activity).setRepeatCount(ValueAnimator.INFINITE);
        MCBScannerActivity.getScanAnimator(activity).setInterpolator(new AccelerateDecelerateInterpolator());
        MCBScannerActivity.getScanAnimator(activity).setDuration(3000);
        // The animator is kept on the activity, so it stays reachable there after this listener
        // has been removed.
        MCBScannerActivity.getScanAnimator(activity).start();
    }
}
