package app.adapter;

import android.view.View;

/**
 * Closes the fragment's content dialog if it is open.
 */
public class DismissClickListener implements View.OnClickListener {
	public final LearningTopicFragment owner;

	public DismissClickListener(LearningTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Dismissing is skipped when the dialog is absent or already closed.
		if (LearningTopicFragment.getContentDialog(owner) != null && LearningTopicFragment.getContentDialog(owner).isShowing()) {
			LearningTopicFragment.getContentDialog(owner).dismiss();

		}

	}
}
