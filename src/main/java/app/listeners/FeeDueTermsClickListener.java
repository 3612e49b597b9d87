/*
 * Gate in front of payment on the fee due screen: a click starts payment only when the terms check
 * box is ticked, and otherwise shows a short toast asking the user to accept the terms.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;

public class FeeDueTermsClickListener implements View.OnClickListener {

    public final FeeDueDetailsActivity activity;

    public FeeDueTermsClickListener(FeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.termsCheckBox.isChecked()) {
            Dialog dialog = activity.termsDialog;
            // The terms dialog may never have been built or may already be closed, so it is
            // dismissed only when present and showing, and always before payment starts.
            if (dialog != null && dialog.isShowing()) {
                activity.termsDialog.dismiss();
            }

            FeeDueDetailsActivity.startPayment(activity);
        } else {
            Toast.makeText(activity.context, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
        }
    }
}
