package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

/**
 * Handles a button on an exam-screen dialog by dismissing the dialog and doing nothing else.
 */
public class ExamDialogDismissListener implements DialogInterface.OnClickListener {

	public final OnlineExamQuestionsActivity activity;
	
	public ExamDialogDismissListener(OnlineExamQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
