/*
 * Gson type token for a list of fee account models, which keeps the generic element type available
 * to Gson when it parses JSON.
 */
package app.listeners;

import app.model.FeeAccountModel;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.FeeActivity;

import java.util.ArrayList;

public class FeeListLoader extends TypeToken<ArrayList<FeeAccountModel>> {
    public final FeeActivity.FeeDetailsTask callback;

    public FeeListLoader(FeeActivity.FeeDetailsTask callback) {
        this.callback = callback;
    }
}
