// Stand-in for ARE's ARE_ToolItem_Italic (italic): sets or removes italics on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "I";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleSpan(editText, s -> s instanceof StyleSpan && ((StyleSpan) s).getStyle() == Typeface.ITALIC,
                new StyleSpan(Typeface.ITALIC));
    }
}
