/*
 * Reacts to VideoChromeClient's fullscreen callback by editing the activity window. Entering
 * fullscreen ORs FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON into the layout params, and leaving
 * clears both with AND-NOT. Each branch writes the params back with setAttributes so the window
 * applies them.
 */
package app.listeners;

import android.view.View;
import android.view.WindowManager;

import app.util.VideoChromeClient;
import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;

/**
 * Sets or clears the fullscreen and keep-screen-on window flags when the
 * video goes in or out of fullscreen.
 */
public class DetailedAssignmentFullscreenListener implements VideoChromeClient.FullscreenListener {

    public final DetailedOnlineAssignmentActivity activity;

    public DetailedAssignmentFullscreenListener(DetailedOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            // The SYSTEM_UI_FLAG constants need API level 14, so older devices stop after the
            // window flags. Newer ones also dim the system bars with low-profile mode.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                return;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT < 14) {
                return;
            }
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears the low-profile flag that was set on
            // entering fullscreen.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
