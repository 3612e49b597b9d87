/*
 * Gson TypeToken subclass that captures the ArrayList<OnlinePayment> type for parsing fee status
 * lists. It also holds a reference to the status fetch task.
 */
package app.listeners;

import app.model.OnlinePayment;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.FeeTransactionStatusActivity;

import java.util.ArrayList;

public class FeeStatusLoader extends TypeToken<ArrayList<OnlinePayment>> {
    public final FeeTransactionStatusActivity.StatusFetchTask callback;

    public FeeStatusLoader(FeeTransactionStatusActivity.StatusFetchTask statusFetchTask) {
        callback = statusFetchTask ;
    }
}
