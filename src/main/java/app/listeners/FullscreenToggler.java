/*
 * Applies or removes fullscreen mode on the announcement screen when the video client reports a
 * change. Window flags hide the status bar and keep the screen awake, and on API 14 and above the
 * decor view's system UI visibility is also set. Both branches change the window's layout params
 * and pass them back through setAttributes.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.util.VideoChromeClient;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;

// Toggles the fullscreen and keep-screen-on window flags when the video player
// enters or leaves fullscreen.
public class FullscreenToggler implements VideoChromeClient.FullscreenListener {
    public final DetailAnnouncementActivity activity;

    public FullscreenToggler(DetailAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean enabled) {
        if (enabled) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // setAttributes is what applies the change; editing the returned params alone does not
            // update the window.
            activity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                activity.getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
            }
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Clearing with an AND of the complement removes just this flag and leaves every other
            // window flag as it was.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &=  ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
