/*
 * Gson type token for ArrayList<Transaction>, letting a JSON array be read into that generic list;
 * it keeps the task that created it.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.Transaction;
import app.ui.fragments.ImpressAccountFragment.FetchDepositsTask;
import com.google.gson.reflect.TypeToken;

public class TransactionListTypeToken extends TypeToken<ArrayList<Transaction>> {
    public final FetchDepositsTask listener;

    public TransactionListTypeToken(FetchDepositsTask fetchIntrasTask) {
        listener = fetchIntrasTask;
    }
}
