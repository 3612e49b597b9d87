package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Opens the fee terms URL in an external viewer when the attached view is clicked.
 */
public class OpenUrlClickListener implements View.OnClickListener {

	public final FeeTypewiseFeeDueDetailsActivity activity;
	
	public OpenUrlClickListener(FeeTypewiseFeeDueDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// A null, empty or literal "null" URL is ignored, so the click then does nothing.
		if(activity.termsUrl != null && activity.termsUrl.length() > 0 && !activity.termsUrl.equalsIgnoreCase("null")) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(activity.termsUrl));
			activity.startActivity(i);
		}
		
	}

}
