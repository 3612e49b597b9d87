/*
 * Dialog button handler for the gate-pass pickup task. It finishes the task's activity whatever
 * button id it receives.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.StudentPickupGatePassActivity;

public class GatePassExitDialogListener implements DialogInterface.OnClickListener {

    public final StudentPickupGatePassActivity.PickupRequestTask owner;

    public GatePassExitDialogListener(StudentPickupGatePassActivity.PickupRequestTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int id) {
        owner.activity.finish();
    }
}
