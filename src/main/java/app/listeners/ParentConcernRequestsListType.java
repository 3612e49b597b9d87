/*
 * Gson TypeToken subclass that captures ArrayList<ServiceTicketStatus>, so a JSON array of ticket
 * statuses can be read into that list type. It also keeps the FetchStatusesTask passed in.
 */
package app.listeners;

import app.model.ServiceTicketStatus;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;

import java.util.ArrayList;

public class ParentConcernRequestsListType extends TypeToken<ArrayList<ServiceTicketStatus>> {

    public final ParentConcernRequestsActivity.FetchStatusesTask adapter;
    public ParentConcernRequestsListType(ParentConcernRequestsActivity.FetchStatusesTask adapter) {
        this.adapter = adapter;
    }
}
