/*
 * Subclasses Gson's TypeToken so that the full generic type ArrayList<SmsMessageModel> survives
 * erasure and can be handed to Gson when notifications are parsed; the constructor only stores the
 * given task.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.SchoolStoreNotificationsActivity;

import app.model.SmsMessageModel;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type of a notifications list
 */
public class NotificationsLoader extends TypeToken<ArrayList<SmsMessageModel>> {

    public final SchoolStoreNotificationsActivity.LoadNotificationsTask owner;

    public NotificationsLoader(SchoolStoreNotificationsActivity.LoadNotificationsTask loadNotificationsTask) {
        owner = loadNotificationsTask;
    }
}
