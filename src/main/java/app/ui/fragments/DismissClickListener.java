/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view it is
 * attached to.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener{

	public final Dialog dialog;
	public final ParentDetailsFragment owner;
	public DismissClickListener(ParentDetailsFragment ownerInput, Dialog dialogInput){
		owner = ownerInput;
		dialog = dialogInput;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
