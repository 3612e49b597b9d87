// Stand-in for MPAndroidChart v2's PieChart: draws one slice per entry, sized by its share, on its Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Slices then show their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /**
     * This stub ignores the flag and never draws center text, while MPAndroidChart can draw text
     * in the pie's hole.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /**
     * This stub ignores the flag and the pie cannot be turned by touch, while MPAndroidChart lets
     * the user rotate the pie when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        if (mLegend.getCustomColors() != null || mData.getDataSets().isEmpty()) {
            super.legendEntries(colors, labels);
            return;
        }
        IPieDataSet set = mData.getDataSets().get(0);
        List<String> xVals = mData.getXVals();
        for (int j = 0; j < set.getYVals().size(); j++) {
            int x = set.getYVals().get(j).getXIndex();
            colors.add(set.getColor(j));
            labels.add(x < xVals.size() ? xVals.get(x) : "");
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        if (mData.getDataSets().isEmpty()) {
            return;
        }
        IPieDataSet set = mData.getDataSets().get(0);
        List<Entry> entries = set.getYVals();
        float total = 0f;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        float radius = Math.min(content.width(), content.height()) / 2f - dp(6);
        if (radius <= 0 || total == 0f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTypeface(mData.getValueTypeface());
        valuePaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);

        float angle = rotationAngle;
        for (int j = 0; j < entries.size(); j++) {
            Entry e = entries.get(j);
            float sweep = Math.abs(e.getVal()) / total * 360f * mPhaseY;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            RectF sliceOval = oval;
            if (isHighlighted(0, e.getXIndex())) {
                // a highlighted slice is pulled out of the pie a little
                float shift = dp(6);
                sliceOval = new RectF(oval);
                sliceOval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            }
            mPaint.setColor(set.getColor(j));
            canvas.drawArc(sliceOval, angle, sweep, true, mPaint);
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
                canvas.drawText(formatValue(value, e, 0, set), cx + (float) Math.cos(mid) * r,
                        cy + (float) Math.sin(mid) * r + valuePaint.getTextSize() / 3f, valuePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }
    }
}
