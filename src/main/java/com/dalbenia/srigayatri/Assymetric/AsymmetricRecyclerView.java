/*
 * Stores the column count (2 by default), horizontal spacing and a debugging flag for the code
 * that builds the rows. It lays those rows out with a vertical, non-reversed LinearLayoutManager.
 * The setters only store their values and trigger no new layout.
 */
package com.dalbenia.srigayatri.Assymetric;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical RecyclerView whose rows hold items of different column spans; the rows are built by
 * app.asymmetric.NestedItemsAdapter from the requested column count and spacing.
 */
public class AsymmetricRecyclerView extends RecyclerView {

    public int requestedColumnCount = 2;
    public int requestedHorizontalSpacing;
    public boolean debugging;

    public AsymmetricRecyclerView(Context context) {
        // Passes null attributes, so only the field defaults apply.
        this(context, null);
    }

    public AsymmetricRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stacks rows top to bottom as single items; any columns exist only inside a row.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setRequestedColumnCount(int columnCount) {
        requestedColumnCount = columnCount;
    }

    public int getRequestedColumnCount() {
        return requestedColumnCount;
    }

    public void setRequestedHorizontalSpacing(int spacing) {
        requestedHorizontalSpacing = spacing;
    }

    public int getRequestedHorizontalSpacing() {
        return requestedHorizontalSpacing;
    }

    public void setDebugging(boolean debugging) {
        this.debugging = debugging;
    }

    public boolean isDebugging() {
        return debugging;
    }
}
