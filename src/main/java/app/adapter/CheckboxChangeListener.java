/*
 * Records multi-choice answers. The checkbox tag has the form "question_option". Checking adds
 * that option number to the question's selected set in the static OtpAdapter.questions list, and
 * unchecking removes it.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashSet;

public class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final OtpAdapter group;
    public final CheckBox checkBox;

    public CheckboxChangeListener(OtpAdapter adapter, CheckBox checkBox) {
        group = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = checkBox.getTag().toString().trim();
        // Example: the tag "3_2" gives questionNo 3 and optionNo 2. A tag without "_" makes
        // indexOf return -1, and substring then throws.
        int questionNo = Integer.parseInt(tag.substring(0, tag.indexOf("_")).trim());
        int optionNo = Integer.parseInt(tag.substring(tag.indexOf("_") + 1).trim());
        HashSet<Integer> options = OtpAdapter.questions.get(questionNo).getSelChbkList();
        if (isChecked) {
            // The first check on a question creates the set and stores it. An uncheck with no set
            // yet changes nothing.
            if (options == null) {
                options = new HashSet<>();
            }
            options.add(optionNo);
            OtpAdapter.questions.get(questionNo).setSelChbkList(options);
        } else if (options != null) {
            options.remove(optionNo);
        }
    }
}
