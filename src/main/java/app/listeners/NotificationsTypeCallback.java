package app.listeners;

import com.dalbenia.srigayatri.activity.NotificationsActivity;
import com.dalbenia.srigayatri.model.NotificationsTypeModel;

public class NotificationsTypeCallback extends c.j.c.c.a_2<NotificationsTypeModel> {

    public final NotificationsActivity.FetchNotificationsTask callbackOwner;

    public NotificationsTypeCallback(NotificationsActivity.FetchNotificationsTask owner) {
        super();
        this.callbackOwner = owner;
    }
}
