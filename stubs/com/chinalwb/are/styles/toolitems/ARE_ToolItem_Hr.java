// Stand-in for ARE's ARE_ToolItem_Hr (horizontal rule): inserts a line across the text.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "\u2015";
    }

    @Override
    protected void onClick(AREditText editText) {
        // Inserts dash characters; ARE inserts a rule span.
        insertText(editText, "\n\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\n");
    }
}
