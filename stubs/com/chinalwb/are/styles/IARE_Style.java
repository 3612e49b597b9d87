// Stand-in for ARE's IARE_Style: a style acting on one editor.
package com.chinalwb.are.styles;

import android.widget.EditText;

public interface IARE_Style {
    EditText getEditText();
}
