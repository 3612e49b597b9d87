/*
 * Turns the dialog button into a shortcut. It cancels the dialog, then simulates a click on the
 * bill summary activity's go-to-shopping view, reached through the cart items task held in the
 * field, so that view's own click handler runs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

/**
 * Cancels the dialog and clicks the go-to-shopping button.
 */
public class BillSummaryRetryDialogListener implements DialogInterface.OnClickListener {

    public final SchoolStoreBillSummaryActivity.CartItemsTask listener;

    public BillSummaryRetryDialogListener(SchoolStoreBillSummaryActivity.CartItemsTask task) {
        this.listener = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        SchoolStoreBillSummaryActivity.getGoToShopping(listener.activity).performClick();
    }
}
