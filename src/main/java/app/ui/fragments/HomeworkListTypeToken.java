/*
 * Subclasses Gson's TypeToken so the generic type ArrayList of ServiceRequestTicket is kept past
 * erasure and can be handed to Gson to deserialize a list.
 */
package app.ui.fragments;

import app.model.ServiceRequestTicket;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HomeworkListTypeToken extends TypeToken<ArrayList<ServiceRequestTicket>> {
    public final ConcernFormFragment.RecentConcernLoadTask task;

    public HomeworkListTypeToken(ConcernFormFragment.RecentConcernLoadTask recentConcernLoadTask) {
        this.task = recentConcernLoadTask;
    }
}
