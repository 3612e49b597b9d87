/*
 * Gson TypeToken subclass that captures ArrayList<ReasonModel> as a full generic type for
 * deserializing reason lists. It also keeps the fetch task it was built with.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

import java.util.ArrayList;

import app.model.ReasonModel;
import com.google.gson.reflect.TypeToken;

public class ParentConcernsDetailsLoader extends TypeToken<ArrayList<ReasonModel>> {
    public final ParentConcernsDetailsActivity.FetchReasonsTask callback;


    public ParentConcernsDetailsLoader(ParentConcernsDetailsActivity.FetchReasonsTask fetchReasonsTask) {
        this.callback=fetchReasonsTask;
    }
}
