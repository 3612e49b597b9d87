// Stand-in for ARE's AreImageSpan: an image in the text, written to HTML as <img src="source">.
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AreImageSpan extends ImageSpan {
    public enum ImageType {
        URI, URL
    }

    public AreImageSpan(Drawable drawable, String source, ImageType imageType) {
        super(drawable, source);
    }
}
