/*
 * Click listener tied to a gate pass fragment; onClick has an empty body, so clicks change
 * nothing.
 */
package app.ui.fragments;

import android.view.View;

public class ViewClickListener implements android.view.View.OnClickListener {
	public final PresentGatePassFragment owner;

	public ViewClickListener(final PresentGatePassFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) 
	{
	}

}
