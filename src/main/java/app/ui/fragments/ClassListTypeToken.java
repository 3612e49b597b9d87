package app.ui.fragments;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import app.model.ZoomClass;

/**
 * Keeps the generic ArrayList<ZoomClass> type of the recorded-classes reply available to Gson.
 */
public class ClassListTypeToken extends TypeToken<ArrayList<ZoomClass>> {

    public final ZoomClassesFragment.ZoomClassesTask callback;

    /**
     * callback is only held; the type Gson reads comes from the class declaration, not from this
     * argument.
     */
    public ClassListTypeToken(ZoomClassesFragment.ZoomClassesTask callback) {
        this.callback = callback;
    }

}
