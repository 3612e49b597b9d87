/*
 * Html.ImageGetter that returns a drawable at once and fills it when Picasso finishes loading the
 * source image. It then re-sets the TextView's text so layout picks up the image's real size. The
 * returned drawable is itself the Picasso Target, so the loaded bitmap reaches the text through
 * it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class PicassoImageGetter implements Html.ImageGetter {
    public Context context;
    public TextView textView = null;


    public PicassoImageGetter(Context context, TextView textView) {
        this.textView = textView;
        this.context=context;




    }

    @Override
    public Drawable getDrawable(String source) {
        // The returned drawable draws nothing until onBitmapLoaded, and a failed load leaves it
        // that way.
        PicassoImageGetter.PicassoDrawable result = new PicassoDrawable();

        final RequestCreator someImage = Picasso.get().load(source);
        someImage.placeholder(R.drawable.loadingbar2);
        someImage.into(result);

        return result;
    }



    private class PicassoDrawable extends BitmapDrawable implements Target {

        public Drawable drawable;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Wrapping with the context's resources lets the screen density scale the intrinsic
            // size.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            applyLoadedDrawable(drawable);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {

        }


        public void applyLoadedDrawable(Drawable d) {

            this.drawable = d;
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();

            // Both the inner drawable and this outer one get the image's size, since the text's
            // image span measures the outer drawable's bounds.
            d.setBounds(0, 0, width, height);
            this.setBounds(0, 0, width, height);


            // Re-set the text so the view lays out again with the loaded image
            if(textView != null)
            {
                textView.setText(textView.getText());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // Drawing is delegated to the loaded drawable; before a load it draws nothing.
            if (this.drawable != null) {
                this.drawable.draw(canvas);
            }
        }
    }


}
