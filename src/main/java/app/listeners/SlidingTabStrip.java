/*
 * Draws the tab row for a sliding tab layout: a LinearLayout of tab views with a colored indicator
 * under the selected tab and a border line along the bottom. The owner reports scroll progress
 * through setScrollPosition, which stores position and offset and invalidates. onDraw then slides
 * the indicator between the current tab and the next one and blends their colors. Indicator colors
 * come from a custom colorizer when one is set, otherwise from the built-in colorizer's color
 * list.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbenia.srigayatri.activity.SlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {

    /**
     * Alpha applied to the theme foreground color to get the bottom border color; 0x26 is 38 out
     * of 255, and it is below 128, so widening the byte keeps it positive.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public final Paint bottomBorderPaint;
    public final int bottomBorderThickness;

    public final DefaultTabColorizer defaultColorizer;
    public SlidingTabLayout.TabColorizer customColorizer;

    public int selectedPosition;
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view group skips onDraw by default, so drawing must be switched on or the indicator
        // and border would never appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // With resolveRefs true, theme references are followed, so outValue.data holds the
        // resolved value that is used as the foreground color.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        final int defaultBorderColor = withAlpha(themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        defaultColorizer = new DefaultTabColorizer();
        // The built-in colorizer starts with a single color, so every tab maps to it until
        // setColors supplies more.
        defaultColorizer.setColors(0xFF33B5E5);

        // Zero times density gives a thickness of 0 px, so the border rectangle has equal top and
        // bottom and draws nothing visible.
        bottomBorderThickness = (int) (0*density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBorderColor);

        // 3 dp in pixels, with the fraction truncated by the cast: density 2.0 gives 6 px, and
        // density 1.5 gives 4.5, stored as 4 px.
        selectedIndicatorThickness = (int) (3 * density);
        // No color is set here because onDraw sets one from the colorizer before every draw.
        selectedIndicatorPaint = new Paint();
    }

    /**
     * position is the tab the scroll starts from, and positionOffset is the fraction moved toward
     * the next tab, which onDraw uses as a 0 to 1 weight.
     */
    public void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }


    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * At least one color is needed, because getIndicatorColor takes the position modulo the array
     * length; with several colors they repeat by tab index.
     */
    public void setColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // A custom colorizer takes priority, so setCustomTabColorizer overrides the built-in
        // colors until setColors clears it.
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index, because the title's edges are read
            // with no null check.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation runs only while the scroll has moved past the tab and a next tab
            // exists; the last tab never blends.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so as the offset grows
                    // the next tab's color gains weight; at 0.25 each channel is one quarter next
                    // color and three quarters current.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // For example, offset 0.25 between left edges 0 and 200 gives 0.25 * 200 + 0.75 *
                // 0 = 50; the cast truncates toward zero.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip,
            // spanning horizontally from left to right.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    public static int withAlpha(int color, byte alpha) {
        // For example, opaque black with alpha 0x26 becomes black at 38/255 opacity; the input
        // color's own alpha is discarded.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // For example, with ratio 0.25 and red channels 200 and 100, red is 200 * 0.25 + 100 *
        // 0.75 = 125. Color.rgb makes the result fully opaque, whatever the inputs' alpha.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Built-in colorizer that cycles through its color array by tab position.
     */
    private static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {

        public int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // With three colors, position 4 gets colors[1], because 4 % 3 is 1.
            return colors[position % colors.length];
        }

        public void setColors(int... colors) {
            this.colors = colors;
        }

    }
}
