package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import app.model.ConcernTypeCategory;

import java.util.ArrayList;

// type token for a list of concern type categories
public class RecordsLoader extends TypeToken<ArrayList<ConcernTypeCategory>> {

    /**
     * Kept only so the loading task can reach this token; Gson reads the generic list type from
     * the superclass.
     */
    public final ConcernFormFragment.CategoryLoadTask categoryLoadTask;

    /**
     * Must be created as a subclass instance like this one so the ArrayList<ConcernTypeCategory>
     * type argument survives erasure.
     */
    public RecordsLoader(ConcernFormFragment.CategoryLoadTask categoryLoadTask) {
        this.categoryLoadTask = categoryLoadTask;
    }
}
