package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.StudentPickupGatePassActivity;

/**
 * Matches the visitor input rows of the pickup gate pass to the chosen number of visitors, one to
 * three. It shows only that many rows and clears the inputs of hidden rows. It records the count
 * as the visitor index.
 */
public class PickupCountCheckedListener implements RadioGroup.OnCheckedChangeListener {

	public final StudentPickupGatePassActivity activity;
	
	public PickupCountCheckedListener(StudentPickupGatePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {

		// An id other than the three buttons changes nothing.
		switch(checkedId) {
			case R.id.rbtn_one :	activity.getVisitorInfo1Layout().setVisibility(View.VISIBLE);
									activity.getVisitorInfo2Layout().setVisibility(View.GONE);
									activity.getVisitorInfo3Layout().setVisibility(View.GONE);
									
									// The name and mobile fields of rows 2 and 3 are cleared, so
									// text left in a hidden row is removed with it.
									activity.getVisitor2NameInput().setText("");
									activity.getVisitor2MobileInput().setText("");
									activity.getVisitor3NameInput().setText("");
									activity.getVisitor3MobileInput().setText("");
									
									// The visitor index equals the number of visible rows: 1, 2 or
									// 3.
									activity.setVisitorIndex(1);
									break;
									
			case R.id.rbtn_two : 	activity.getVisitorInfo1Layout().setVisibility(View.VISIBLE);
									activity.getVisitorInfo2Layout().setVisibility(View.VISIBLE);
									activity.getVisitorInfo3Layout().setVisibility(View.GONE);
									
									// Only row 3 is cleared here. Rows 1 and 2 keep what was
									// typed.
									activity.getVisitor3NameInput().setText("");
									activity.getVisitor3MobileInput().setText("");
									
									activity.setVisitorIndex(2);
									break;
									
			// Three visitors clears nothing, because all rows stay visible.
			case R.id.rbtn_three :  activity.getVisitorInfo1Layout().setVisibility(View.VISIBLE);
									activity.getVisitorInfo2Layout().setVisibility(View.VISIBLE);
									activity.getVisitorInfo3Layout().setVisibility(View.VISIBLE);
									
									activity.setVisitorIndex(3);
									break;
		}
		
	}

}
