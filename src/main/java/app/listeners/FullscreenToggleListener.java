/*
 * Switches DetailAssignmentActivity's window into and out of fullscreen when the video chrome
 * client reports a change. Entering fullscreen sets the fullscreen and keep-screen-on window flags
 * and dims the system bars to low profile. Leaving clears both flags and makes the system UI
 * visible again.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;
import app.util.VideoChromeClient;

public class FullscreenToggleListener implements VideoChromeClient.FullscreenListener {

    public final DetailAssignmentActivity activity;

    public FullscreenToggleListener(DetailAssignmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen){
        if (isFullscreen){
            android.view.WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // The flags are ORed in so that other window flags stay as they are. setAttributes
            // must follow for the change to take effect.
            attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= 14)
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        } else {
            android.view.WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // ANDing with the complement clears only these two bits and leaves the rest of the
            // flags untouched.
            attrs.flags &= ~android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= 14)
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
