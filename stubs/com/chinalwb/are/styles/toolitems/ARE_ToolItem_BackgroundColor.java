// Stand-in for ARE's ARE_ToolItem_BackgroundColor (background colour): highlights the selection in yellow, or removes the highlight.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "BG";
    }

    @Override
    protected void onClick(AREditText editText) {
        // Always yellow here; ARE lets the user pick the colour.
        toggleSpan(editText, s -> s instanceof BackgroundColorSpan, new BackgroundColorSpan(Color.YELLOW));
    }
}
