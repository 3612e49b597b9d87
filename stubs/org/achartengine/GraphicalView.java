// Stand-in for AChartEngine's GraphicalView: a View that draws a pie chart of a CategorySeries.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Draws only a pie and handles no touch, zoom or pan, whatever renderer options are set;
 * AChartEngine's view passes drawing to a chart object and handles touch.
 */
public class GraphicalView extends View {
    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        this.series = series;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (int i = 0; i < series.getItemCount(); i++) {
            total += Math.abs(series.getValue(i));
        }
        int count = renderer.getSeriesRendererCount();
        if (total == 0 || count == 0) {
            return;
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                renderer.getLabelsTextSize(), getResources().getDisplayMetrics());
        float legendHeight = renderer.isShowLegend() ? series.getItemCount() * (textSize + 4) : 0;
        float labelSpace = renderer.isShowLabels() ? textSize * 2 : 0;
        float radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f - labelSpace;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(textSize);
        float angle = 0f;
        for (int i = 0; i < series.getItemCount(); i++) {
            float sweep = (float) (Math.abs(series.getValue(i)) / total * 360.0);
            int color = renderer.getSeriesRendererAt(i % count).getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (renderer.isShowLabels()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * (radius + textSize);
                float y = cy + (float) Math.sin(mid) * (radius + textSize);
                paint.setColor(renderer.getLabelsColor());
                paint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(series.getCategory(i), x, y, paint);
            }
            if (renderer.isShowLegend()) {
                float y = getHeight() - legendHeight + i * (textSize + 4) + textSize;
                paint.setColor(color);
                canvas.drawRect(4, y - textSize * 0.8f, 4 + textSize * 0.8f, y, paint);
                paint.setColor(renderer.getLabelsColor());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(series.getCategory(i), 8 + textSize, y, paint);
            }
            angle += sweep;
        }
    }
}
