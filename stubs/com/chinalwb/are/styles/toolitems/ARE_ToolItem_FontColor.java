// Stand-in for ARE's ARE_ToolItem_FontColor (font colour): colours the selection red, or back to the text colour.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "A";
    }

    @Override
    protected void onClick(AREditText editText) {
        // Always red here; ARE lets the user pick the colour.
        toggleSpan(editText, s -> s instanceof ForegroundColorSpan, new ForegroundColorSpan(Color.RED));
    }
}
