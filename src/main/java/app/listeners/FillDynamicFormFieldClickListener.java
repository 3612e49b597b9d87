/*
 * Opens a multi-select picker when a dynamic form field is tapped.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.model.DynamicFormColumn;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

public class FillDynamicFormFieldClickListener implements View.OnClickListener {
    public final FillDynamicFormActivity activity;

    public FillDynamicFormFieldClickListener(FillDynamicFormActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        // The tag must be a DynamicFormColumn and the view an EditText, or the casts throw
        // ClassCastException. currentField is set first, so the picker's result goes to this
        // column.
        activity.currentField = (DynamicFormColumn)view.getTag();
        FillDynamicFormActivity.showMultiSelectOf(activity, activity.currentField, (EditText)view);
    }
}
