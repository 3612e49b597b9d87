/*
 * Opens a date picker for a profile field when its text box is tapped.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.model.EditSettingField;

import com.dalbenia.srigayatri.activity.EditProfileDetailsActivity;

public class EditProfileTextClickListener implements View.OnClickListener {
    public final EditProfileDetailsActivity activity;
    public final EditText text;
    public EditProfileTextClickListener(EditProfileDetailsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
    public void onClick(View view) {
        // The view's tag must be an EditSettingField, or the cast throws. It is stored as
        // activeField before the picker opens, so the picked date can go to this field.
        activity.activeField = (EditSettingField)view.getTag();
        // The field's trimmed current text is handed to the picker as its starting value.
        activity.openDatePicker(activity, text.getText().toString().trim());
    }
}
