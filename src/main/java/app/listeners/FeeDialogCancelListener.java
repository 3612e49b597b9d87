/*
 * Reaches the activity's alert dialog through the adapter and cancels it, so nothing typed in the
 * dialog is written to the fee list.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Cancels the per-fee amount dialog.
 */
public class FeeDialogCancelListener implements View.OnClickListener {

    public final FeeAmountClickListener adapter;

    public FeeDialogCancelListener(FeeAmountClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FeeTypewiseFeeDueDetailsActivity.getAlertDialog(adapter.activity).cancel();
    }
}
