/*
 * Picasso transformation that blurs each loaded bitmap with RenderScript's intrinsic Gaussian
 * blur, at a radius fixed when the object is built.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

@SuppressLint("NewApi")
public final class BlurTransformation implements Transformation {

    public final Context context;
    public final int radius;


    /**
     * Clamps radius into 1..25, the range ScriptIntrinsicBlur accepts: 0 becomes 1 and 40 becomes
     * 25.
     */
    public BlurTransformation(Context context, int radius) {

        this.context = context;

        // check the range of the blur radius
        if (radius < 1) {

            radius = 1;

        } else if (radius > 25) {

            radius = 25;
        }

        this.radius = radius;
    }

    @Override
    public String key() {

        return "blurred";
    }

    @Override
    public Bitmap transform(Bitmap source) {

        long t0 = System.currentTimeMillis();
        Bitmap blurred = Bitmap.createBitmap(source);

        // A RenderScript context and both allocations are created on each call and destroyed
        // below, so no native resources carry over between transforms.
        RenderScript renderScript = RenderScript.create(context);
        Allocation blurInput = Allocation.createFromBitmap(renderScript, source,
                Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SCRIPT);
        Allocation blurOutput = Allocation.createTyped(renderScript, blurInput.getType());

        // create the blur script
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        blurScript.setInput(blurInput);
        blurScript.setRadius(radius);
        blurScript.forEach(blurOutput); // apply

        // copy output to the blurred Bitmap
        blurOutput.copyTo(blurred);

        blurScript.destroy();
        blurInput.destroy();
        blurOutput.destroy();
        renderScript.destroy();

        // Picasso requires the input to be recycled when a different bitmap is returned, and it
        // must not be recycled when the same instance comes back.
        if (blurred != source) {

            source.recycle();
        }

        return blurred;
    }
}
