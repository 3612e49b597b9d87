/*
 * Changes the concern-details form whenever the yes/no answer changes. A yes answer sets
 * serviceTypeId to 1 and leaves only the close button. Any other state sets it to 0 and shows the
 * reason, remarks and submit controls.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

public class ParentConcernsDetailsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ParentConcernsDetailsActivity activity;
    public ParentConcernsDetailsCheckedListener(ParentConcernsDetailsActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The remarks and the reason are reset on every change, so input made under one answer
        // does not carry over to the other. Selection 0 is the spinner's first entry.
        activity.remarksInput.setText("");
        activity.reasonSpinner.setSelection(0);

        // The branch reads yesButton rather than the checked id i, so any other checked button, or
        // none, takes the else path.
        if(activity.yesButton.isChecked()) {
            activity.serviceTypeId = 1;
            activity.reasonView.setVisibility(View.GONE);
            activity.reasonSpinner.setVisibility(View.GONE);
            activity.remarksInput.setVisibility(View.GONE);
            activity.submitButton.setVisibility(View.GONE);
            activity.closeButton.setVisibility(View.VISIBLE);
        }
        else {
            // The reason, remarks and submit controls are shown together, and close is hidden, so
            // exactly one of submit and close is visible.
            activity.serviceTypeId = 0;
            activity.reasonView.setVisibility(View.VISIBLE);
            activity.reasonSpinner.setVisibility(View.VISIBLE);
            activity.remarksInput.setVisibility(View.VISIBLE);
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.closeButton.setVisibility(View.GONE);
        }
    }
}
