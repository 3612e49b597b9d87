/*
 * Turns touches on a RecyclerView's children into item-click reports: each intercepted event is
 * fed to a GestureDetector, and when the detector reports a gesture over a child, the listener
 * gets that child and its adapter position.
 */
package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener listener;

    public RecyclerTouchListener
    (Context context, final RecyclerView recyclerView, final OnItemClickListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(
                context,
                new RecyclerGestureListener(this, recyclerView, listener)
        );
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is checked last, so events that fall outside every child, or that arrive
        // while no listener is set, never reach it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves scrolling and child clicks to the RecyclerView, which is why
        // onTouchEvent below stays empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
