// Stand-in for ARE's IARE_ToolItem: one toolbar button acting on the toolbar's editor.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public interface IARE_ToolItem {
    View getView(Context context);

    void setToolbar(IARE_Toolbar toolbar);
}
