/*
 * A dialog button handler that cancels the dialog and then finishes IPEDetailActivity, leaving the
 * detail screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.IPEDetailActivity;

public class IpeDismissListener implements DialogInterface.OnClickListener {

    public final IPEDetailActivity activity;

    public IpeDismissListener(IPEDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.cancel();
        activity.finish();
    }
}
