/*
 * Click handler that forwards every click on its view to the drawer adapter's showAccountPicker
 * call.
 */
package app.adapter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

	public final DrawerAdapter panel;

	public ButtonClickListener(DrawerAdapter panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		
		panel.showAccountPicker();
	}

}
