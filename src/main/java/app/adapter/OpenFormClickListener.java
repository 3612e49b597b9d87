package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

import app.model.DynamicForm;

/**
 * Listener that opens a dynamic form for filling
 * 
 *
 */
public class OpenFormClickListener implements View.OnClickListener {

    /**
     * Instance of main forms adapter
     */
    public final FormsAdapter owner;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Instance of main forms adapter
     */
    public OpenFormClickListener(FormsAdapter owner) {
        this.owner = owner;
    }

    /**
     * Executed on form item click
     */
    @Override
    public void onClick(View v) {

        // The tag must be the Integer position set during binding, or this cast fails.
        int intPosition = (int) v.getTag();

        DynamicForm objForm = owner.forms.get(intPosition);

        Intent intent = new Intent(owner.context, FillDynamicFormActivity.class);
        // Needed because the adapter context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FormId", objForm.getFormId());
        intent.putExtra("FormName", objForm.getFormName());
        intent.putExtra("Disclaimer", objForm.getDisclaimer());
        owner.context.startActivity(intent);

    }

}
