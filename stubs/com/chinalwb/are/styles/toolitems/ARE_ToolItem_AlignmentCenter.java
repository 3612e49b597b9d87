// Stand-in for ARE's ARE_ToolItem_AlignmentCenter (align centre): centres the selected paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "Center";
    }

    @Override
    protected void onClick(AREditText editText) {
        setParagraphSpan(editText, s -> s instanceof AlignmentSpan,
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
    }
}
