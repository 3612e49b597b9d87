/*
 * Switches the group conversations screen between parent and staff topics when the visitor-type
 * radio choice changes. It reads the checked button's numeric tag, shows or hides the
 * new-conversation button, sets the staff flag, and then loads the matching topic list.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

public class VisitorTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ViewGroupConversationsActivity activity;

    public VisitorTypeChangeListener(ViewGroupConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton = (RadioButton)radioGroup.findViewById(i);
        // If no button is checked, the lookup finds nothing and typeId is 0, which is the parent
        // case. Any non-zero tag, such as "1", counts as staff.
        int typeId = radioButton != null ? Integer.parseInt(radioButton.getTag().toString().trim()) : 0;
        if(typeId == 0) {
            // parent
            activity.getNewConversationFab(activity).setVisibility(View.VISIBLE);
            activity.setStaff(activity, false);
            activity.loadTopicsFor(activity);
        } else {
            // staff
            activity.getNewConversationFab(activity).setVisibility(View.GONE);
            activity.setStaff(activity, true);
            activity.loadStaffTopicsFor(activity);
        }
    }
}
