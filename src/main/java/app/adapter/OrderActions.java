package app.adapter;

/**
 * What the store's order list hands back to the screen that shows it.
 */
public class OrderActions {

    /**
     * Implemented by the orders screen: cancels the order with the reason typed in the cancel
     * dialog.
     */
    public interface OrderActionListener {
        /**
         * schoolStoreSaleId identifies the order whose cancel dialog produced this reason.
         */
        void onReasonSubmitted(int schoolStoreSaleId, String reason);
    }
}
