package app.ui.fragments;

import java.util.ArrayList;

import app.model.Account;

/**
 * This type token carries the generic list type of Account through to deserialization.
 */
public class ClassListTypeToken2 extends c.j.c.c.a_2<ArrayList<Account>> {
    public final FetchDepositsTask task;

    public ClassListTypeToken2(FetchDepositsTask fetchAdvicesTask) {
        task = fetchAdvicesTask;
    }
}
