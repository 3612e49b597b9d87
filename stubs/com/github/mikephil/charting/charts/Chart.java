// Stand-in for MPAndroidChart v2's Chart: a ViewGroup that holds chart data and draws it with its legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String mDescription = "Description";
    protected Highlight mHighlight;
    protected float mPhaseY = 1f;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the chart then shows that it has none. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * This stub ignores the argument, so tapping never highlights an entry; in MPAndroidChart this
     * setting turns highlighting by tap on or off.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * This stub ignores the coefficient and has no drag or fling handling; in MPAndroidChart the
     * coefficient sets how quickly a chart slows after the user drags or flings it.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Extra space (dp) around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = dp(left);
        offsetTop = dp(top);
        offsetRight = dp(right);
        offsetBottom = dp(bottom);
        invalidate();
    }

    /** Marks one entry; ignored while the data has highlighting turned off. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /** Grows the values from zero to their height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    protected String formatValue(float value, Entry entry, int dataSetIndex, IDataSet<?> set) {
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter()
                : mData.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        }
        return defaultFormat.format(value);
    }

    protected boolean isHighlighted(int dataSetIndex, int xIndex) {
        return mHighlight != null && mData != null && mData.isHighlightEnabled()
                && mHighlight.getDataSetIndex() == dataSetIndex && mHighlight.getXIndex() == xIndex;
    }

    /** Colours and labels of the legend keys: the custom ones, else one per data set. */
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        if (mLegend.getCustomColors() != null && mLegend.getCustomLabels() != null) {
            int n = Math.min(mLegend.getCustomColors().length, mLegend.getCustomLabels().length);
            for (int i = 0; i < n; i++) {
                colors.add(mLegend.getCustomColors()[i]);
                labels.add(mLegend.getCustomLabels()[i]);
            }
            return;
        }
        for (IDataSet<?> set : mData.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    /** Draws the chart body inside the content rectangle. */
    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(dp(12));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTypeface(null);
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF content = new RectF(offsetLeft + dp(4), offsetTop + dp(4),
                getWidth() - offsetRight - dp(4), getHeight() - offsetBottom - dp(4));
        if (mLegend.isEnabled()) {
            content.bottom = drawLegend(canvas, content);
        }
        mViewPortHandler.getContentRect().set(content);
        drawData(canvas, content);
        if (mDescription.length() > 0) {
            mTextPaint.setTextSize(dp(9));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - offsetRight - dp(4), getHeight() - offsetBottom - dp(2), mTextPaint);
        }
    }

    /** Draws the legend keys from the bottom up and returns the top of the legend. */
    private float drawLegend(Canvas canvas, RectF content) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        if (colors.isEmpty()) {
            return content.bottom;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(mLegend.getTextSize()));
        text.setColor(mLegend.getTextColor());
        text.setTypeface(mLegend.getTypeface());
        float form = dp(mLegend.getFormSize());
        float space = dp(mLegend.getXEntrySpace());
        float lineHeight = Math.max(form, text.getTextSize()) + dp(4);
        // lay the keys out in rows, wrapping only when word wrap is on
        List<Integer> rowStarts = new ArrayList<>();
        rowStarts.add(0);
        float x = 0;
        for (int i = 0; i < colors.size(); i++) {
            float w = form + dp(3) + text.measureText(labels.get(i) == null ? "" : labels.get(i)) + space;
            if (mLegend.isWordWrapEnabled() && x > 0 && x + w > content.width()) {
                rowStarts.add(i);
                x = 0;
            }
            x += w;
        }
        float top = content.bottom - rowStarts.size() * lineHeight;
        for (int r = 0; r < rowStarts.size(); r++) {
            int end = r + 1 < rowStarts.size() ? rowStarts.get(r + 1) : colors.size();
            float y = top + r * lineHeight + lineHeight / 2f;
            x = content.left;
            for (int i = rowStarts.get(r); i < end; i++) {
                mPaint.setColor(colors.get(i));
                mPaint.setStyle(Paint.Style.FILL);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, y, form / 2f, mPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, y - dp(1), x + form, y + dp(1), mPaint);
                } else {
                    canvas.drawRect(x, y - form / 2f, x + form, y + form / 2f, mPaint);
                }
                x += form + dp(3);
                String label = labels.get(i) == null ? "" : labels.get(i);
                canvas.drawText(label, x, y + text.getTextSize() / 3f, text);
                x += text.measureText(label) + space;
            }
        }
        return top - dp(4);
    }
}
