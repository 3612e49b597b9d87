/*
 * Hides the progress bar on a gallery pager page once Glide finishes with that page's image,
 * whether the load succeeds or fails.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;

public class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * viewHolders is looked up by position, so an entry for that page must exist when Glide calls
     * back.
     */
    public final GalleryImageViewPagerActivity.GalleryPagerAdapter holder;
    public final int position;

    public ImageLoadListener(GalleryImageViewPagerActivity.GalleryPagerAdapter holder, int position){
        this.holder=holder;
        this.position=position;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.viewHolders.get(position).getProgressBar().setVisibility(View.GONE);
        // Returning false lets Glide go on to place the image into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.viewHolders.get(position).getProgressBar().setVisibility(View.GONE);
        // Returning false leaves failure handling to Glide, such as showing any error drawable set
        // on the request.
        return false;
    }
}
