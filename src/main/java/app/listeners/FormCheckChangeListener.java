package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.model.PickListValue;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

/**
 * Marks the option a form check box stands for (its tag) as selected or not.
 */
public class FormCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final FillDynamicFormActivity activity;
    public final CheckBox checkBox;

    public FormCheckChangeListener(FillDynamicFormActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    /**
     * This reads the tag of the box given at construction, not buttonView, so attach each listener
     * only to its own box. A tag that is not a PickListValue throws ClassCastException.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((PickListValue) checkBox.getTag()).setSelected(isChecked);
    }
}
