/*
 * Records a single-choice answer. When a radio button becomes checked, its "question_option" tag
 * is split and the option number is stored as that question's selected option in
 * OtpAdapter.questions.
 */
package app.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OtpAdapter group;
    public final RadioButton button;

    public OptionCheckListener(OtpAdapter adapter, RadioButton buttonView) {
        group = adapter;
        button = buttonView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, because the button that becomes checked writes the new
        // choice. Example: the tag "2_4" sets option 4 on question 2.
        if (isChecked) {
            String tag = button.getTag().toString().trim();
            int questionNo = Integer.parseInt(tag.substring(0, tag.indexOf("_")).trim());
            int optionNo = Integer.parseInt(tag.substring(tag.indexOf("_") + 1).trim());
            OtpAdapter.questions.get(questionNo).setSelectedOption(optionNo);
        }
    }
}
