// Stand-in for the OtpView widget: a text field drawn as a row of boxes, one character per box.
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount = 4;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Reads no custom attributes from attrs, so XML settings such as item count or box style have
     * no effect here; the library's OtpView reads them.
     */
    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setCursorVisible(false);
        setItemCount(itemCount);
    }

    /** The number of boxes, which is also the most characters the field takes. */
    public void setItemCount(int count) {
        itemCount = Math.max(1, count);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = boxPaint.getStrokeWidth() * 4;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float box = Math.min((width - gap * (itemCount - 1)) / itemCount,
                getHeight() - getPaddingTop() - getPaddingBottom());
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        CharSequence text = getText() == null ? "" : getText();
        float top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (box + gap);
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2f,
                        top + box / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }
}
