package com.dalbenia.srigayatri.quiltview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.quilt.observer.QuiltDataObserver;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;

/**
 * A quilt of picture tiles (DetailGalleryActivity): a QuiltViewBase grid inside this frame, each
 * tile padded by the child padding. Tiles come from addImages or from an adapter.
 */
public class QuiltView extends FrameLayout {

    public QuiltViewBase quilt;
    public int childPadding = 0;
    public Adapter adapter;
    public QuiltDataObserver dataObserver;

    public QuiltView(Context context, AttributeSet attrs) {
        super(context, attrs);
        quilt = new QuiltViewBase(context, true);
        addView(quilt);
    }

    public void setChildPadding(int padding) {
        this.childPadding = padding;
    }

    /**
     * Adds one tile per entry: the ImageView the entry carries as its secondary image.
     */
    public void addImages(ArrayList<FilePathModelClass> images) {
        for (FilePathModelClass image : images) {
            addTile(image.getSecondaryImage());
        }
    }

    public void addTile(View view) {
        FrameLayout tile = new FrameLayout(getContext());
        // Padding is read when each tile is made, so a later setChildPadding changes only tiles
        // added after it.
        tile.setPadding(childPadding, childPadding, childPadding, childPadding);
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The view fills the tile inside its padding.
        tile.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        quilt.addChildView(tile);
    }

    public void setAdapter(Adapter adapter) {
        // The observer on the old adapter is dropped first, so changes to a replaced adapter no
        // longer rebuild this quilt.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        dataObserver = new QuiltDataObserver(this);
        // A null adapter fails here with NullPointerException.
        adapter.registerDataSetObserver(dataObserver);
        setViewsFromAdapter(adapter);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds every tile from the adapter's views.
     */
    public void setViewsFromAdapter(Adapter adapter) {
        // The views and the children list kept by QuiltViewBase are both cleared; clearing only
        // one would leave old tiles behind.
        quilt.removeAllViews();
        quilt.children.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With convertView null, every tile view is created fresh and none is reused.
            addTile(adapter.getView(i, null, quilt));
        }
    }
}
