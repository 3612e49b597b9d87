/*
 * Callback pair for a click or long click on a list child at its position.
 */
package app.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View child, int position);
    void onItemLongClick(View child, int position);
}
