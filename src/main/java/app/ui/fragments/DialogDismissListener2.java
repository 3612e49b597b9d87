/*
 * Dismisses the held dialog on any click; ParentDetailsFragment uses it as the cancel button of
 * the mother email dialog, so the typed input is dropped.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final ParentDetailsFragment fragment;
    public final Dialog dialog;
    public DialogDismissListener2(ParentDetailsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
