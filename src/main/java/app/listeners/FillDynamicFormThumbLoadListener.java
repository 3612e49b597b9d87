/*
 * Glide request listener for a dynamic form thumbnail. If the thumbnail fails to load, the
 * ImageView gets a gray background and the default image. Neither callback consumes the event,
 * since both return false, so Glide's normal handling still runs afterwards.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;
import com.dalbenia.srigayatri.activity.R;

public class FillDynamicFormThumbLoadListener implements RequestListener<Drawable> {
    public final FillDynamicFormActivity activity;
    public final ImageView imageView;

    public FillDynamicFormThumbLoadListener(FillDynamicFormActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        // False lets Glide place the loaded thumbnail in the target itself.
        return false;
    }
    @Override
    public boolean onLoadFailed(GlideException error, Object o, Target<Drawable> target, boolean b) {
        // The color comes from the app context, and the default image is set right after, so a
        // failed thumbnail shows gray behind the placeholder.
        imageView.setBackgroundColor(ContextCompat.getColor(FillDynamicFormActivity.getAppContext(activity), R.color.gray));
        imageView.setImageResource(R.drawable.default_image);

        // Returning false lets Glide go on with its own failure handling once this fallback is
        // set.
        return false;
    }
}
