package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;

/**
 * Closes the learning topic details screen when the attached view is clicked, by finishing the
 * activity.
 */
public class CloseActivityClickListener implements View.OnClickListener {

	public final LearningTopicDetailsActivity activity;
	
	public CloseActivityClickListener(LearningTopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
		
	}

}
