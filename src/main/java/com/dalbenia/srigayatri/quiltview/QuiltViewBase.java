/*
 * A GridLayout that derives a fixed cell size from the display and sizes each added child as a
 * whole multiple of that cell. The constructor sets width and height from the display metrics,
 * then setup picks a vertical layout (column count and cell width from the width, height at 3/4 of
 * the width) or a horizontal one (row count and cell height from the height, width at 4/3).
 * addChildView asks AccountListAdapter.forIndex for the spans at the child's index and multiplies
 * them by cellSize.
 */
package com.dalbenia.srigayatri.quiltview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import app.quilt.observer.AccountListAdapter;

import java.util.ArrayList;

public class QuiltViewBase extends GridLayout {
    public int width, height;
    public int columnCount;
    public int rowCount;

    public boolean vertical = true;

    public int[] cellSize;

    public ArrayList<View> children;

    public QuiltViewBase(Context context, boolean vertical) {
        super(context);

        this.width = -1;
        this.height = -1;

        this.vertical = vertical;
        // width was just set to -1, so this branch runs on every construction. The height loses
        // 120 pixels before padding is subtracted.
        if (this.width == -1) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            this.width = dm.widthPixels;
            this.height =  dm.heightPixels - 120;

            this.width = this.width - getPaddingLeft() - getPaddingRight();
            this.height = this.height - getPaddingTop() - getPaddingBottom();
        }

        children = new ArrayList<View>();
        setup();
    }

    public void setup() {
        if (vertical) setupVertical();
        else setupHorizontal();
    }

    public void setupVertical() {
        // getBaseWidth assigns columnCount as a side effect, so it must run before setColumnCount
        // reads it. For example, a width of 1080 gives 4 columns and a 270 by 202 cell, since 270
        // × 0.75 = 202.5, truncated.
        cellSize = getBaseSizeVertical();
        setColumnCount(columnCount);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupHorizontal() {
        // getBaseHeight sets rowCount first. For example, a height of 900 gives 4 rows and a 300
        // by 225 cell.
        cellSize = getBaseSizeHorizontal();
        setRowCount(rowCount);
        setOrientation(VERTICAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addChildView(View v) {
        final int index = getChildCount();
        final AccountListAdapter columnSpec = AccountListAdapter.forIndex(index, columnCount);
        final LayoutParams params = new LayoutParams();

        // With a 270 by 202 cell, a span of 2 columns by 1 row makes the child 540 by 202 pixels.
        params.width = cellSize[0] * columnSpec.columnSpan;
        params.height = cellSize[1] * columnSpec.rowSpan;
        // A start of UNDEFINED lets GridLayout put the child at the next free position in the
        // grid.
        params.rowSpec = GridLayout.spec(UNDEFINED, columnSpec.rowSpan);
        params.columnSpec = GridLayout.spec(UNDEFINED, columnSpec.columnSpan);

        v.setLayoutParams(params);
        addView(v);
        children.add(v);
    }

    public int getBaseWidth() {
        if (this.width < 500) columnCount = 2;
        else if (this.width < 801) columnCount = 3;
        else if (this.width < 1201) columnCount = 4;
        else if (this.width < 1601) columnCount = 5;
        else columnCount = 6;
        return this.width / columnCount;
    }

    public int getBaseHeight() {
        if (this.height < 350) rowCount = 2;
        else if (this.height < 650) rowCount = 3;
        else if (this.height < 1050) rowCount = 4;
        else if (this.height < 1250) rowCount = 5;
        else rowCount = 6;
        return this.height / rowCount;
    }

    public int[] getBaseSize() {
        int sizeX = getBaseWidth();
        return new int[] {
                sizeX,
                (int) (sizeX * 0.75f)
        };
    }

    public int[] getBaseSizeVertical() {
        int sizeX = getBaseWidth();
        return new int[] {
                sizeX,
                (int) (sizeX * 0.75f)
        };
    }

    public int[] getBaseSizeHorizontal() {
        int sizeY = getBaseHeight();
        return new int[] { (int) (sizeY * (4.0f/3.0f)), sizeY };
    }

    /**
     * Only the stored size is updated. cellSize, columnCount and rowCount keep their old values
     * until setup runs again.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

}
