package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.LearningTopicWiseContentActivity;

/**
 * Closes the current learning content screen.
 */
public class CloseActivityClickListener implements View.OnClickListener {

	public final LearningTopicWiseContentActivity activity;
	
	public CloseActivityClickListener(LearningTopicWiseContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
		
	}

}
