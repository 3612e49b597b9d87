// Stand-in for ARE's ARE_ToolItem_Image (image): opens an image chooser; its style inserts the chosen image.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {
    private ARE_Style_Image style;

    @Override
    protected String getLabel() {
        return "Img";
    }

    /** The image style of the toolbar's editor. */
    public IARE_Style getStyle() {
        if (style == null || style.getEditText() != getEditText()) {
            style = new ARE_Style_Image(getEditText());
        }
        return style;
    }

    @Override
    protected void onClick(AREditText editText) {
        ((ARE_Style_Image) getStyle()).openImageChooser();
    }
}
