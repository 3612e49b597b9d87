/*
 * Implements the pull by changing the list's top padding: position holds the current padding and
 * targetPosition the resting one, taken from the padding at construction. onTouchEvent records the
 * touch-down Y, widens the padding on downward moves while the list is at its top, and on release
 * posts message 0 carrying the current padding to RefreshHandler. The static accessors expose the
 * resting position, apply a padding and return the handler.
 */
package com.dalbenia.srigayatri.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import app.util.RefreshHandler;

/**
 * ListView that can be pulled down past its top: while pulled its content moves down by half the
 * drag, and when released RefreshHandler slides it back to the resting position.
 */
public class RefreshableListView extends ListView {

    public final RefreshHandler refreshHandler = new RefreshHandler(this);
    public int targetPosition;
    public int position;
    /**
     * -1 means no touch-down has been seen; up and cancel reset it so a pull only starts after a
     * new down.
     */
    public float downY = -1;

    public RefreshableListView(Context context) {
        this(context, null);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetPosition = getPaddingTop();
        position = targetPosition;
    }

    public static int getTargetPosition(RefreshableListView listView) {
        return listView.targetPosition;
    }

    public static void applyPosition(RefreshableListView listView, int y) {
        listView.position = y;
        listView.setPadding(listView.getPaddingLeft(), y, listView.getPaddingRight(), listView.getPaddingBottom());
    }

    public static Handler getRefreshHandler(RefreshableListView listView) {
        return listView.refreshHandler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // At the top when the first item is shown and its top sits at or below the current
                // padding; an empty list counts as at the top.
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= position);
                if (downY >= 0 && atTop && ev.getY() > downY) {
                    // Half the drag is added to the resting padding: resting 10 and a 60 px drag
                    // give padding 40. Returning true keeps the list from scrolling as well.
                    applyPosition(this, targetPosition + (int) ((ev.getY() - downY) / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (position > targetPosition) {
                    // arg1 carries the padding to slide back from; sent only when the list was
                    // pulled below its resting position.
                    refreshHandler.sendMessage(refreshHandler.obtainMessage(0, position, 0));
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
