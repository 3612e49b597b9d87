/*
 * Dismisses the LearningTopicAdapter's content dialog on click, reading it through a static
 * accessor and skipping the call when the dialog is null or not showing.
 */
package app.adapter;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
	public final LearningTopicAdapter owner;

	public DismissClickListener(LearningTopicAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (LearningTopicAdapter.getContentDialog(owner) != null && LearningTopicAdapter.getContentDialog(owner).isShowing()) {
			LearningTopicAdapter.getContentDialog(owner).dismiss();

		}

	}
}
