/*
 * Stores the academic year chosen in the store orders filter. The checked radio button's tag gives
 * the year id and its label gives the year name.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersFilterActivity;

public class MySchoolStoreOrdersFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MySchoolStoreOrdersFilterActivity activity;
    public MySchoolStoreOrdersFilterCheckedListener(MySchoolStoreOrdersFilterActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Clearing the group reports id -1, which findViewById resolves to null, so nothing is
        // stored then.
        RadioButton radioButton = (RadioButton)activity.findViewById(i);
        if(radioButton != null) {
            // The id comes from the tag and must be an integer string, or parseInt throws. The
            // name comes from the button's trimmed text, so both values come from the same button.
            activity.setSelectedAcademicYearId(activity, Integer.parseInt(radioButton.getTag().toString().trim()));
            activity.setSelectedAcademicYear(activity, radioButton.getText().toString().trim());
        }
    }
}
