/*
 * Submits a cancellation reason from the adapter's dialog. A reason that is blank after trimming
 * only shows a toast; otherwise the dialog closes and the listener receives the stored row
 * position and the reason.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

public class ReasonSubmitClickListener implements View.OnClickListener {

    public final MyOrdersAdapter adapter;

    public ReasonSubmitClickListener(MyOrdersAdapter myOrdersAdapter) {
        this.adapter=myOrdersAdapter;
    }

    @Override
    public void onClick(View view) {

        String rejectionReason = adapter.txvReasconCancel.getText().toString()
                .trim();


        if (rejectionReason.length() > 0){

            if (adapter.dialog != null && adapter.dialog.isShowing()) {

                adapter.dialog.dismiss();

            }

            // The position comes from adapter.positioncancel, so it must be set before the dialog
            // is shown.
            adapter.listener.onReasonSubmitted(adapter.positioncancel, rejectionReason);

        }else{

            Toast.makeText(adapter.context, "Please enter reason", Toast.LENGTH_SHORT)
                    .show();

        }
    }
 }
