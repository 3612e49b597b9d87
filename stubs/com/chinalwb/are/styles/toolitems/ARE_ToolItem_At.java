// Stand-in for ARE's ARE_ToolItem_At (mention): inserts "@" to start a mention.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_At extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "@";
    }

    @Override
    protected void onClick(AREditText editText) {
        insertText(editText, "@");
    }
}
