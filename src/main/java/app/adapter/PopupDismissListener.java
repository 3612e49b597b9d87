/*
 * Dismisses the SchoolStoreAdapter's size chart dialog on click, and does nothing when that dialog
 * is null or not showing.
 */
package app.adapter;

import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
    public final SchoolStoreAdapter owner;

    public PopupDismissListener(SchoolStoreAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (SchoolStoreAdapter.getSizeChartDialog(owner) != null && SchoolStoreAdapter.getSizeChartDialog(owner).isShowing ()) {
            SchoolStoreAdapter.getSizeChartDialog(owner).dismiss ();

        }

    }
}
