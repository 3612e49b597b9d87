// Stand-in for ARE's ARE_ToolItem_Underline (underline): sets or removes underlining on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "U";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleSpan(editText, s -> s instanceof UnderlineSpan, new UnderlineSpan());
    }
}
