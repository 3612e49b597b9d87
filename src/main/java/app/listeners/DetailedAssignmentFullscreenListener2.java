/*
 * Switches the assignment detail window into or out of fullscreen when the video chrome client
 * reports that web video entered or left fullscreen. Entering sets the fullscreen and
 * keep-screen-on window flags and dims the system bars. Leaving clears those two flags and
 * restores normal system UI, so each branch undoes what the other sets.
 */
package app.listeners;

import android.view.View;
import android.view.WindowManager;

import app.util.VideoChromeClient;
import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;

public class DetailedAssignmentFullscreenListener2 implements VideoChromeClient.FullscreenListener  {
    public final DetailedOnlineAssignmentActivity activity;

    public DetailedAssignmentFullscreenListener2(DetailedOnlineAssignmentActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onFullscreenChanged(boolean fullScreen) {
        // The attributes are edited in place and only take effect once they are written back with
        // setAttributes.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            // SYSTEM_UI_FLAG_LOW_PROFILE and SYSTEM_UI_FLAG_VISIBLE exist from API 14 on, so older
            // devices get only the window flags.
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            // AND with the complement clears just these two bits and leaves every other window
            // flag as it was.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
