/*
 * Turns dp lengths into whole pixels by scaling with the context's display metrics; Math.round
 * sends halves upward, so 1.5 gives 2.
 */
package app.asymmetric;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int toPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
