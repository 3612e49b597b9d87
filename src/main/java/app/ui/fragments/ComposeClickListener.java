/*
 * Opens ComposeMessageActivity on click, using the owning ParentChatFragment's context and
 * startActivity, so the fragment's context must already be set.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ComposeMessageActivity;

/*
 * Click listener that opens the compose message screen.
 */
public class ComposeClickListener implements View.OnClickListener {
	public final ParentChatFragment owner;

	public ComposeClickListener(ParentChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent myIntent = new Intent(owner.context,
				ComposeMessageActivity.class);
		owner.startActivity(myIntent);
	}
}
