/*
 * Checks the amount live as the user types. It reads the balance of the row at the given position
 * from the static fee list and toggles the activity's shared message view; only onTextChanged does
 * any work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Shows a warning in the fee amount dialog whenever the entered amount is higher
 * than the balance amount of the fee at the given position.
 */
public class FeeAmountTextWatcher implements TextWatcher {

    public final FeeAmountClickListener adapter;
    public final int position;

    public FeeAmountTextWatcher(FeeAmountClickListener adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amountStr = s.toString();
        // An empty field is compared as 0.0, which is not above a non-negative balance, so
        // clearing the field hides the warning.
        if (amountStr.equals("")) {
            amountStr = "0.0";
        }

        // The comparison is strict: with a balance of 200, typing 200 hides the message and typing
        // 200.5 shows it.
        if (Double.parseDouble(FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getBalanceAmount()) < Double.parseDouble(amountStr.toString())) {
            adapter.activity.messageText.setText("Payment amount should not be higher than balance amount.");
            adapter.activity.messageText.setVisibility(View.VISIBLE);
        } else {
            adapter.activity.messageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
