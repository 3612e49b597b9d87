/*
 * Click handler that dismisses the form activity's dialog field. That field must be set before the
 * click, or the call throws a NullPointerException.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final FillDynamicFormActivity activity;

    public DismissDialogClickListener(FillDynamicFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
