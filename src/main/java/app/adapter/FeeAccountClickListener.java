/*
 * Starts FeeDueDetailsActivity for the fee account whose pay button was clicked, passing only its
 * FeeAccountId.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.FeeAccountModel;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;

public class FeeAccountClickListener implements View.OnClickListener {

	public final FeeAccountsAdapter adapter;

	public FeeAccountClickListener(FeeAccountsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		// This tag holds the FeeAccountModel itself rather than a position, and FeeAccountsAdapter
		// sets it on each bind.
		FeeAccountModel model = (FeeAccountModel) v.getTag();
		Intent i = new Intent(adapter.context, FeeDueDetailsActivity.class);
		i.putExtra("FeeAccountId", model.getFeeAccountId());
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(i);
	}
	
}
