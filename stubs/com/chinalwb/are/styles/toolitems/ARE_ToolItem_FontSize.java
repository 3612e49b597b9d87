// Stand-in for ARE's ARE_ToolItem_FontSize (font size): makes the selection larger, or back to normal size.
package com.chinalwb.are.styles.toolitems;

import android.text.style.RelativeSizeSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "A+";
    }

    @Override
    protected void onClick(AREditText editText) {
        // Always 1.5 times here; ARE lets the user pick a size.
        toggleSpan(editText, s -> s instanceof RelativeSizeSpan, new RelativeSizeSpan(1.5f));
    }
}
