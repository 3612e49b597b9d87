// Stand-in for ARE's ARE_ToolItem_Quote (quote): marks the selected paragraphs as a quotation.
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Quote extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "\u201c";
    }

    @Override
    protected void onClick(AREditText editText) {
        setParagraphSpan(editText, s -> s instanceof QuoteSpan, new QuoteSpan());
    }
}
