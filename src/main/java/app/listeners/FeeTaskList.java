/*
 * A Gson TypeToken subclass that captures ArrayList<Installment2> for deserializing a JSON array
 * of installments. It keeps the InstallmentWiseFeeTask passed to its constructor.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.FeeDetailsActivity;
import app.model.Installment2;

import java.util.ArrayList;

public class FeeTaskList extends TypeToken<ArrayList<Installment2>> {

    public final FeeDetailsActivity.InstallmentWiseFeeTask callback;

    public FeeTaskList(FeeDetailsActivity.InstallmentWiseFeeTask callback){
        super();
        this.callback=callback;
    }
}
