// Stand-in for ARE's ARE_ToolItem_AlignmentRight (align right): aligns the selected paragraphs to the end.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "Right";
    }

    @Override
    protected void onClick(AREditText editText) {
        setParagraphSpan(editText, s -> s instanceof AlignmentSpan,
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE));
    }
}
