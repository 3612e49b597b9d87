/*
 * Glide request listener tied to one pager position; at callback time it looks up that page's
 * holder in the adapter's viewHolders list instead of keeping the view itself.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;

// Hides the page's progress view once the image has loaded or failed to load
public class GalleryImageLoadListener implements RequestListener<Drawable> {
    public final int position;
    public final GalleryImageViewPagerActivity.GalleryPagerAdapter holder;

    public GalleryImageLoadListener(GalleryImageViewPagerActivity.GalleryPagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object obj, Target<Drawable> i, DataSource dataSource, boolean isFirstResource) {
        // The holder for this position must already be in viewHolders. Returning false lets Glide
        // go on to set the drawable on the target as usual.
        holder.viewHolders.get(position).getProgressBar().setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> i, boolean isFirstResource) {
        // Returning false lets Glide carry out its usual failure handling, such as showing an
        // error drawable if the request set one.
        holder.viewHolders.get(position).getProgressBar().setVisibility(View.GONE);
        return false;
    }
}
