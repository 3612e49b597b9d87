package app.listeners;

import com.google.gson.reflect.TypeToken;

import app.model.ServiceRequest;

import com.dalbenia.srigayatri.activity.SubmitParentConcernFormActivity;

import java.util.ArrayList;

/**
 * Gson type token for the concern types (ArrayList of ServiceRequest) of the concern form.
 */
public class SubmitConcernListTask extends TypeToken<ArrayList<ServiceRequest>> {

    public final SubmitParentConcernFormActivity.LoadCategoriesTask task;

    /**
     * The task is only stored; Gson reads the type from the superclass's concrete arguments.
     */
    public SubmitConcernListTask(SubmitParentConcernFormActivity.LoadCategoriesTask task) {
        this.task = task;
    }
}
