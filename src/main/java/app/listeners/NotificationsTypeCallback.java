/*
 * Gson type token for NotificationsTypeModel, letting a JSON response be deserialized into that
 * model; it also records the notifications fetch task that created it.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.NotificationsActivity;
import com.dalbenia.srigayatri.model.NotificationsTypeModel;
import com.google.gson.reflect.TypeToken;

public class NotificationsTypeCallback extends TypeToken<NotificationsTypeModel> {

    public final NotificationsActivity.FetchNotificationsTask callbackOwner;

    public NotificationsTypeCallback(NotificationsActivity.FetchNotificationsTask owner) {
        super();
        this.callbackOwner = owner;
    }
}
