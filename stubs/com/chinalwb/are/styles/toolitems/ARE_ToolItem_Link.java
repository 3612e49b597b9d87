// Stand-in for ARE's ARE_ToolItem_Link (link): makes the selected address a link, or removes the link.
package com.chinalwb.are.styles.toolitems;

import android.text.style.URLSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "Link";
    }

    @Override
    protected void onClick(AREditText editText) {
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        // Uses the selected text as the address; ARE's item asks for it in a dialog.
        String address = editText.getEditableText().subSequence(start, end).toString().trim();
        String url = address.contains("://") ? address : "http://" + address;
        toggleSpan(editText, s -> s instanceof URLSpan, new URLSpan(url));
    }
}
