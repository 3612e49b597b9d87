package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.model.DynamicFormColumn;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

/**
 * A tap on a date field of the form opens the date picker on the date the field holds.
 */
public class FormTextClickListener implements View.OnClickListener {

    public final FillDynamicFormActivity activity;
    public final EditText editText;

    public FormTextClickListener(FillDynamicFormActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // The field is stored before the picker opens so the chosen date can go back to it; its
        // current text seeds the picker.
        activity.currentField = (DynamicFormColumn) editText.getTag();
        FillDynamicFormActivity.showDatePickerOf(activity, editText.getText().toString());
    }
}
