// Stand-in for ARE's ImageStrategy: uploads a picked image, then inserts it into the editor by its URL.
package com.chinalwb.are.strategies;

import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public interface ImageStrategy {
    void uploadAndInsertImage(String imagePath, ARE_Style_Image areStyleImage);
}
