/*
 * Closes the adapter's shared dialog when the view is clicked, and does nothing if there is no
 * dialog or it is already hidden.
 */
package app.adapter;

import android.view.View;

/**
 * ClickListener for dismiss click of dialog
 */
public class DialogDismissClickListener implements View.OnClickListener {

    public final MyOrdersAdapter adapter;

    public DialogDismissClickListener(MyOrdersAdapter myOrdersAdapter) {
        this.adapter=myOrdersAdapter;
    }

    @Override
    public void onClick(View view) {

        if (adapter.dialog != null && adapter.dialog.isShowing()) {

            adapter.dialog.dismiss();

        }
    }
}
