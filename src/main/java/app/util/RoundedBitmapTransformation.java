/*
 * Picasso transformation that redraws a loaded bitmap as a rounded rectangle inset by a margin and
 * recycles the source, as Picasso requires whenever a different bitmap is returned.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedBitmapTransformation implements Transformation
{
    public final int margin;
    public final int radius;

    public RoundedBitmapTransformation(final int radius, final int margin)
    {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public String key()
    {
        // The key holds both the radius and the margin, so Picasso's cache keeps instances
        // with different values apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override
    public Bitmap transform(final Bitmap source)
    {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // The output keeps the source size, and a newly created ARGB_8888 bitmap starts fully
        // transparent, so the corners and margin stay clear.
        final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);
        canvas.drawRoundRect
                (
                        new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                        radius,
                        radius,
                        paint
                );

        if (source != output) {
            source.recycle();
        }

        return output;
    }
}
