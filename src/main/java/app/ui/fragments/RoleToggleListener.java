/*
 * Shows exactly one of the owning fragment's two fee layouts. When the checked button is
 * R.id.school, the school fee layout is visible and the transport layout is gone. Any other
 * checked id, including -1 after the group is cleared, shows the transport layout instead.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.R;

/** RadioGroup listener that toggles between the School Fee and Transport Fee layouts. */
public class RoleToggleListener implements RadioGroup.OnCheckedChangeListener {

    public final FeeDueFragment owner;

    public RoleToggleListener(FeeDueFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.school) {
            owner.schoolFeeLayout.setVisibility(View.VISIBLE);
            owner.transportFeeLayout.setVisibility(View.GONE);
        } else {
            owner.schoolFeeLayout.setVisibility(View.GONE);
            owner.transportFeeLayout.setVisibility(View.VISIBLE);
        }
    }
}
