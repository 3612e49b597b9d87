package app.listeners;

import com.dalbenia.srigayatri.activity.SchoolStoreNotificationsActivity;

import app.model.SmsMessageModel;

import java.util.ArrayList;

/**
 * Captures the generic type of a notifications list
 */
public class NotificationsLoader extends c.j.c.c.a_2<ArrayList<SmsMessageModel>> {

    public final SchoolStoreNotificationsActivity.LoadNotificationsTask owner;

    public NotificationsLoader(SchoolStoreNotificationsActivity.LoadNotificationsTask loadNotificationsTask) {
        owner = loadNotificationsTask;
    }
}
