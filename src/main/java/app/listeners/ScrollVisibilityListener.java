/*
 * Pauses all of DetailAssignmentActivity's videos when the scroll view moves more than 150 pixels
 * away from the scroll position stored at the last pause.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;

public class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final DetailAssignmentActivity activity;

    public ScrollVisibilityListener(DetailAssignmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollChanged(){
        int scrollY = DetailAssignmentActivity.getScrollView(activity).getScrollY();
        int x = 0;
        int c = 0;
        // Only one of x and c can be non-zero, so their sum is the distance from the stored
        // position. With a stored position of 100, scrolling to 300 gives 200, which stores 300
        // and pauses the videos; scrolling to 200 gives 100 and does nothing.
        if (DetailAssignmentActivity.getPosition(activity)>scrollY)
        {
            x = DetailAssignmentActivity.getPosition(activity) - scrollY;
        }
        if (scrollY>DetailAssignmentActivity.getPosition(activity))
            c = scrollY - DetailAssignmentActivity.getPosition(activity);
        // pause videos once the scroll distance since the last pause exceeds 150
        if(c+x>150){
            DetailAssignmentActivity.setPosition(activity, scrollY);
            DetailAssignmentActivity.pauseAllVideos(activity);
        }
    }
}
