package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.model.PickListValue;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

import java.util.ArrayList;

/**
 * Done button of the multi-select dialog: writes the chosen options' names into the field and
 * closes the dialog.
 */
public class FormFillClickListener implements View.OnClickListener {

    public final FillDynamicFormActivity activity;
    public final ArrayList<PickListValue> options;
    public final EditText editText;

    public FormFillClickListener(FillDynamicFormActivity activity, ArrayList<PickListValue> options, EditText editText) {
        this.activity = activity;
        this.options = options;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // The text is replaced, not appended, so the field shows exactly the names chosen in this
        // dialog, replacing any earlier choice.
        editText.setText(FillDynamicFormActivity.joinCheckedNamesOf(activity, options));
        // The field is filled before the dialog closes.
        activity.dialog.dismiss();
    }
}
