/*
 * Closes the account-adding screen when the user picks this button on a dialog, first cancelling
 * the dialog and then finishing the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.AddAccountActivity;

public class AddAccountCancelListener implements DialogInterface.OnClickListener {

	public final AddAccountActivity activity;
	
	public AddAccountCancelListener(AddAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling rather than dismissing also runs any cancel listener set on the dialog,
		// before the activity is finished.
		dialog.cancel();
		activity.finish();
		
	}

}
