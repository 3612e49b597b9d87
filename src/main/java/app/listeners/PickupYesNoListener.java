package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.StudentPickupGatePassActivity;

/**
 * Shows or hides the whole visitors section of the pickup gate pass from the yes/no choice. Yes
 * starts from a clean single-visitor state, and any other choice sets the visitor index to 0.
 */
public class PickupYesNoListener implements RadioGroup.OnCheckedChangeListener {

	public final StudentPickupGatePassActivity activity;
	
	public PickupYesNoListener(StudentPickupGatePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {

		// Any id other than yes is treated as no, including -1, which RadioGroup passes when the
		// selection is cleared.
		if(checkedId == R.id.rbtn_yes) {
			activity.getVisitorsLayout().setVisibility(View.VISIBLE);
			
			// The one-visitor radio button is looked up by id and checked, so the count choice
			// matches index 1.
			RadioButton rbOneVisitor = (RadioButton)activity.findViewById(R.id.rbtn_one);
			rbOneVisitor.setChecked(true);
	
			activity.setVisitorIndex(1);
			
			// All six name and mobile fields are cleared, so each switch to yes starts empty.
			activity.getVisitor1NameInput().setText("");
			activity.getVisitor1MobileInput().setText("");

			activity.getVisitor2NameInput().setText("");
			activity.getVisitor2MobileInput().setText("");

			activity.getVisitor3NameInput().setText("");
			activity.getVisitor3MobileInput().setText("");
			
		}
		else {
			activity.getVisitorsLayout().setVisibility(View.GONE);
			activity.setVisitorIndex(0);
		}
	}

}
