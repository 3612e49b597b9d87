/*
 * Glide request listener that makes an image view visible once its image has loaded; a failed load
 * leaves the view's visibility as it was.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

/**
 * Listener that shows the image view once the image has loaded
 */

public class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final ImageView imageView;
    public final DiaryAdapter2 adapter;


    public ImageLoadListener(DiaryAdapter2 adapter,ImageView imageView) {

        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean
            isFirstResource) {

        // Returning false lets Glide carry on with its default failure handling on the target,
        // such as showing an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                     com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean

                             isFirstResource) {

        imageView.setVisibility(View.VISIBLE);

        // Returning false here too, so Glide still sets the loaded drawable on the target after
        // the view has been made visible.
        return false;
    }
}
