/*
 * Records the language chosen in a radio group on the activity. Each button's tag holds a numeric
 * language id, and its text holds the language name.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.ChangeLanguageActivity;

public class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ChangeLanguageActivity activity;

    public LanguageChangeListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selectedRb = activity.findViewById(checkedId);
        // findViewById returns null when the check is cleared and checkedId is -1, so nothing is
        // recorded then. The tag must parse as an integer after trimming.
        if(selectedRb != null) {
            ChangeLanguageActivity.setChangedLanguageId(activity, Integer.parseInt(selectedRb.getTag().toString().trim()));
            ChangeLanguageActivity.setChangedLanguage(activity, selectedRb.getText().toString().trim());
        }
    }
}
