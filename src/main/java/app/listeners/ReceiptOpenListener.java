package app.listeners;

import app.model.FeeTransactionDetails;

/**
 * Opens the receipt of a fee transaction picked in the transaction list.
 */
public interface ReceiptOpenListener {
    /**
     * Called once per pick; the implementer decides how the receipt is shown.
     */
    void openReceipt(FeeTransactionDetails feeTransactionDetails);
}
