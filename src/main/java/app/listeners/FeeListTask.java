/*
 * A Gson TypeToken subclass that captures ArrayList<FeeDue> as a full generic type, so that a JSON
 * array can be deserialized into that list. It also keeps the MonthWiseFeeTask passed to its
 * constructor.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.FeeDetailsActivity;
import app.model.FeeDue;

import java.util.ArrayList;

public class FeeListTask extends TypeToken<ArrayList<FeeDue>> {

    public final FeeDetailsActivity.MonthWiseFeeTask callback;

    public FeeListTask(FeeDetailsActivity.MonthWiseFeeTask callback){
        super();
        this.callback=callback;
    }
}
