/*
 * Callback for reporting a conversation's changed mute and pin flags.
 */
package app.listener;

import com.dalbenia.srigayatri.model.GroupsConversationModel;

public interface ConversationListener {

    void onConversationUpdated(GroupsConversationModel conversation, boolean isMute, boolean isPin);
}
