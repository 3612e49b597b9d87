package app.ui.fragments;

import java.util.ArrayList;

import app.model.Transaction;

/**
 * This type token carries the generic list type of Transaction through to deserialization.
 */
public class TransactionListTypeToken extends c.j.c.c.a_2<ArrayList<Transaction>> {
    public final FetchDepositsTask listener;

    public TransactionListTypeToken(FetchDepositsTask fetchIntrasTask) {
        listener = fetchIntrasTask;
    }
}
