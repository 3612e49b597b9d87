package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ViewDynamicFormActivity;

import app.model.DynamicForm;

/**
 * Listener for viewing a filled dynamic form
 * 
 *
 */
public class ViewFormClickListener implements View.OnClickListener {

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
    public ViewFormClickListener(FormsAdapter owner) {
        this.owner = owner;
    }

    /**
     * Executed on form view click
     */
    @Override
    public void onClick(View v) {

        // The position comes from an Integer tag set during binding.
        int position = (int) v.getTag();

        DynamicForm objForm = owner.forms.get(position);

        Intent intent = new Intent(owner.context, ViewDynamicFormActivity.class);
        // Needed because the owner's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FormId", objForm.getFormId());
        intent.putExtra("FormName", objForm.getFormName());
        intent.putExtra("EntryDate", objForm.getEntryDate());
        owner.context.startActivity(intent);

    }

}
