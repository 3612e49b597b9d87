package app.listeners;

import android.widget.CompoundButton;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

/**
 * Colours the fee screen's continue text according to a check box. It uses the primary colour when
 * checked and dark gray when unchecked.
 */
public class FeeToggleColorListener implements CompoundButton.OnCheckedChangeListener {

	public final FeeTypewiseFeeDueDetailsActivity activity;
	
	public FeeToggleColorListener(FeeTypewiseFeeDueDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	    // ContextCompat.getColor resolves the colour resources through the activity's context, and
	    // this works across platform versions.
	    if(isChecked)
	    	activity.continueText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.context, R.color.ColorPrimary));
	    else
	    	activity.continueText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.context, R.color.dark_gray));
		
	}

}
