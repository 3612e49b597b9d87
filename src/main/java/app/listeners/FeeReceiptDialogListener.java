/*
 * Dialog button handler tied to a receipt download task. Pressing any button only dismisses the
 * dialog; the stored task is not used by the click.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;

public class FeeReceiptDialogListener implements DialogInterface.OnClickListener {
    public final FeeTransactionReceiptActivity.ReceiptDownloadTask task;

    public FeeReceiptDialogListener(FeeTransactionReceiptActivity.ReceiptDownloadTask task) {
        this.task = task;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
