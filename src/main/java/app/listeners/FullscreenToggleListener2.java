/*
 * Switches the learning-video window into and out of fullscreen as the video chrome client reports
 * changes, and keeps the screen on while in fullscreen.
 */
package app.listeners;

import android.os.Build;
import android.view.WindowManager;

import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;

import app.util.VideoChromeClient;

public class FullscreenToggleListener2 implements VideoChromeClient.FullscreenListener {

    public final LearningVideoWebViewActivity activity;

    public FullscreenToggleListener2(LearningVideoWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFullscreenChanged(boolean enabled) {
        if(enabled) {
            // The flags are changed on the window's current attributes object; they take effect
            // only after setAttributes passes that object back.
            activity.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(activity.getWindow().getAttributes());
            // System UI visibility needs API 14 or later; older devices rely on the window flags
            // alone.
            if(Build.VERSION.SDK_INT >= 14) {
                activity.getWindow().getDecorView().setSystemUiVisibility(1);
            }
        } else {
            // Clearing both flags with AND NOT leaves every other window flag as it was.
            activity.getWindow().getAttributes().flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().getAttributes().flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(activity.getWindow().getAttributes());
            if(Build.VERSION.SDK_INT >= 14) {
                // Zero clears the system UI visibility flags set on entry.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }

    }
}
