/*
 * A Gson TypeToken for ArrayList<OnlinePayment>, so parsed payment JSON keeps its element type; it
 * stores the LoadTransactionsTask passed to its constructor.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.OnlinePayment;

import com.google.gson.reflect.TypeToken;

public class OnlinePaymentListTypeToken extends TypeToken<ArrayList<OnlinePayment>> {
    public final FeeTransactionDetailsFragment.LoadTransactionsTask task;

    public OnlinePaymentListTypeToken(FeeTransactionDetailsFragment.LoadTransactionsTask listener) {
        this.task = listener;
    }
}
