/*
 * Gson TypeToken subclass that captures ArrayList<MessageRecord>, so a JSON array of notification
 * records can be deserialised into that type. It also keeps the FetchNotificationsTask passed in.
 */
package app.listeners;

import app.model.MessageRecord;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.TransportNotificationsActivity;

import java.util.ArrayList;

public class TransportNotificationsListType extends TypeToken<ArrayList<MessageRecord>> {
    public final TransportNotificationsActivity.FetchNotificationsTask adapter;
    public TransportNotificationsListType(TransportNotificationsActivity.FetchNotificationsTask adapter) {
        this.adapter = adapter;
    }
}
