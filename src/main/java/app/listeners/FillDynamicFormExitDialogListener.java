/*
 * Finishes the dynamic form screen when the dialog button it is attached to is pressed. It reaches
 * the activity through the SaveFormTask that created it.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

public class FillDynamicFormExitDialogListener implements DialogInterface.OnClickListener {
    public final FillDynamicFormActivity.SaveFormTask owner;

    public FillDynamicFormExitDialogListener(FillDynamicFormActivity.SaveFormTask owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.finish();
    }
}
