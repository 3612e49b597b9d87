package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.StudentPickupGatePassActivity;

/**
 * GatePassClickListener — opens the student pickup gate pass screen.
 */
public class GatePassClickListener implements View.OnClickListener {

	/** Reference to the owner fragment. */
	public final PresentGatePassFragment host;

	/**
	 * Host must be attached to an activity when the click fires, because getActivity() supplies
	 * the intent's context.
	 */
	public GatePassClickListener(PresentGatePassFragment host) {
		this.host = host;
	}

	// Click handler: starts a new activity from the owner fragment.
	@Override
	public void onClick(View v) {
		// Launched through the fragment so the activity starts within the fragment's lifecycle;
		// each click starts a new instance.
		host.startActivity(
				new Intent(host.getActivity(), StudentPickupGatePassActivity.class)
		);
	}
}
