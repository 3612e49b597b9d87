/*
 * Forwards only the positive button to BaseActivity.onPositiveClick, so negative and neutral
 * presses do nothing in this listener.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.BaseActivity;

/**
 * Implements DialogInterface.OnClickListener for the base dialog of BaseActivity.
 */
public class BaseActivityDialogListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public BaseActivityDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.onPositiveClick();
        }
    }
}
