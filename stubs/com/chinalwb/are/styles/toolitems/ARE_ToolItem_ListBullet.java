// Stand-in for ARE's ARE_ToolItem_ListBullet (bulleted list): puts a bullet before the selected paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "\u2022";
    }

    @Override
    protected void onClick(AREditText editText) {
        setParagraphSpan(editText, s -> s instanceof BulletSpan, new BulletSpan());
    }
}
