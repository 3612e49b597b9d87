/*
 * On click, dismisses the dialog held by the given SchoolStoreAdapter, but only if that dialog
 * exists and is showing.
 */
package app.adapter;

import android.view.View;

public class SizeChartCloseListener implements View.OnClickListener {

	public final SchoolStoreAdapter dialog;

	public SizeChartCloseListener(SchoolStoreAdapter dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The null check comes first, and checking isShowing means a dialog that is already closed
		// is left alone.
		if (SchoolStoreAdapter.getDialog(dialog) != null
				&& SchoolStoreAdapter.getDialog(dialog).isShowing())
			SchoolStoreAdapter.getDialog(dialog).dismiss();
	}
	
}
