// Stand-in for ARE's ARE_ToolItem_Abstract: a labelled button that applies its style to the editor's selection.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

import java.util.function.Predicate;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {
    private IARE_Toolbar toolbar;
    private View view;

    /** The button's text. */
    protected abstract String getLabel();

    /** Applies this item to the editor. */
    protected abstract void onClick(AREditText editText);

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public AREditText getEditText() {
        return toolbar == null ? null : toolbar.getEditText();
    }

    /**
     * The button here is a bold text label; ARE's tool items show icons.
     */
    @Override
    public View getView(Context context) {
        if (view == null) {
            TextView button = new TextView(context);
            button.setText(getLabel());
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setGravity(Gravity.CENTER);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> {
                AREditText editText = getEditText();
                if (editText != null) {
                    onClick(editText);
                }
            });
            view = button;
        }
        return view;
    }

    /**
     * Removes the spans {@code same} accepts from the selection, or, when there are none, sets
     * {@code span} on it. An empty selection is left alone.
     */
    protected static void toggleSpan(AREditText editText, Predicate<Object> same, Object span) {
        Editable text = editText.getEditableText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // An empty selection does nothing here; in ARE a checked style applies to the text typed
        // next.
        if (start < 0 || start == end) {
            return;
        }
        boolean removed = false;
        for (Object existing : text.getSpans(start, end, Object.class)) {
            if (same.test(existing) && text.getSpanStart(existing) <= start && text.getSpanEnd(existing) >= end) {
                text.removeSpan(existing);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Sets {@code span} on the paragraphs the selection touches, first removing the spans
     * {@code same} accepts there.
     */
    protected static void setParagraphSpan(AREditText editText, Predicate<Object> same, Object span) {
        Editable text = editText.getEditableText();
        int[] bounds = paragraphBounds(editText);
        // a paragraph span ends after its line break (or at the end of the text)
        int end = bounds[1] < text.length() ? bounds[1] + 1 : bounds[1];
        for (Object existing : text.getSpans(bounds[0], end, Object.class)) {
            if (same.test(existing)) {
                text.removeSpan(existing);
            }
        }
        text.setSpan(span, bounds[0], end, Spanned.SPAN_PARAGRAPH);
    }

    /** Start and end of the paragraphs the selection touches. */
    protected static int[] paragraphBounds(AREditText editText) {
        Editable text = editText.getEditableText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        int paragraphStart = start == 0 ? 0 : text.toString().lastIndexOf('\n', start - 1) + 1;
        int paragraphEnd = text.toString().indexOf('\n', end);
        return new int[]{paragraphStart, paragraphEnd < 0 ? text.length() : paragraphEnd};
    }

    /** Replaces the selection with {@code insert}. */
    protected static void insertText(AREditText editText, CharSequence insert) {
        Editable text = editText.getEditableText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, insert);
    }
}
