/*
 * Click handler for a dialog button: it cancels the dialog and then finishes the activity that
 * hosts the given SmsMessagesFragment.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class FinishOnClickListener3 implements DialogInterface.OnClickListener {

	public final SmsMessagesFragment fragment;

	public FinishOnClickListener3(SmsMessagesFragment smsMessagesFragment) {
		this.fragment = smsMessagesFragment;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {

		dialog.cancel();
		// The dialog is cancelled first; then the host activity is closed.
		SmsMessagesFragment.getHostActivity(fragment).finish();
	}

}
