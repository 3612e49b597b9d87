package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

/**
 * Handles the confirm button of the exam's next-page dialog. It closes the dialog and then saves
 * the answer for the question page currently shown.
 */
public class ExamNextPageDialogListener implements DialogInterface.OnClickListener {

	public final OnlineExamQuestionsActivity activity;
	
	public ExamNextPageDialogListener(OnlineExamQuestionsActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// The position is read from the view pager after dismissal. It is passed with flag 1, the
		// same call the timer makes when time runs out.
		int currentPosition = OnlineExamQuestionsActivity.getViewPager(activity).getCurrentItem();
		activity.saveAnswer(currentPosition, 1);
	}

}
