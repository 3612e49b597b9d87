// Stand-in for ARE's ARE_ToolItem_Subscript (subscript): sets or removes subscript on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Subscript extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "x\u2082";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleSpan(editText, s -> s instanceof SubscriptSpan, new SubscriptSpan());
    }
}
