// Stand-in for ARE's ARE_ToolItem_Superscript (superscript): sets or removes superscript on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Superscript extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "x\u00b2";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleSpan(editText, s -> s instanceof SuperscriptSpan, new SuperscriptSpan());
    }
}
