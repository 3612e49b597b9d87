/*
 * Click listener that dismisses the dialog and then finishes the activity that showed it.
 * AppUtils.showNetworkErrorDialog attaches it to its OK text.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener2 implements View.OnClickListener {
    /**
     * the Activity contains the dialog
     */
    public final Activity activity;

    public final Dialog dialog;

    public DismissAndFinishListener2(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
