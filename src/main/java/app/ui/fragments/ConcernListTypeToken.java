/*
 * Gson type token that captures ArrayList<ServiceRequestTicket>, so LoadConcernsTask can turn
 * ticket JSON into a typed list; it also keeps a reference to that task.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.ServiceRequestTicket;

public class ConcernListTypeToken extends TypeToken<ArrayList<ServiceRequestTicket>> {
    public final   ParentConcernsFragment.LoadConcernsTask loadConcernsTask;

    public ConcernListTypeToken(ParentConcernsFragment.LoadConcernsTask loadConcernsTask) {

        this.loadConcernsTask = loadConcernsTask;
    }
}
