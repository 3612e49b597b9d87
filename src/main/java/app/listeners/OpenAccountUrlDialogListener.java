package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalbenia.srigayatri.activity.AddAccountActivity;

/**
 * Handles the dialog button raised by the account login task. It opens the activity's store URL in
 * whatever app handles it, then finishes the add-account screen.
 */
public class OpenAccountUrlDialogListener implements DialogInterface.OnClickListener {

	public final AddAccountActivity.AccountLoginTask owner;
	
	public OpenAccountUrlDialogListener(AddAccountActivity.AccountLoginTask owner) {
		this.owner = owner;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.activity.storeUrl));
		owner.activity.startActivity(i);
		// Finishing right after startActivity removes the add-account screen once the URL is
		// opened.
		owner.activity.finish();
	}

}
