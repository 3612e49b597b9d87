// Stand-in for ARE's ARE_ToolItem_ListNumber (numbered list): numbers the selected paragraphs 1., 2., ....
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "1.";
    }

    @Override
    protected void onClick(AREditText editText) {
        Editable text = editText.getEditableText();
        int[] bounds = paragraphBounds(editText);
        int number = 1;
        int lineStart = bounds[0];
        while (lineStart <= bounds[1] && lineStart <= text.length()) {
            String prefix = number + ". ";
            // Inserts the numbers as plain text; ARE's item marks lines with number spans instead.
            text.insert(lineStart, prefix);
            bounds[1] += prefix.length();
            int next = text.toString().indexOf('\n', lineStart);
            if (next < 0 || next >= bounds[1]) {
                break;
            }
            lineStart = next + 1;
            number++;
        }
    }
}
