package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

import app.model.ConversationTopic;

import java.util.ArrayList;

/**
 * Anonymous-style TypeToken subclass that captures the generic list type for Gson; the callback
 * field is never read.
 */
public class ConversationListLoader extends TypeToken<ArrayList<ConversationTopic>> {
    public final ViewGroupConversationsActivity.LoadStaffTopicsTask callback;

    public ConversationListLoader(ViewGroupConversationsActivity.LoadStaffTopicsTask callback) {
        this.callback = callback;
    }
}
