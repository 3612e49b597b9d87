package app.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gesture callbacks for a RecyclerView. Taps are reported as handled, and a long press is mapped
 * to the item view under the finger and passed to the listener with its adapter position.
 */
public class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final OnItemClickListener longPressListener;
    public final RecyclerTouchListener touchListener;
    public final RecyclerView recyclerView;

    public RecyclerGestureListener(RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.touchListener = recyclerTouchListener;
        this.recyclerView = recyclerView;
        this.longPressListener = onItemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Presses between items, or with no listener, do nothing. The position can be
        // RecyclerView.NO_POSITION for a view with no bound adapter position.
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null && longPressListener != null) {
            longPressListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
