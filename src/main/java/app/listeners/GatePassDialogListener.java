/*
 * Dialog button handler for the gate pass submit task. Any button press finishes the activity that
 * owns the task, closing the request screen; the dialog is not dismissed explicitly here.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.RequestNewGatePassActivity;

public class GatePassDialogListener implements DialogInterface.OnClickListener {
    public final RequestNewGatePassActivity.SubmitGatePassTask task;

    public GatePassDialogListener(RequestNewGatePassActivity.SubmitGatePassTask submitGatePassTask) {
        this.task = submitGatePassTask;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
