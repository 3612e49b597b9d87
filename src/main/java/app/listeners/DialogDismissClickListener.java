package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Closes the fee terms dialog when the attached view is clicked.
 */
public class DialogDismissClickListener implements View.OnClickListener {

	public final FeeTypewiseFeeDueDetailsActivity activity;
	
	public DialogDismissClickListener(FeeTypewiseFeeDueDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The null and isShowing checks make a click harmless when the dialog was never created or
		// is already closed.
		if(activity.termsDialog != null && activity.termsDialog.isShowing()) {
			
			activity.termsDialog.dismiss();
		}
		
	}

}
