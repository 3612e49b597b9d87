/*
 * Gson type token for ArrayList<Account>, so a JSON array can be read into that generic list; it
 * also keeps the task that created it.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.Account;
import app.ui.fragments.ImpressAccountFragment.FetchDepositsTask;
import com.google.gson.reflect.TypeToken;

public class ClassListTypeToken2 extends TypeToken<ArrayList<Account>> {
    public final FetchDepositsTask task;

    public ClassListTypeToken2(FetchDepositsTask fetchAdvicesTask) {
        task = fetchAdvicesTask;
    }
}
