package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

/**
 * Opens the profile tabs screen from the learning topic details screen.
 */
public class OpenProfileClickListener implements View.OnClickListener {

	public final LearningTopicDetailsActivity activity;
	
	public OpenProfileClickListener(LearningTopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// An explicit intent to ProfileTabsActivity. The details activity is not finished, so it
		// stays underneath the profile screen.
		Intent i = new Intent(activity, ProfileTabsActivity.class);
		activity.startActivity(i);
		
	}

}
