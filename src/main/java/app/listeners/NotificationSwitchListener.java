/*
 * Hands each flip of a topic's notification switch to the activity, which saves the new on or off
 * state for the topic in the switch's tag.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.model.ConversationTopicModel;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ViewGroupConversationsActivity activity;
    public NotificationSwitchListener(ViewGroupConversationsActivity viewGroupConversationsActivity){
        this.activity=viewGroupConversationsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The tag must hold a ConversationTopicModel; any other tag type throws ClassCastException
        // here.
        ConversationTopicModel topic = (ConversationTopicModel) compoundButton.getTag();
        // This also runs when code calls setChecked and the state actually changes, not only on
        // user taps.
        ViewGroupConversationsActivity.saveNotification(this.activity, topic, isChecked);
    }
}
