/*
 * A ListView that sets its own height to fit every row and consumes move gestures, so it does not
 * scroll itself. Its height is recomputed in onDraw whenever the item count changes.
 */
package com.dalbenia.srigayatri.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedListViewCustom extends ListView
{
	public ViewGroup.LayoutParams layoutParams;
    public int lastCount = 0;

    public ExpandedListViewCustom(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {

        // Move events are consumed without being dispatched, so neither the list nor its rows see
        // drags, while down and up events still pass.
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The height is recomputed only when the item count differs from the last one seen.
        if (getCount() != lastCount)
        {
            lastCount = getCount();
            layoutParams = getLayoutParams();

            if (lastCount > 0 && getCount() > 0)
            {
                // This assumes every row is as tall as the first. For example, 5 rows of 100
                // pixels with 2-pixel dividers gives 510.
                layoutParams.height = getCount() * (getChildAt(0).getHeight() + getDividerHeight());
            }
            else
            {
                // An empty list collapses to zero height.
                layoutParams.height = 0;
            }

            setLayoutParams(layoutParams);
        }

        super.onDraw(canvas);
    }
}
