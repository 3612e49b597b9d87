// Stand-in for MPAndroidChart v2's BarChart: draws one bar per entry, grouped by x index, on its Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        List<IBarDataSet> sets = mData.getDataSets();
        List<String> xVals = mData.getXVals();
        int count = xVals.size();
        for (IBarDataSet set : sets) {
            for (BarEntry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        if (count == 0 || sets.isEmpty()) {
            return;
        }
        // Only the left y axis is read here, so the right axis is never drawn in this stub, while
        // MPAndroidChart also draws the right axis unless it is turned off. No vertical x-axis
        // grid lines are drawn either.
        YAxis axis = mAxisLeft;
        float min = Float.isNaN(axis.getAxisMinValue()) ? 0f : axis.getAxisMinValue();
        float max = Float.isNaN(axis.getAxisMaxValue()) ? mData.getYMax() * 1.1f : axis.getAxisMaxValue();
        if (max <= min) {
            max = min + 1f;
        }

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(10));
        text.setColor(Color.DKGRAY);
        text.setTypeface(mXAxis.getTypeface());
        float labelHeight = text.getTextSize() + dp(4);
        boolean labelsTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mXAxis.isDrawLabelsEnabled()) {
            if (labelsTop) {
                content.top += labelHeight;
            } else {
                content.bottom -= labelHeight;
            }
        }
        if (mAxisLeft.isDrawLabelsEnabled()) {
            content.left += text.measureText(String.valueOf((int) max)) + dp(4);
        }
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(content, mPaint);
        }
        // horizontal grid lines and left labels at quarters of the range
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(1f);
        text.setTypeface(mAxisLeft.getTypeface());
        text.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            float value = min + (max - min) * i / 4f;
            float y = content.bottom - content.height() * i / 4f;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(String.valueOf(Math.round(value)), content.left - dp(2), y + text.getTextSize() / 3f, text);
            }
        }

        float groupWidth = content.width() / count;
        float barWidth = groupWidth * 0.8f / sets.size();
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTypeface(mData.getValueTypeface());
        valuePaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            boolean drawValues = set.isDrawValuesEnabled() && entries.size() <= mMaxVisibleCount;
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                float left = content.left + e.getXIndex() * groupWidth + groupWidth * 0.1f + s * barWidth;
                float value = Math.max(min, Math.min(e.getVal(), max));
                float top = content.bottom - (value - min) / (max - min) * content.height() * mPhaseY;
                if (drawBarShadow) {
                    mPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, content.top, left + barWidth, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(j));
                if (isHighlighted(s, e.getXIndex())) {
                    mPaint.setAlpha(120);
                }
                canvas.drawRect(left, top, left + barWidth, content.bottom, mPaint);
                if (drawValues) {
                    float y = drawValueAboveBar ? top - dp(3) : top + valuePaint.getTextSize() + dp(2);
                    canvas.drawText(formatValue(e.getVal(), e, s, set), left + barWidth / 2f, y, valuePaint);
                }
            }
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            text.setTypeface(mXAxis.getTypeface());
            text.setTextAlign(Paint.Align.CENTER);
            float y = labelsTop ? content.top - dp(4) : content.bottom + text.getTextSize() + dp(2);
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(xVals.get(i), content.left + (i + 0.5f) * groupWidth, y, text);
            }
        }
    }
}
