/*
 * Stores the order type chosen in the store orders filter, taken from the checked radio button's
 * tag.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersFilterActivity;

public class MySchoolStoreFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MySchoolStoreOrdersFilterActivity activity;
    public MySchoolStoreFilterCheckedListener(MySchoolStoreOrdersFilterActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // findViewById returns null for the id -1 that RadioGroup passes when its check is
        // cleared, so the null check skips that case.
        RadioButton radioButton = (RadioButton)activity.findViewById(i);
        if(radioButton != null) {
            // The tag must hold an integer string, or parseInt throws NumberFormatException. For
            // example, a tag of " 2 " is trimmed to "2" and sets order type 2.
            activity.setOrderType(activity, Integer.parseInt(radioButton.getTag().toString().trim()));
        }
    }
}
