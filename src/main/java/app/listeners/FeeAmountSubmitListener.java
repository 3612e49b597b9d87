/*
 * Writes a user-entered amount into the static fee list shared through
 * FeeTypewiseFeeDueDetailsActivity. It then asks that activity to redraw the list and recompute
 * totals before closing the dialog. The adapter field gives access to the activity, and the
 * position picks the fee row.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Click logic for the per-fee amount dialog: validates the entered amount,
 * stores it on the fee line (as late-fee amount for the late-fee line, otherwise
 * as pay amount), refreshes the fee list and totals and dismisses the dialog.
 */
public class FeeAmountSubmitListener implements View.OnClickListener {

    public final FeeAmountClickListener adapter;
    public final EditText amountField;
    /**
     * Index into FeeTypewiseFeeDueDetailsActivity.feeDueList; it must still be in range when the
     * click arrives.
     */
    public final int position;

    public FeeAmountSubmitListener(FeeAmountClickListener adapter, EditText amountField, int position) {
        this.adapter = adapter;
        this.amountField = amountField;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            if (Double.parseDouble(amountField.getText().toString()) > 0) {

                // Accepts amounts up to and including the balance. With a balance of 500, an entry
                // of 500 passes, while 500.01 leaves the dialog open with no message set here.
                if (!(Double.parseDouble(FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getBalanceAmount().toString()) < Double.parseDouble(amountField.getText().toString()))) {

                    // The late-fee row is recognised by its name; contains already covers an exact
                    // match. The entered text is stored as typed, not as the parsed number.
                    if (FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getFeeName().contains("Late Fee/Fine Amount") || FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getFeeName().equalsIgnoreCase("Late Fee/Fine Amount")) {

                        FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).setLateFeeAmount(amountField.getText().toString());

                    } else {
                        FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).setPayAmount(amountField.getText().toString());

                    }

                    FeeTypewiseFeeDueDetailsActivity.triggerRenderFeeDues(adapter.activity);

                    FeeTypewiseFeeDueDetailsActivity.triggerUpdateTotal(adapter.activity);
                    FeeTypewiseFeeDueDetailsActivity.getAlertDialog(adapter.activity).dismiss();

                }

            } else {

                adapter.activity.messageText.setText("Enter Valid Amount!");
                adapter.activity.messageText.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            // Empty or non-numeric input makes parseDouble throw NumberFormatException, which
            // lands here, so the dialog stays open and nothing is saved.
            e.printStackTrace();
        }
    }
}
