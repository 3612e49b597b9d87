package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ReviewAndRatingActivity;

/**
 * Handles the exit button of the review task's dialog by cancelling the dialog and finishing the
 * review screen.
 */
public class ReviewExitClickListener implements DialogInterface.OnClickListener {

	public final ReviewAndRatingActivity.SubmitReviewTask owner;
	
	public ReviewExitClickListener(ReviewAndRatingActivity.SubmitReviewTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.finish();
	}

}
