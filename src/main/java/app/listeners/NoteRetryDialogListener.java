package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.LearningTopicNoteActivity;

/**
 * Retry button for a failed note save; it checks connectivity before starting a new send task.
 */
public class NoteRetryDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Send task that failed; its activity is used for the context and to build the next task.
	 */
	public final LearningTopicNoteActivity.NoteSendTask owner;
	
	public NoteRetryDialogListener(LearningTopicNoteActivity.NoteSendTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the network check, so it goes away in both outcomes.
		dialog.dismiss();
		boolean connectionavailable = UiUtils.isNetworkAvailable(owner.activity.getContext());
		if (connectionavailable) {
			// A new NoteSendTask is created from the owner's activity instead of running owner
			// again.
			owner.activity.new NoteSendTask().execute();
		}
		else{
			Toast.makeText(owner.activity.getContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
		
	}

}
