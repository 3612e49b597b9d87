/*
 * Glide listener bound to one FileListAdapter row: when the thumbnail arrives it makes the row's
 * imageView visible, and when loading fails it leaves visibility unchanged.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener that shows a row's image once its remote thumbnail has loaded
 */
public class ThumbnailLoadListener implements RequestListener<Drawable> {

    public final FileListAdapter adapter;
    public final FileListAdapter.ViewHolder holder;

    public ThumbnailLoadListener(FileListAdapter adapter, FileListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its own failure handling, such as any error
        // placeholder set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.imageView.setVisibility(View.VISIBLE);
        // False here too, so Glide still places the drawable into the target after the view is
        // shown.
        return false;
    }
}
