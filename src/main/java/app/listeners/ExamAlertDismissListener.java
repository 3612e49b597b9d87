package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

/**
 * Handles a button on an alert in the online exam screen. It only dismisses the dialog and leaves
 * the exam's answers, page and timer as they are.
 */
public class ExamAlertDismissListener implements DialogInterface.OnClickListener {

	public final OnlineExamQuestionsActivity activity;
	
	public ExamAlertDismissListener(OnlineExamQuestionsActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
