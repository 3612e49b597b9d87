package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import c.d.a.c.a_2;

/**
 * Listener that shows the image view once the image has loaded
 */

public class ImageLoadListener implements c.d.a.g.e_2<Drawable> {

    public final ImageView imageView;
    public final DiaryAdapter2 adapter;


    public ImageLoadListener(DiaryAdapter2 adapter,ImageView imageView) {

        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Returning false on failure lets the image library go on with its own error handling.
     */
    @Override
    public boolean a(c.d.a.c.b.B e, Object model, c.d.a.g.a.i_2<Drawable> target, boolean
            isFirstResource) {

        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model,
                     c.d.a.g.a.i_2<Drawable> target, a_2 dataSource, boolean

                             isFirstResource) {

        // The image view is shown only once a resource has loaded; returning false still lets the
        // library set the image itself.
        imageView.setVisibility(View.VISIBLE);

        return false;
    }
}
