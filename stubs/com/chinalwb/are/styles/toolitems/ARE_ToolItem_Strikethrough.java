// Stand-in for ARE's ARE_ToolItem_Strikethrough (strikethrough): sets or removes a line through the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "S";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleSpan(editText, s -> s instanceof StrikethroughSpan, new StrikethroughSpan());
    }
}
