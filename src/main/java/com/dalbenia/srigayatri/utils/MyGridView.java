/*
 * A GridView that is measured with an effectively unbounded height, so it lays out all of its rows
 * at full height instead of scrolling.
 */
package com.dalbenia.srigayatri.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	 
    public MyGridView(Context context) {
        super(context);
    }
 
     
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
     
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec, and
        // AT_MOST lets the grid take its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
