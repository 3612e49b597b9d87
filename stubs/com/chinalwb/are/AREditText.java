// Stand-in for ARE's AREditText: an EditText whose styled text the toolbar items edit and getHtml returns as HTML.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public class AREditText extends AppCompatEditText {
    private IARE_Toolbar toolbar;
    private ImageStrategy imageStrategy;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the toolbar, whose items then act on this editor. */
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        this.imageStrategy = imageStrategy;
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }

    /** The text with its styles as HTML. */
    public String getHtml() {
        return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }
}
